/*
 * Shows the user's lotteries for a chosen country and, for one country code, a chosen state.
 * Countries, states and lottery lists come from LotteryDatabase, and the choices persist in
 * PreferencesStore. Country tabs and the state spinner both store the new id and call
 * reloadLotteries(), which rebuilds the recycler adapter through setupRecyclerView(); that adapter
 * is wrapped in a MoPub native-ad adapter when the show_ads string is "true". In-app billing
 * starts asynchronously in onCreate, and its setup and inventory callbacks end in applyPurchase()
 * or loadAds(), which decide whether banner and native ads run. The options menu starts the create
 * wizard, background picker and purchase flow, whose results return through onActivityResult().
 */
package com.RalriNor.LottoLoot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.RalriNor.Feedback.FeedbackActivity;
import com.RalriNor.MoreAppsByDeveloper.MoreAppsByDeveloperActivity;
import com.RalriNor.Purchase.IabBroadcastReceiver;
import com.RalriNor.Purchase.IabHelper;
import com.RalriNor.Purchase.IabResult;
import com.RalriNor.Purchase.Inventory;
import com.RalriNor.Purchase.Purchase;
import com.RalriNor.AppRes.ThemeHelper;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.ads.AdView;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;

//Implementing billing callback catcher here
public class LotteryPicker extends AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener  {



    /**
     * Created by loadAds() the first time ads are allowed. It stays null when show_ads is not
     * "true" or when billing never falls back to ads, so every use is null-checked.
     */
    AdManager adManager;

    /**
     * Persists the selected country and state codes and the showAll/showNone ad flags across
     * launches.
     */
    PreferencesStore settings;

    /**
     * Index i matches tab position i, because populateCountryTabs() adds tab i from element i and
     * the tab listener reads countries.get(tab.getPosition()).
     */
    ArrayList<StatusCode> countries;

    /**
     * Parallel to the spinner rows: row i shows states.get(i).getLabel(), so a spinner position
     * maps straight to a state id.
     */
    ArrayList<ChoiceOption> states;
    Context context;

    Spinner stateSpinner;
    LinearLayout stateLayout;

    /**
     * These are ids, not positions: each is loaded from settings, matched against
     * getId()/getCode() of the lists, and passed to getLotteryList().
     */
    int selectedStateId;
    int selectedCountryId;

    /**
     * Read from the create_existing_lotteries intent extra in onCreate and passed to every
     * LotteryListAdapter built in setupRecyclerView().
     */
    boolean createExisting;

    /**
     * Same view as lotteriesRecycler, since both are found by R.id.rvLoterriesList. onCreate gives
     * it a layout manager, and setupRecyclerView() replaces that manager each time it sets an
     * adapter.
     */
    RecyclerView lotteriesList;
    TextView noLotteriesText;

    /**
     * Wraps lotteriesAdapter so native ads are inserted among the lottery rows; it is replaced on
     * each reload while ads are shown.
     */
    MoPubRecyclerAdapter adAdapter;
    RecyclerView.Adapter lotteriesAdapter;
    RecyclerView lotteriesRecycler;



    IabHelper billingHelper;
    IabBroadcastReceiver purchaseReceiver;
    /**
     * Set to true by the inventory callback after a successful query. It gates native ad loading
     * in setupRecyclerView() and banner resuming in onResume().
     */
    boolean fullVersionOwned;


    //Stuff that reads entries from DB
    private LotteryDatabase lotteryRepository = null;

    /**
     * Becomes null when getLotteryList() returns null; setupRecyclerView() treats null as no
     * lotteries and then skips the ad wrapper.
     */
    private List<Object> lotteryItems = new ArrayList<>(); //Used both in reading and populating the recycler


    //Sets up lotteries recycler view
    private void setupRecyclerView() {

        //Throw in text if theres no lotteries found
        if (lotteryItems == null) {
            // Only a null list shows the empty message; an empty but non-null list hides it and
            // simply renders no rows.
            noLotteriesText.setVisibility(View.VISIBLE);

        } else {
            noLotteriesText.setVisibility(View.GONE);

        }


        lotteriesRecycler = (RecyclerView) findViewById(R.id.rvLoterriesList);

        //simply building the basic adapter and setting it to do the list
        lotteriesAdapter = new LotteryListAdapter(this, lotteryItems,context.getString(R.string.show_ads).equals("true"),createExisting);

        //Chose whether to show ads based on the show_ads string resource
        if (context.getString(R.string.show_ads).equals("true") && lotteryItems !=null) {
            // Each reload builds a fresh wrapper, so the one from the previous reload is destroyed
            // before the field is overwritten.
            if (adAdapter != null)
                adAdapter.destroy();
            // Server positioning lets the MoPub ad unit's settings choose where ad rows go among
            // the lottery rows.
            adAdapter = new MoPubRecyclerAdapter((Activity) context, lotteriesAdapter, new MoPubNativeAdPositioning.MoPubServerPositioning());

            //Create static view renderer
            final MoPubStaticNativeAdRenderer staticRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.mopub_view_native_ad)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mainImageId(R.id.native_main_image)
                        .iconImageId(R.id.native_icon_image)
                       .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .build());


            // Static and video renderers use the same view ids so either ad type can fill an
            // inserted slot; both are registered before any loadAds() call.
            final MoPubVideoNativeAdRenderer videoRenderer = new MoPubVideoNativeAdRenderer(
                    new MediaViewBinder.Builder(R.layout.mopub_view_native_video_ad)
                            .titleId(R.id.native_title)
                            .textId(R.id.native_text)
                            .mediaLayoutId(R.id.native_media_layout)
                            .iconImageId(R.id.native_icon_image)
                            .callToActionId(R.id.native_cta)
                            .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                            .build());

            adAdapter.registerAdRenderer(staticRenderer);
            adAdapter.registerAdRenderer(videoRenderer);

            lotteriesRecycler.setAdapter(adAdapter);
            lotteriesRecycler.setLayoutManager(new LinearLayoutManager(context));


            // Native ads load here only if the inventory query already finished and no purchase
            // was applied; otherwise loadAds() later requests them through adAdapter once billing
            // falls back to ads.
            if (fullVersionOwned && !adsRemoved) {
                adAdapter.loadAds(getString(R.string.mopub_native_ad_unit_id));
            }
        } else {
            // Without ads, or with a null list, the plain adapter is attached directly.
            lotteriesRecycler.setAdapter(lotteriesAdapter);
            lotteriesRecycler.setLayoutManager(new LinearLayoutManager(context));
        }



    }

    //Reloads lotteres based on country and state
    private boolean reloadLotteries() {

        // Now load the remaining lotteries
        lotteryItems = lotteryRepository.getLotteryList(selectedCountryId, selectedStateId);

        //Reset the view to show the new lotterues.
        setupRecyclerView();



        // Always true; the callers in this class ignore the value.
        return true;
    }

    /**
     * Guards the global layout listener in onCreate so the saved country tab is selected only on
     * the first layout pass.
     */
    boolean layoutReady=false;




    /**
     * Spinner callback for the state rows. Its first call is treated as the one triggered by
     * attaching the adapter, so it restores the saved state instead of overwriting it.
     */
    public class StateSelectionListener implements AdapterView.OnItemSelectedListener  {

        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // An item was selected. You can retrieve the selected item using
            // parent.getItemAtPosition(pos)

            if (!firstSelection) {
                // Later selections map the position through states, persist the id, and reload the
                // list for the current country and new state.
                selectedStateId = states.get(pos).getId();
                settings.setStateCode(selectedStateId);
                reloadLotteries();
            }
            else {
                // Cleared before setSelection() below, so if restoring the saved row moves the
                // spinner, the resulting callback takes the other branch and saves and reloads.
                firstSelection = false;
                //Make sure we select the State saved in settings
                for (int i=0; i<states.size(); i++) {
                    if (selectedStateId == states.get(i).getId()) {
                        // There is no break, so if ids repeat, the last matching row wins.
                        stateSpinner.setSelection(i);
                    }
                }





            }

        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Another interface callback
        }
    }

    /**
     * Makes the first onItemSelected call restore rather than save; this class only ever sets it
     * to false.
     */
    boolean firstSelection = true;


    /**
     * Must run after populateCountryTabs(), because the state row's visibility depends on the
     * selectedCountryId that method loads.
     */
    void populateStates() {
        ArrayList<String> spinnerArray = new ArrayList<String>();

        selectedStateId = settings.getStateCode();
        states = lotteryRepository.getStates();

        if (states != null) {

            for (int i = 0; i < states.size(); i++) {
                spinnerArray.add(states.get(i).getLabel());
                if (selectedStateId == states.get(i).getId()) {
                    // This runs before the adapter is attached below; StateSelectionListener's
                    // first callback repeats the selection once the adapter exists.
                    stateSpinner.setSelection(i);
                }


            }


            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                    this, android.R.layout.simple_spinner_item, spinnerArray);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stateSpinner.setAdapter(spinnerArrayAdapter);
            stateSpinner.setOnItemSelectedListener(new StateSelectionListener());


            // The state row is shown only for the StatusCode.statesCountryCode() country. When
            // states is null, its visibility is left as laid out.
            if (selectedCountryId == StatusCode.statesCountryCode())
                stateLayout.setVisibility(View.VISIBLE);
            else
                stateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one tab per country with the saved one pre-selected, then installs the listener that
     * persists the choice and reloads on each tab change.
     */
    void populateCountryTabs() {

        TabLayout tabs = (TabLayout) findViewById(R.id.tlCountries);
        selectedCountryId = settings.getCountryCode();
        countries = lotteryRepository.getCountries();

        if (countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                TabLayout.Tab tab = tabs.newTab();
                // A value of -1 means no icon exists for that code, so the tab shows text only.
                int resourceId = PositionTable.countryIcon(countries.get(i).getCode());

                if (resourceId!=-1) {
                    tab.setIcon(resourceId);
                }
                tab.setText(countries.get(i).getLabel());

                // The saved country is selected while the tabs are built; the listener is attached
                // afterwards, so this selection does not reload.
                if (countries.get(i).getCode() == selectedCountryId) {
                    tabs.addTab(tab, i, true);
                } else {
                    tabs.addTab(tab, i, false);
                }

            }
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The position maps back to a country because the tabs were added in list
                    // order.
                    selectedCountryId = countries.get(tab.getPosition()).getCode();
                    settings.setCountryCode(selectedCountryId);
                    if (selectedCountryId == StatusCode.statesCountryCode())
                        stateLayout.setVisibility(View.VISIBLE);
                    else
                        stateLayout.setVisibility(View.GONE);

                    //Call this so that the lotteries re-populate
                    reloadLotteries();

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }
    }






    /**
     * Routes results by request code: 1 comes from the create wizard, 2 from the background
     * selector, and 3 marks ads removed. Any other code, such as 929 from launchPurchase(), goes
     * to billingHelper.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
        //Returning from previous Activity
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Reloads on every RESULT_OK, even when no lottery id comes back, so a newly
                // created lottery appears in the list.
                reloadLotteries();

                //User clicked on any of the lotteries, just launch them back into the direct drawing

                long lotteryId = data.getLongExtra("lotteryId", -1);
                // -1 is the getLongExtra default, meaning no lottery was chosen; otherwise the
                // drawing screen opens with the id under the key LotteryId.
                if (lotteryId!=-1) {
                    Intent drawIntent = new Intent(context, PerformDrawing.class);
                    drawIntent.putExtra("LotteryId",lotteryId);
                    startActivity(drawIntent);

                }



            }
        }



        else {

            // Codes 2 and 3 are handled in this chain and never reach billingHelper or super.
            if (requestCode == 2) {
                if (resultCode == RESULT_OK) {
                    // Recreating reruns onCreate, which reapplies the theme and rebuilds every
                    // view and list.
                    this.recreate();
                }
            }

            //Activity result from iab purchase if returned code was 3
    	    else if (requestCode == 3) {
                // Hides the banner and pauses AdManager if it exists. Setting adsRemoved also
                // makes launchPurchase() warn instead of buying again.
                if (resultCode == RESULT_OK) {
                      //We just made a successful purchase, get used to seeing no ads from now on
                      adsRemoved = true;
                      // Remove ads
                      AdView mAdView =  (AdView) findViewById(R.id.adView);
                      mAdView.setVisibility(View.GONE);
                      if (adManager!=null) {
                          adManager.pauseAds();
                      }


                }
            }

            // Pass on the activity result to the helper for handling
            else if (billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            }
        }


    }


    /**
     * Order matters here. The theme is applied before super.onCreate() and inflation, and views
     * and settings are found before setupBilling(), whose callbacks use them. The database is
     * opened before the tabs, states and list are loaded from it.
     */
    @Override
    public void onCreate (Bundle savedInstanceState){
        context = this;

        //Set theme
        ThemeHelper.applyTheme(context, R.style.MyThemeGreenDark);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.lottery_picker);
        noLotteriesText = (TextView) findViewById(R.id.tvNoLotteriesFound);

        lotteriesList = (RecyclerView) findViewById(R.id.rvLoterriesList);  //Getting the lotteries list and making sure its a recycler view

         // setting layout manager to handle various aspects of positioning. Thinks of this like a controller overseeing list drawing
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        lotteriesList.setLayoutManager(mLayoutManager); // Grab a hold of the lotteriesList and set the manager as the layout manager



        stateSpinner = (Spinner) findViewById(R.id.spStates);
        stateLayout = (LinearLayout) findViewById(R.id.llStates);

        settings = new PreferencesStore(this);

        // Hide the banner ad when ads are turned off
        if (!getString(R.string.show_ads).equals("true")) {
            AdView mAdView =  (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }

        // Set up in app billing listener
        setupBilling();
        // Stays false when the activity is started without extras.
        createExisting= false;
        Bundle extras = getIntent().getExtras();
        if (extras!=null) {
            createExisting =  extras.getBoolean("create_existing_lotteries",false);


        }
Log.w("DANA","iscreate="+createExisting);
        // Closes any repository the field still holds before replacing it.
        if (lotteryRepository != null)
            lotteryRepository.close();

        lotteryRepository = new LotteryDatabase(this);
        lotteryRepository.open();
        // Tabs come first because they set selectedCountryId, which populateStates() uses for the
        // state row and reloadLotteries() uses for the query.
        populateCountryTabs();
        populateStates();
        reloadLotteries();



        // Runs after the view tree is laid out; selecting the saved tab here goes through the tab
        // listener when it changes the selection, which saves the code and reloads.
        findViewById(R.id.rlLotteryPicker).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // It is possible that you will get this callback more than 1 time,
                // so only handle the first one
                if (layoutReady) {
                    return;
                } else {
                    layoutReady = true;

                    //Select the country tab saved in settings
                    TabLayout tabs = (TabLayout) findViewById(R.id.tlCountries);

                    // Scans by code rather than position, since the saved value is a country code.
                    for (int i = 0; i < countries.size(); i++) {

                        if (countries.get(i).getCode() == selectedCountryId) {
                            tabs.getTabAt(i).select();
                            break;
                        }
                    }


                }


            }

        });



    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu){
        MenuInflater inflater = getMenuInflater();
        // Two menu resources are inflated into the same menu, so the create item and the general
        // options appear together.
        inflater.inflate(R.menu.menu_lottery_picker_create, menu);
        inflater.inflate(R.menu.menu_options_lottery_picker, menu);

        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lotteryRepository != null)
            lotteryRepository.close();

        // Releases ad objects and unregisters the purchase receiver, which is non-null only if
        // billing setup succeeded.
        if (adManager != null) {
            adManager.destroyAds();
        }
        if (adAdapter!=null) {
            adAdapter.destroy();
        }

        if (purchaseReceiver != null) {
            unregisterReceiver(purchaseReceiver);

        }

    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        // Stays true for every item handled in this switch; only the default branch asks the
        // superclass.
        boolean handled = true;  //Default value

        int menuId = item.getItemId();

        switch (menuId) {
            case R.id.menu_changebackground:
                Intent backgroundIntent = new Intent(this, BackgroundSelector.class);
                // Request code 2: a RESULT_OK reply recreates this activity in onActivityResult().
                startActivityForResult(backgroundIntent, 2);
                break;

            case R.id.menu_moreappsbydeveloper:
                Intent intentApps = new Intent(this, MoreAppsByDeveloperActivity.class);
                // The target activity reads the store name and resolved theme under these exact
                // extra keys.
                intentApps.putExtra("Application Store", getString(R.string.app_store));
                intentApps.putExtra("Application Theme", ThemeHelper.resolveTheme(context, R.style.MyThemeGreenDark));
                startActivity(intentApps);
                break;

            case R.id.menu_feedback:
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("Application Theme", ThemeHelper.resolveTheme(context, R.style.MyThemeGreenDark));
                startActivity(intent);
                break;

            case R.id.menu_rateme:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                // The app_store resource picks the store page; any value other than Amazon,
                // compared case-insensitively, uses the market scheme.
                if (getString(R.string.app_store).equalsIgnoreCase("Amazon")) {
                    rateIntent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName()));
                } else {
                    rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                }

                startActivity(rateIntent);
                break;

            case R.id.menu_upgrade_pro:
                //Lauch purchase screen
                launchPurchase();
                break;

            case R.id.menu_create_lottery:
                // Wizard preferences are cleared and marked as a create before step 1 starts.
                // Request code 1 brings the result back to reload the list and possibly open a
                // drawing.
                WizardPreferences wizardSettings = new WizardPreferences(this);
                wizardSettings.clearAll();
                wizardSettings.setIsCreate(true);
                startActivityForResult(new Intent(this, CreateWizardStep1.class), 1);
                break;

            case R.id.menu_history_list:
                startActivity(new Intent(this, History.class));
                break;

            case R.id.menu_exit:
                finish();
                // falls through to the default handling

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

     return handled;

    }



    /**
     * Pauses banner ads while the activity is hidden; onResume() may restart them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseAds();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();


        // Resumes only when the full version is not owned or the stored showNone flag is set;
        // adManager stays null until loadAds() runs.
        if (!fullVersionOwned || settings.isShowNone()) {

            if (adManager != null) {
                adManager.resumeAds();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * Called by purchaseReceiver when the store reports changed purchases; it re-queries the
     * inventory so applyPurchase() sees the new state.
     */
    @Override
    public void receivedBroadcast() {
        try {
            billingHelper.queryInventoryAsync(inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            showBillingError("Couldn't determine which items have been purchased, try again");
        }
    }



    /**
     * Runs after each inventory query. A failure or a null helper falls back to loadAds();
     * otherwise whatever getPurchase() returns for the full-version SKU goes to applyPurchase(),
     * where null means no purchase.
     */
    IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            if (billingHelper == null) {
                loadAds();
                return;
            }

            // Is it a failure?
            if (result.isFailure()) {
                showBillingError(getString(R.string.purchase_failed_query_inventory));
                loadAds();
                return;
            }



            fullVersionOwned = true;



             Purchase premiumPurchase = inventory.getPurchase("sku_lotto_loot_purchase_full");

            applyPurchase(premiumPurchase);

            setPurchaseInProgress(false);



        }
    };

    /**
     * Switches the app into ad mode. It stores showNone, creates the banner AdManager once when
     * show_ads is "true", and starts native ads in the list adapter if one exists.
     */
    private void loadAds() {

        settings.setShowNone(true);

        // The null check keeps repeated calls from building a second AdManager over the same
        // AdView.
        if (adManager == null && getString(R.string.show_ads).equals("true")) {
            AdView mAdView =  (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.VISIBLE);
            adManager = new AdManager(context,mAdView, (TextView) findViewById(R.id.tvLoading));
            adManager.checkReminder();
        }

        if (adAdapter!=null) {
            adAdapter.loadAds(getString(R.string.mopub_native_ad_unit_id));
        }

    }

    /**
     * Becomes true when applyPurchase() accepts a purchase or request code 3 returns OK, and stops
     * launchPurchase() from starting another purchase.
     */
    boolean adsRemoved = false;

    /**
     * Decides ad mode from one purchase. Example: a null purchase gives adsRemoved false, showAll
     * false and showNone true, so loadAds() runs. A valid purchase gives showAll true and showNone
     * false, so the banner is hidden and paused.
     */
    private void applyPurchase(Purchase purchase) {
        //Do premium thangs here

        adsRemoved = purchase != null && isPurchaseValid(purchase);
        settings.setShowAll(adsRemoved);
        settings.setShowNone(adsRemoved ? false : true);



        // Remove ads
        if (settings.isShowNone() || !adsRemoved) {
            loadAds();
        }
        else {
            AdView mAdView =  (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            if (adManager != null) {
                adManager.pauseAds();
            }
        }

    }

    /**
     * Starts the store purchase for the full-version SKU with request code 929. The result arrives
     * in onActivityResult(), which hands it to billingHelper, which then calls purchaseListener.
     */
    public void launchPurchase() {

        if (adsRemoved) {
            showBillingError(getString(R.string.purchase_warn_remove_ads));
        }
        else {
            setPurchaseInProgress(true);
            try {
                billingHelper.launchPurchaseFlow(this, "sku_lotto_loot_purchase_full", 929, purchaseListener, "");
            } catch (IabHelper.IabAsyncInProgressException e) {
                showBillingError("Error launching purchase flow. Another async operation in progress.");
                setPurchaseInProgress(false);
            }
        }

    }

    void setPurchaseInProgress(boolean inProgress) {

    }

    /**
     * Every billing error is both logged and shown to the user in a dialog.
     */
    void showBillingError(String error) {
        Log.e(ProfilePictureView.TAG, "In app billing Error: " + error);
        showAlert(error);
    }

    boolean isPurchaseValid(Purchase purchase) {
        //Do some sort of signature checking maybe?
        return true;
    }



    /**
     * Handles the purchase flow result. Failures report an error, a full-version SKU thanks the
     * user and applies the purchase, and any other SKU is ignored.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            if (billingHelper==null) return ;

            if (result.isFailure()) {
                showBillingError("Error purchasing: " + result);
                setPurchaseInProgress(false);
                return;
            }
            if (!isPurchaseValid(purchase)) {
                showBillingError("Error purchasing. Authenticity verification failed.");
                setPurchaseInProgress(false);
                return;
            }

            if (purchase.getSku().equals("sku_lotto_loot_purchase_full")) {
                // bought full version upgrade
                showAlert(getString(R.string.purchase_thanks));
                applyPurchase(purchase);
                setPurchaseInProgress(false);

            }


        }
    };




    /**
     * The OK button has no listener, so tapping it only dismisses the dialog.
     */
    void showAlert(String message) {

        AlertDialog.Builder bld = new AlertDialog.Builder(context);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();

    }



    /**
     * Setup is asynchronous. Failure falls back to loadAds(); success registers the
     * purchase-update receiver and queries the inventory, which ends in applyPurchase() or
     * loadAds().
     */
    private void setupBilling() {


        // Create the helper, passing it our context and the public key to verify signatures with
        billingHelper =  new IabHelper(this, LabelHelper.buildLabel(context));

        // enable debug logging (for a production application, you should set this to false).
        if (context.getString(R.string.isProduction).equalsIgnoreCase("false")) {
            billingHelper.enableDebugLogging(true);

        }


        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.

        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    showBillingError("Couldn't determine purchases, result: " + result);
                    loadAds();
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) {
                	return;
                }

                //Create a purchase receiver
                purchaseReceiver = new IabBroadcastReceiver(LotteryPicker.this);
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // Registered only after successful setup, which is why onDestroy() null-checks
                // purchaseReceiver before unregistering.
                registerReceiver(purchaseReceiver, filter);

                //Call this to make sure pro wasn't purchased previously.
                try {
                    // When this throws, neither applyPurchase() nor loadAds() runs, so ads stay
                    // off until a later broadcast re-queries.
                    billingHelper.queryInventoryAsync(inventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    showBillingError("Error querying inventory, try again");
                }
            }

        });


    }




}
