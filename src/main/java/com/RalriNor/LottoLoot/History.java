/*
 * Shows the saved drawing history in a list and lets the user delete one entry, delete them all or
 * share them, while also managing ads and the in-app purchase that removes them. onCreate loads
 * history from LotteryDatabase and starts billing setup. onResume wraps that same list in a
 * HistoryAdapter, so deletions made on the list appear once notifyDataSetChanged is called.
 * Billing is a chain of callbacks: a successful setup registers a purchase-update receiver and
 * queries inventory, and the inventory or purchase result goes through applyPurchase to either
 * hide the ad view or make sure ads show. Tapping or long-pressing a row opens the context menu
 * handled by handleMenuAction.
 */
package com.RalriNor.LottoLoot;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.RalriNor.Feedback.FeedbackActivity;
import com.RalriNor.MoreAppsByDeveloper.MoreAppsByDeveloperActivity;
import com.RalriNor.Purchase.IabResult;
import com.RalriNor.Purchase.IabHelper;
import com.RalriNor.Purchase.Inventory;
import com.RalriNor.Purchase.Purchase;
import com.RalriNor.Purchase.IabBroadcastReceiver;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class History extends ListActivity implements DialogInterface.OnClickListener, IabBroadcastReceiver.IabBroadcastListener {
	IabHelper billingHelper;
	AdManager adManager;
	PreferencesStore adPrefs;
	IabBroadcastReceiver purchaseReceiver;
	// The array that holds all the passed history information
	ArrayList<HistoryEntry> history;
	// ListView that holds the list of past drawings and information
	ListView listView;
	// Stores the lottery items
	private LotteryDatabase database = null;
	Context context;
	/**
	 * The row index captured when a context action starts; the delete dialog reads it later in its
	 * OK callback, so it must still point at the same entry when the user confirms.
	 */
	int selectedPosition = -1;
	HistoryAdapter adapter;

	/**
	 * adsRemoved follows purchase results and blocks a second purchase flow; inventoryLoaded
	 * becomes true only after a successful inventory query and changes how onResume resumes ads.
	 */
	boolean adsRemoved = false;
	boolean inventoryLoaded = false;

	/**
	 * Runs after each inventory query, whether started by setup or by a purchases-updated
	 * broadcast. Any failure falls back to showing ads. On success the full-version purchase is
	 * read, which may be null when the item is not owned, and applyPurchase turns it into the ad
	 * state.
	 */
	IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			//Show the ads if user quit while initializing
			if (billingHelper == null) {
				showAds();
				return;
			}
			
			if (result.isFailure()) {
				logBillingError(getString(R.string.purchase_failed_query_inventory));
				showAds();
				return;
			}
			inventoryLoaded = true;
			// Check if user bought the remove ads item
			Purchase removeAdsPurchase = inventory.getPurchase("sku_lotto_loot_purchase_full");
			applyPurchase(removeAdsPurchase);

			setBusy(false);
		}
	};

	
	/**
	 * Called when the purchase flow ends. Failures and unverified purchases only log and show a
	 * message. Only the full-version SKU thanks the user and updates the ad state; a result for
	 * any other SKU changes nothing.
	 */
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener()	{
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (billingHelper == null) return;
		
			if ( result.isFailure()) {
				logBillingError("Error purchasing: " + result);
				setBusy(false);
				return;
			} 
			if (!verifyPurchase(purchase)) {
				logBillingError("Error purchasing. Authenticity verification failed.");
				setBusy(false);
				return;
			}
			if (purchase.getSku().equals("sku_lotto_loot_purchase_full")) {
				//User purchased the full version
				showMessage(getString(R.string.purchase_thanks));
				applyPurchase(purchase);
				setBusy(false);
				return;
			} 
		}
	};
	
	/**
	 * Creates a google in app billing service intent & sets up callbacks
	 */
	private void setupBilling() {
		// The helper is built with the value from LabelHelper.buildLabel, and debug logging is
		// turned on only when the isProduction string equals "false", ignoring case.
		billingHelper = new IabHelper(this, LabelHelper.buildLabel(context));
		if (context.getString(R.string.isProduction).equalsIgnoreCase("false")) {
			billingHelper.enableDebugLogging(true);
		}

		// Setup finishes asynchronously. The receiver is registered and the first inventory query
		// started only on success, so after a failed setup purchaseReceiver stays null and
		// onDestroy skips unregistering it.
		billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {
					// Setup ran correctly, so now ask Google for a list of
					// purchases
					if (billingHelper == null)
						return;
					// Register for billing broadcasts
					purchaseReceiver = new IabBroadcastReceiver(History.this);
					IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
					registerReceiver(purchaseReceiver, filter);

					// When another async operation is still running, the query throws; the error
					// is shown and nothing retries until a later broadcast starts another query.
					try {
						billingHelper.queryInventoryAsync(inventoryListener);
					} catch (IabHelper.IabAsyncInProgressException e) {
						logBillingError("Error querying inventory, try again");
					}
				} else {
					// Setup did not run correctly, perhaps billing is not
					// supported on this platform
					logBillingError("Couldn't determine purchases, result: " + result);
					// Make sure the ads have loaded
					showAds();
				}
			}
		});
	}

	/**
	 * A null purchase means the item is not owned, so ads stay. Both preference flags are written
	 * from adsRemoved. The branch then either makes sure ads are shown, or hides the ad view and
	 * pauses the ad manager if one exists.
	 */
	private void applyPurchase(Purchase purchase) {
		// Only a verified purchase removes the ads
		if (purchase != null && verifyPurchase(purchase)) {
			adsRemoved = true;
		} else {
			adsRemoved = false;
		}
		adPrefs.setShowAll(adsRemoved);
		adPrefs.setShowNone(!adsRemoved);
		// If user bought remove ads, hide the ads and pause the ad manager
		if (adPrefs.isShowNone() || !adsRemoved) {
			showAds(); // Make sure the ads have loaded
		} else {
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
			if (adManager != null)
				adManager.pauseAds();
		}
	}
	
	void setBusy(boolean isBusy) {
		// No busy indicator is shown
	}
	 
	boolean verifyPurchase(Purchase purchaseInfo) {
		// No payload check is done
		return true;
	}
	/**
	 * Marks ads as shown in preferences, then creates the AdManager at most once, and only when
	 * the show_ads string is "true"; later calls reuse the existing manager.
	 */
	private void showAds() {		
		adPrefs.setShowNone(true);
		if (adManager ==null && getString(R.string.show_ads).equals("true")) {
			AdView adView = (AdView)findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);	
			adManager = new AdManager(context, adView,((TextView) findViewById(R.id.tvLoading)));
			adManager.checkReminder();
		}	
	}
	
	/**
	 * Called by the receiver when the inventory list needs to be refreshed
	 */
	@Override
	public void receivedBroadcast() {
		// Triggered by purchaseReceiver, which exists only after a successful setup, so
		// billingHelper has been created by the time this runs.
		try {
			billingHelper.queryInventoryAsync(inventoryListener);
		} catch (IabHelper.IabAsyncInProgressException e) {
			logBillingError("Couldn't determine which items have been purchased, try again");
		}
	}

	/**
	 * Builds a plain dialog whose single OK button only dismisses it.
	 */
	void showMessage(String message) {
		AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context);
		dlgBuilder.setMessage(message);
		dlgBuilder.setNeutralButton("OK", null);
		dlgBuilder.create().show();
	}
	
	/**
	 * Launches the purchase flow built in to google play
	 */
	public void launchPurchaseFlow() {	
		// A user who already removed ads gets a warning instead of a second purchase flow.
		if (adsRemoved) {
			logBillingError(getString(R.string.purchase_warn_remove_ads));
		} else {
			setBusy(true);
			try {
				// The flow's result arrives in onActivityResult, which passes it to
				// billingHelper.handleActivityResult, and the helper then calls purchaseListener.
				billingHelper.launchPurchaseFlow(this, "sku_lotto_loot_purchase_full",
					929, purchaseListener, "");
			} catch (IabHelper.IabAsyncInProgressException e) {
				logBillingError("Error launching purchase flow. Another async operation in progress.");
				setBusy(false);
			}		
		}
	}
	/**
	* Prints a billing error and shows the user without making the app crash.
	* 
	 */
	void logBillingError(String message) {
		// Logs under the tag constant of ProfilePictureView and shows the same text to the user in
		// a dialog.
		Log.e(ProfilePictureView.TAG, "In app billing Error: " + message);
		showMessage(message);
	}
	/**
	 * Handles results of launched activities, passing the rest on to the
	 * billing helper
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing to do for a successful result of request 1
		if (requestCode == 1 && resultCode == RESULT_OK) {
			return;
		}
		// A successful result of request 3 removes the ads
		if (requestCode == 3) {
			// A successful result for request 3 hides the ads directly, without writing the stored
			// preferences.
			if (resultCode == RESULT_OK) {
				adsRemoved = true;
				final AdView adView = (AdView) findViewById(R.id.adView);
				adView.setVisibility(View.GONE);
				if (adManager !=null)adManager.pauseAds();
			}
	        return;
		}
		// Pass on the activity result to the helper for handling
		if (!(billingHelper == null)) {
			if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
				// Didn't get handled by the billing service, so we'll need to
				// let parent activity handle it.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, final int which) {
		
	}

	public void handleMenuAction(int itemId, long menuInfoId) {
		// menuInfoId comes from HistoryAdapter.getItemId, which returns the row position, so it is
		// used directly as an index into history; for example, the third row gives 2.
		selectedPosition = (int) menuInfoId;
		switch (itemId) {
		case R.id.menu_history_delete:
			final AlertDialog.Builder builderDelete = new AlertDialog.Builder(this);
			builderDelete.setTitle(history.get(selectedPosition).getName()) ;				
			builderDelete.setMessage(getString(R.string.warning_delete_history_item)) ;						
			builderDelete.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The database row is deleted by the entry's own id. The entry at the
							// same position is then removed from the list, so the adapter, which
							// shares this list, redraws without it.
							database.deleteHistoryEntry(history.get(selectedPosition).getId());
							history.remove(selectedPosition);							
							adapter.notifyDataSetChanged();
						}
					});
			builderDelete.setNegativeButton(R.string.cancel, null) ;
				builderDelete.show();
			break;				
		case R.id.menu_history_delete_all:
			final AlertDialog.Builder builderDeleteAll = new AlertDialog.Builder(this);
			builderDeleteAll.setMessage(getString(R.string.warning_delete_history_all)) ;					
			builderDeleteAll.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Delete all passes -1 to deleteHistoryEntry and then clears the
							// shared list in memory.
							database.deleteHistoryEntry(-1L);
							history.clear();	
							adapter.notifyDataSetChanged();
						}
					});
			builderDeleteAll.setNegativeButton(R.string.cancel, null) ;
				builderDeleteAll.show();
			break;	
		case R.id.menu_history_share:
			// Shares the whole loaded list, not just the selected entry.
			LotteryShare ls = new LotteryShare(context);
			ls.shareHistory(history);			
			break;	
		}		
	}
	
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info;
		// Only an AdapterContextMenuInfo carries the row id that handleMenuAction needs; any other
		// menu info type is logged and reported as not handled.
		try {
		  // Casts the incoming data object into the type for AdapterView
		  // objects.
		  info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		} catch (ClassCastException e) {
		  // If the menu object can't be cast, logs an error.
		  Log.e("", "Error - Bad menuInfo", e);
		  return false;
		}
		handleMenuAction(item.getItemId(), info.id);
		return true;
	}
	/**
	 * This method sets up the main screen for the application
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this;
		// The theme is applied before super.onCreate and setContentView so that the inflated views
		// use it.
		com.RalriNor.AppRes.ThemeHelper.applyTheme(context,R.style.MyThemeGreenDark);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
		adPrefs = new PreferencesStore(this);
		// When the resource turns ads off, the ad view is hidden before billing starts, and
		// showAds checks the same string before making it visible.
		if (!getString(R.string.show_ads).equals("true")) {
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
		}
		setupBilling();
		
		if (database != null) {
			database.close();
		}
		database = new LotteryDatabase(this);
	    database.open();// Open the database
	    
	    //Get the history from database
		history = database.getHistory();

		// A null history only shows a warning; onResume later replaces it with an empty list so
		// the adapter has a list to wrap.
		if (history == null) {
			Toast.makeText(context, R.string.warning_history, Toast.LENGTH_LONG).show();
		} 
		
		listView = getListView();
		registerForContextMenu(listView);
		
		// A plain tap opens the same context menu as a long press, so both lead to
		// handleMenuAction.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long l) {
                openContextMenu(v);
            }
        });
	}
	
	//Long click menu
    @Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	  super.onCreateContextMenu(menu, v, menuInfo);
	  MenuInflater inflater = getMenuInflater();
	  inflater.inflate(R.menu.menu_history, menu);
	}
    
	//Creates the menu options
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_options_lottery_picker, menu);
		return true;
	}

//Handles clicks on menus item
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Handle item selection
		Intent intent;

		switch (item.getItemId()) {
		case R.id.menu_rateme:
			intent = new Intent(Intent.ACTION_VIEW);
			// The app_store string chooses between the Amazon store listing link and the market
			// scheme link; both add the package name.
			if (getString(R.string.app_store).equalsIgnoreCase("Amazon")) {
				intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName()));
			} else {
				intent.setData(Uri.parse("market://details?id=" + getPackageName()));
			}
			startActivity(intent);
			break;
		case R.id.menu_moreappsbydeveloper:
			intent = new Intent(this, MoreAppsByDeveloperActivity.class);
			intent.putExtra("Application Store", getString(R.string.app_store));
			intent.putExtra("Application Theme", com.RalriNor.AppRes.ThemeHelper.resolveTheme(context, R.style.MyThemeGreenDark));
			startActivity(intent);
			break;
		case R.id.menu_feedback:
			intent = new Intent(this, FeedbackActivity.class);
			intent.putExtra("Application Theme", com.RalriNor.AppRes.ThemeHelper.resolveTheme(context, R.style.MyThemeGreenDark));
			startActivity(intent);
			break;
		case R.id.menu_upgrade_pro:
			launchPurchaseFlow();
			break;
		case R.id.menu_exit:
			this.finish();
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (database != null)
			database.close();
		//destroy the ads
		if (adManager !=null) adManager.destroyAds();
		// The receiver exists only after a successful billing setup, so it is unregistered only in
		// that case.
		if (purchaseReceiver != null) unregisterReceiver(purchaseReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adManager !=null) adManager.pauseAds();
	}

	@Override
	public void onResume() {
		super.onResume();
		//Reset history data
		if (history == null) { 
			history = new ArrayList<HistoryEntry>();
		}
		// A new adapter is set on every resume, always around the same history list that the
		// delete handlers change.
		listView.setAdapter(adapter = (new HistoryAdapter(this, history)));

		//Make sure the ads have loaded
		if (!inventoryLoaded || adPrefs.isShowNone()) {	
			if (adManager !=null) adManager.resumeAds();	
		}
	}

	public class HistoryAdapter extends BaseAdapter {
		ArrayList<HistoryEntry> items = new ArrayList<HistoryEntry>();
		private LayoutInflater inflater;

		/**
		 * Keeps a reference to the caller's list, so changes to history followed by
		 * notifyDataSetChanged show up here.
		 */
		public HistoryAdapter(Context context, ArrayList<HistoryEntry> history) {
			items = history;
			inflater = LayoutInflater.from(context);			
		}
		
		 @Override
		 public int getCount() {
		 return items.size();
		 }
		
		 @Override
		 public Object getItem(int i) {
		 return items.get(i);
		 }
		
		 @Override
		 public long getItemId(int i) {
		 // Returns the position itself; onContextItemSelected relies on this when it uses info.id
		 // as an index into the list.
		 return i;
		 }
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are inflated once and then recycled, and the ViewHolder kept in the tag saves
			// the three findViewById lookups on reuse.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.history_row, parent, false);
				holder = new ViewHolder();				
				holder.nameView = (TextView) convertView.findViewById(R.id.lotteryHistoryName);
				holder.dateView = (TextView) convertView.findViewById(R.id.lotteryDateTime);
				holder.resultsView = (TextView) convertView.findViewById(R.id.lotteryResults);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.nameView.setText(items.get(position).getName());
			// hh is the 12-hour clock and a adds the AM/PM marker; the timestamp is read as epoch
			// milliseconds in the device's default time zone.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(items.get(position).getTimestamp());
			holder.dateView.setText(formatter.format(calendar.getTime()));
			
			// The results line joins the numbers, the mega label and the mega numbers with single
			// spaces.
			String s = items.get(position).getNumbers() + " " + items.get(position).getMegaText() + " " + items.get(position).getMegaNumbers();
			
			holder.resultsView.setText(s);		
			return convertView;
		}	
		
		class ViewHolder {
			TextView nameView;
			TextView dateView;
			TextView resultsView;			
		}		
	}
}
