/*
 * Runs a quick-pick lottery drawing screen. It loads a lottery and its custom ball settings from
 * LotteryDatabase, builds one DrawRow per requested pick, and fills the rows one ball at a time by
 * a weighted random draw, on button taps or from a Handler ticker that reschedules itself.
 * resetSlots builds the ball pools and a template of slots with fixed and randomly placed always
 * balls, and saveRowState copies that template into each row. drawNext, drawFromMain and
 * drawFromMega then advance the shared cursors mainIndex, megaIndex, rowIndex and drawCount. Each
 * cell spins with a FlipAnimation until its slot gets a number, PickAdapter places the cells in
 * the list, and an in-app billing helper decides whether ads are shown.
 */
package com.RalriNor.LottoLoot;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.RalriNor.Purchase.IabResult;
import com.RalriNor.Purchase.IabHelper;
import com.RalriNor.Purchase.Inventory;
import com.RalriNor.Purchase.Purchase;
import com.RalriNor.Purchase.IabBroadcastReceiver;
import com.RalriNor.animation.FlipAnimation;
import com.RalriNor.AppRes.ThemeHelper;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Also acts as the dialog click listener and the billing broadcast listener, so purchase-update
 * broadcasts come back through receivedBroadcast.
 */
public class QuickPick extends ListActivity implements DialogInterface.OnClickListener,
		IabBroadcastReceiver.IabBroadcastListener {

	private final static String TAG = QuickPick.class.getSimpleName();

	private static final AtomicInteger viewIdCounter = new AtomicInteger(1); // use value that is never 0

	/**
	 * Reads the counter and tries to advance it with compareAndSet, retrying if another thread
	 * moved it in between. After 0x00FFFFFF the next value wraps to 1, so returned ids stay within
	 * 1..0x00FFFFFF and are never 0.
	 */
	public static int nextViewId() {
		int result; // Cannot be 0
		int next;
		do {
			result = viewIdCounter.get();
			next = result + 1;
			if (next > 0x00FFFFFF)
				next = 1;

		} while (!viewIdCounter.compareAndSet(result, next));
		return result;
	}

	/**
	 * Converts with the display metrics and truncates toward zero; for example 36 dp on a screen
	 * with density 2.0 gives 72 px.
	 */
	public static int dpToPx(Context context, float dp) {
		return ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, context.getResources().getDisplayMetrics()));
	}

	int labelTextSize;
	PreferencesStore prefs;
	LootItem lottery;
	private LotteryDatabase mDbAdapter = null;

	boolean rowsReady = false;
	ArrayList<Ball> balls;
	ArrayList<Ticket> mainRecords = new ArrayList<Ticket>();
	ArrayList<Ticket> megaRecords = new ArrayList<Ticket>();

	/*
	 * All the data rows are built up front, then the draw fills them out one
	 * ball at a time.
	 */
	ArrayList<DrawRow> rows;

	/**
	 * One output row: the slot values (selected flag, fixed index, and drawn number, which is -1
	 * while undrawn) and the cell views shown for them. It also holds the list container the cells
	 * are currently attached to and the optional separator placed before the mega cells.
	 */
	class DrawRow {

		ArrayList<NumberPick> mainSlots;
		ArrayList<NumberPick> megaSlots;

		ArrayList<BallCell> mainCells;
		ArrayList<BallCell> megaCells;

		ViewGroup container;
		ImageView separator;

		public ImageView getSeparator() {
			return separator;
		}

		public void setContainer(ViewGroup container) {
			this.container = container;
		}

		public void setSeparator(ImageView separator) {
			this.separator = separator;
		}

		public void setMainSlots(ArrayList<NumberPick> mainSlots) {
			this.mainSlots = mainSlots;
		}

		public ArrayList<NumberPick> getMainSlots() {
			return mainSlots;
		}

		public void setMegaSlots(ArrayList<NumberPick> megaSlots) {
			this.megaSlots = megaSlots;
		}

		public ArrayList<NumberPick> getMegaSlots() {
			return megaSlots;
		}

		public void setMainCells(ArrayList<BallCell> mainCells) {
			this.mainCells = mainCells;
		}

		public ArrayList<BallCell> getMainCells() {
			return mainCells;
		}

		public void setMegaCells(ArrayList<BallCell> megaCells) {
			this.megaCells = megaCells;
		}

		public ArrayList<BallCell> getMegaCells() {
			return megaCells;
		}

		public ViewGroup getContainer() {
			return container;
		}

	}

	int selectedIndex = -1;

	int ballSizePx;

	/**
	 * ballSizeDp is converted once in onCreate into ballSizePx, which sizes every cell and,
	 * halved, gives the flip pivot. animationDurationMs is both one flip cycle and the interval
	 * between auto-pick ticks.
	 */
	private final int ballSizeDp = 36;
	private final int smallTextSp = 18;
	private final int largeTextSp = 20;
	private final long animationDurationMs = 950;
	private final int baseOffset = 0;

	int pivotX;
	int pivotY;

	Random mRandom;
	Random defaultRandom = new Random();
	private Handler mHandler;
	int mainWeightTotal, megaWeightTotal;
	private int ballsPerRow;

	// Slots of the row currently being drawn
	ArrayList<NumberPick> mainSlots;
	/**
	 * mainSlots and megaSlots are a template that resetSlots rebuilds. Rows get their own copies
	 * through saveRowState, and draws write into those copies, not into this template.
	 */
	ArrayList<NumberPick> megaSlots;
	int mainIndex = 0; // picks from left to right
	int megaIndex = 0; // picks from left to right
	/**
	 * Within the row at rowIndex, all main slots are filled before any mega slot.
	 */
	int rowIndex = 0; // Row where pick should go

	ArrayList<Ball> mainBalls; // pool of main balls
	ArrayList<Ball> megaBalls; // pool of mega balls
	Button drawButton;
	/**
	 * pickCount is the number of rows. maxDraws is pickCount times the slots per row, and
	 * drawCount counts balls placed across all rows.
	 */
	int pickCount;
	int maxDraws;
	int drawCount;
	AdManager adController;
	Context context;
	private boolean autoPickRunning = false;
	private boolean autoPickEnabled = false;
	ListView listView;
	PickAdapter adapter;

	boolean firstTick = true;
	ImageView autoPickCheckMark;
	/**
	 * Reschedules itself on mHandler until stopAutoPick removes it. The first run only waits 1000
	 * ms; later runs draw one ball and then wait animationDurationMs. firstTick is never set back
	 * to true, so a restart after a pause draws on its very first run. When nothing is left to
	 * draw, the draw is skipped but the ticker still reposts.
	 */
	Runnable autoPickTicker = new Runnable() {
		@Override
		public void run() {

			// Draw one ball per tick while draws remain; the first tick only
			// sets up the initial delay
			if ((mainIndex < mainSlots.size() || megaIndex < megaSlots.size()
					|| rowIndex < pickCount) && !firstTick
					&& drawCount < maxDraws) {
				drawNext();
			}

			if (firstTick) {
				firstTick = false;
				mHandler.postDelayed(this, 1000);
			} else {
				mHandler.postDelayed(this, animationDurationMs);
			}
		}
	};

	/**
	 * Copies each template slot into new NumberPick objects and stores them on rows[index].
	 * Because they are copies, a later resetSlots that clears and refills mainSlots and megaSlots
	 * leaves saved rows alone. The selected flag, fixed index and number are all carried over, and
	 * rows must already contain index.
	 */
	private void saveRowState(int index) {
		ArrayList<NumberPick> slotsCopy;
		slotsCopy = new ArrayList<NumberPick>();
		for (int i = 0; i < mainSlots.size(); i++) {
			slotsCopy.add(new NumberPick(mainSlots.get(i).isSelected(),
					mainSlots.get(i).getIndex(), mainSlots.get(i).getNumber()));
		}
		rows.get(index).setMainSlots(slotsCopy);
		slotsCopy = new ArrayList<NumberPick>();
		for (int i = 0; i < megaSlots.size(); i++) {
			slotsCopy.add(new NumberPick(megaSlots.get(i).isSelected(),
					megaSlots.get(i).getIndex(), megaSlots.get(i).getNumber()));
		}
		rows.get(index).setMegaSlots(slotsCopy);
	}

	/**
	 * One FlipAnimation repeats forever on both the background and the label, so they turn
	 * together, and its listener rewrites the label on every repeat. The animation is also stored
	 * on the cell so that PickAdapter and confirmClear can restart the same spin later. The pivot
	 * is the cell centre computed in onCreate.
	 */
	private void animateSlot(BallCell cell, boolean useFinalValue, int finalValue, int minValue, int maxValue) {
		FlipAnimation animation = new FlipAnimation(pivotX, pivotY);

		cell.setAnimation(animation);

		animation.setDuration(animationDurationMs);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new DrawAnimationListener(
				cell.getLabel(), useFinalValue, finalValue, minValue, maxValue));

		cell.getBackground().startAnimation(animation);
		cell.getLabel().startAnimation(animation);
	}

	// Create the ball cells of a row and animate every slot without a number
	private void buildRow(DrawRow row) {

		// Replaces any earlier cell lists, so building a row twice drops its old views. The row's
		// slots must already be set by saveRowState, because each cell reads its slot number to
		// decide whether to spin.
		row.setMainCells(new ArrayList<BallCell>());
		row.setMegaCells(new ArrayList<BallCell>());

		ImageView iv;
		int viewId, labelId;
		TextView tv;
		RelativeLayout parentLayout = null;
		RelativeLayout.LayoutParams params;

		BallColors.BallColor ballColor;

		// Create background and label parts of a ball cell and add to the
		// main array

		// get color info from pool
		ballColor = BallColors.getColor(lottery.getBallColor());
		for (int i = 0; i < lottery.getNPicks(); i++) {

			// background of the ball
			row.mainCells.add(new BallCell());
			iv = new ImageView(context);
			iv.setImageResource(ballColor.getDrawableRes());
			iv.setBackgroundColor(Color.TRANSPARENT);
			// Background and label each get their own id from nextViewId. The background id is
			// kept on the cell so the click handler below can match a tapped view.
			viewId = nextViewId();
			iv.setId(viewId);
			row.mainCells.get(i).setViewId(viewId);
			params = new RelativeLayout.LayoutParams(ballSizePx, ballSizePx);
			iv.setLayoutParams(params);

			// the label of the ball
			tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			// The label starts on a random number, shown while the cell spins until the drawn
			// number is written. nextInt needs a positive bound, so the last ball number must
			// exceed the first.
			tv.setText(Integer.toString(lottery.getBallFirstNumber()
					+ mRandom
							.nextInt(lottery.getBallLastNumber() - lottery.getBallFirstNumber())));

			tv.setTextColor(ballColor.getTextColor());
			tv.setTypeface(null, BallTypeMapper.toTypefaceStyle(lottery.getFontFace()));
			tv.setTextSize(labelTextSize);
			labelId = nextViewId();
			tv.setId(labelId);
			row.mainCells.get(i).setLabelId(labelId);
			params = new RelativeLayout.LayoutParams(ballSizePx, ballSizePx);
			tv.setLayoutParams(params);

			// arrange the ball sections into a single layout that represents
			// the whole cell
			parentLayout = new RelativeLayout(context);
			parentLayout.setLayoutParams(new ActionBar.LayoutParams(ballSizePx, ballSizePx));
			parentLayout.addView(iv);
			parentLayout.addView(tv);

			row.mainCells.get(i).setBackground(iv);
			row.mainCells.get(i).setLabel(tv);
			row.mainCells.get(i).setLayout(parentLayout);

			// Animate slots that have no number yet
			if (row.getMainSlots().get(i).getNumber() == -1) {
				// Only undrawn slots spin. When the matching template slot is preselected, the
				// animation shows that fixed index on every repeat instead of a random value.
				animateSlot(row.getMainCells().get(i),
						mainSlots.get(i).isSelected(), mainSlots.get(i)
								.getIndex(), lottery.getBallFirstNumber(),
						lottery.getBallLastNumber());
			}

			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Look up the tapped cell; nothing is done with it
					int clickedId = v.getId();
					for (int rowPos = 0; rowPos < rows.size(); rowPos++) {
						for (int cellPos = 0; cellPos < rows.get(rowPos)
								.getMainSlots().size()
								&& rows.get(rowPos).getMainCells().get(cellPos)
										.getViewId() != clickedId; cellPos++) {
						}
					}
				}
			});
		}
		// The rest of the ball cells need to include a separator before the
		// first mega cell if present, if there are no mega balls there is no
		// divide line
		if ((lottery.getMegaNPicks() > 0)) {
			// The separator is 8 px wide, full height, with 10 px side margins and a transparent
			// background. It is created only when the lottery has mega picks, and PickAdapter adds
			// it only when the row has mega cells.
			ImageView separator = new ImageView(context);

			LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(8,
					LinearLayout.LayoutParams.MATCH_PARENT);
			separatorParams.setMargins(10, 0, 10, 0);
			separator.setLayoutParams(separatorParams);
			separator.setBackgroundColor(Color.TRANSPARENT);
			row.setSeparator(separator);
		}

		// get color info from pool
		ballColor = BallColors.getColor(lottery.getMegaBallColor());

		// Mega cells repeat the main cell construction with the mega colour and number range.
		// Their clicks are swallowed by an empty listener.
		for (int i = 0; i < lottery.getMegaNPicks(); i++) {
			// Add new cells for later use
			row.megaCells.add(new BallCell());
			iv = new ImageView(context);
			iv.setImageResource(ballColor.getDrawableRes());
			iv.setBackgroundColor(Color.TRANSPARENT);
			viewId = nextViewId();
			iv.setId(viewId);
			row.megaCells.get(i).setViewId(viewId);
			params = new RelativeLayout.LayoutParams(ballSizePx, ballSizePx);
			iv.setLayoutParams(params);

			tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setText(Integer.toString(lottery.getMegaBallFirstNumber()
					+ mRandom.nextInt(lottery.getMegaBallLastNumber() - lottery.getMegaBallFirstNumber())));

			tv.setTextColor(ballColor.getTextColor());
			tv.setTypeface(null, BallTypeMapper.toTypefaceStyle(lottery.getFontFace()));
			tv.setTextSize(labelTextSize);
			labelId = nextViewId();
			tv.setId(labelId);
			row.megaCells.get(i).setLabelId(labelId);
			params = new RelativeLayout.LayoutParams(ballSizePx, ballSizePx);
			tv.setLayoutParams(params);

			parentLayout = new RelativeLayout(context);
			parentLayout.setLayoutParams(new ActionBar.LayoutParams(ballSizePx, ballSizePx));
			parentLayout.addView(iv);
			parentLayout.addView(tv);

			row.megaCells.get(i).setBackground(iv);
			row.megaCells.get(i).setLabel(tv);
			row.megaCells.get(i).setLayout(parentLayout);

			// Animate slots that have no number yet
			if (row.getMegaSlots().get(i).getNumber() == -1) {
				animateSlot(row.getMegaCells().get(i), megaSlots.get(i)
						.isSelected(), megaSlots.get(i).getIndex(),
						lottery.getMegaBallFirstNumber(), lottery.getMegaBallLastNumber());
			}
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps on mega balls are ignored
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 3 with RESULT_OK hides the ad view and pauses ads directly. Any code other
		// than 1 or 3 goes to the billing helper first. It reaches the superclass only when the
		// helper exists and does not handle it.
		if ((requestCode == 1) && (resultCode == RESULT_OK)) {
			// Nothing to do for this result
		} else if (requestCode == 3) {
			// Ad removal purchase
			if (resultCode == RESULT_OK) {
				purchased = true;
				// apply it
				AdView adView = (AdView) findViewById(R.id.adView);
				adView.setVisibility(View.GONE);
				if (adController != null)
					adController.pauseAds();
			}
		} else if (billingHelper != null
				&& !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// Not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	/**
	 * A null purchase switches the prefs to show-none, and setupAds makes ads visible. With a
	 * purchase the prefs switch to show-all, the ad view is hidden and ads are paused. The branch
	 * reads the preference back, so it follows whatever PreferencesStore returns.
	 */
	private void applyPurchase(Purchase purchase) {

		purchased = false;
		if (purchase != null && isPurchaseAuthentic(purchase))
			purchased = true;

		if (purchased) {

			prefs.setShowAll(true);
			prefs.setShowNone(false);
		} else {
			prefs.setShowAll(false);
			prefs.setShowNone(true);
		}

		if (!prefs.isShowNone() && purchased) {
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
			if (adController != null)
				adController.pauseAds();

		} else {

			setupAds();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// ThemeHelper runs before super.onCreate and setContentView, ahead of any view inflation.
		context = this;
		ThemeHelper.applyTheme(context, R.style.MyThemeGreenDark);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_pick);

		context = this;

		ballSizePx = dpToPx(context, ballSizeDp);

		// The flip pivots on the cell centre; with 72 px cells that is (36, 36).
		pivotX = pivotY = ballSizePx / 2;

		prefs = new PreferencesStore(this);
		// Ads are hidden at once unless the show_ads string resource is exactly "true". setupAds
		// makes the same check before creating AdManager.
		if (!getString(R.string.show_ads).equals("true")) {
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
		}

		// Purchase Helper
		setupBilling();

		// Auto mode is restored here, but the ticker itself starts in onResume, which follows
		// onCreate.
		autoPickEnabled = prefs.isAutoMode();

		mHandler = new Handler();
		mRandom = new Random();

		// Db connection
		if (mDbAdapter != null)
			mDbAdapter.close();
		mDbAdapter = new LotteryDatabase(this);
		mDbAdapter.open();

		// The caller must pass the lottery row id as the long extra "LotteryId". With no extras,
		// or with an id the database cannot resolve (the default is -1), a message is shown and
		// the activity finishes.
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			Toast.makeText(getBaseContext(), R.string.warning_pass_title,
					Toast.LENGTH_LONG).show();
			finish();
		} else {

			// Get the target lottery
			long lotteryId = extras.getLong("LotteryId", -1);
			lottery = mDbAdapter.getLottery(lotteryId);
			if (lottery == null) {
				Log.e(TAG, getString(R.string.error_lottery_id));
				Toast.makeText(getBaseContext(),
						getString(R.string.error_lottery_id), Toast.LENGTH_LONG)
						.show();
				finish();
			} else {

				// Check if any modifications have been made to the balls
				int modifiedBallCount = mDbAdapter.countDrawingBalls(lottery
						.getRowId());

				// A count of -1 is handled as an error. A count of 0 skips loading, so balls stays
				// null for a lottery with no custom settings, and resetSlots and validateBalls
				// then ignore custom settings.
				if (modifiedBallCount == -1) {
					// Error with n modded balls
					Log.e(TAG,
							getString(R.string.error_n_modified_balls)
									+ lottery.getName());
					Toast.makeText(
							getBaseContext(),
							getString(R.string.error_n_modified_balls)
									+ lottery.getName(), Toast.LENGTH_LONG)
							.show();
					finish();
				} else if (modifiedBallCount != 0
						&& (balls = mDbAdapter.getDrawingBalls(lottery.getRowId())) == null) {
					// Some balls are modified, but they could not be loaded
					Log.e(TAG,
							getString(R.string.error_ball_info)
									+ lottery.getName());
					Toast.makeText(
							getBaseContext(),
							getString(R.string.error_ball_info)
									+ lottery.getName(), Toast.LENGTH_LONG)
							.show();
					finish();
				} else {

					// Remember this lottery
					prefs.setLastLotteryId(lotteryId);
					prefs.setLastLotteryType(1);
					prefs.setLastLotteryName(lottery.getName());

					// Order matters here. buildRecords fills mainRecords and megaRecords, which
					// resetSlots reads to prefill always balls. resetSlots must run before
					// validateBalls, which compares against the slot counts, and before
					// rebuildRows, which copies the slots into each row.
					buildRecords();

					// Set the title from the lottery name
					setTitle(lottery.getName() + getString(R.string.title_quick_pick));

					// rebuild the slots and balls
					resetSlots();

					// Validate enough free balls are present for how many picks are
					// required.
					if (!validateBalls()) {
						finish();
					}

					// Fill the dynamic array based on the selected number of picks
					rows = new ArrayList<QuickPick.DrawRow>();
					pickCount = prefs.getQuickPickCount();

					Spinner pickSpinner = (Spinner) findViewById(R.id.spNPicks);
					ArrayAdapter<CharSequence> pickCountAdapter = ArrayAdapter
							.createFromResource(this, R.array.nPicksArray,
									android.R.layout.simple_spinner_item);
					pickCountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					pickSpinner.setAdapter(pickCountAdapter);
					// The spinner lists pick counts starting at one, so the position is pickCount
					// - 1, and SpinnerListener maps back with position + 1.
					pickSpinner.setSelection(pickCount - 1);
					pickSpinner.setOnItemSelectedListener(new SpinnerListener());

					// Build and Array List and add n of the rows that correspond
					// with the spinner value
					rebuildRows();

					// Select a suitable text size for the ball labels
					if (Math.max(
							Integer.toString(
									lottery.getBallFirstNumber() + lottery.getBallCount())
									.length(), Integer.toString(
									lottery.getMegaBallFirstNumber() + lottery.getMegaBallCount())
									.length()) <= 2) {
						// Labels use 20 sp when both first+count values have at most two digits,
						// otherwise 18 sp. For example, first 1 with count 69 gives "70" and 20
						// sp, while count 99 gives "100" and 18 sp.
						labelTextSize = largeTextSp;
					} else {
						labelTextSize = smallTextSp;
					}

					// Cells are built after labelTextSize is chosen, because buildRow applies it
					// to every label.
					for (int i = 0; i < pickCount; i++) {
						buildRow(rows.get(i));
					}

					// Balls per row; the row is saved each time this many balls
					// have been drawn
					ballsPerRow = (mainSlots.size() + megaSlots.size());

					// Calculate the draw count, multiply up to get the draw max
					// from the per row result
					maxDraws = pickCount * ballsPerRow;
					// ballsPerRow also sets when drawNext writes a finished row to history. For
					// example, 5 main plus 1 mega gives 6, so 3 rows make maxDraws 18.
					drawCount = 0;

					// Configure listView
					listView = (ListView) findViewById(android.R.id.list);
					// drawNext updates cell views directly, so the adapter only places the cells
					// each row already owns.
					listView.setAdapter(adapter = new PickAdapter(context, rows));
					registerForContextMenu(listView);
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							openContextMenu(view);
						}
					});

					// Autopick state, init checkmark
					autoPickCheckMark = (ImageView) findViewById(R.id.ivAutoPickCheckMark);
					if (autoPickEnabled) {
						autoPickCheckMark.setVisibility(View.VISIBLE);
					} else {
						autoPickCheckMark.setVisibility(View.INVISIBLE);
					}

					Button autoPickButton = (Button) findViewById(R.id.button_pd_draw_auto_pick);
					autoPickButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each toggle is saved to prefs, so onCreate restores the mode next
							// time.
							autoPickEnabled = !autoPickEnabled;

							if (autoPickEnabled) {
								startAutoPick();
								autoPickCheckMark.setVisibility(View.VISIBLE);
							} else {
								stopAutoPick();
								autoPickCheckMark.setVisibility(View.INVISIBLE);
							}
							prefs.setAutoMode(autoPickEnabled);
						}
					});

					// Add listener to the buttons
					drawButton = (Button) findViewById(R.id.button_pd_Draw);
					drawButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Both draw buttons check the limit first and only show a toast once
							// every slot of every row has a number.
							if (drawCount >= maxDraws) {
								Toast.makeText(getBaseContext(),
										getString(R.string.all_drawn),
										Toast.LENGTH_LONG).show();
							} else {
								drawNext();
							}
						}
					});

					Button drawAllButton = (Button) findViewById(R.id.button_pd_DrawAll);
					drawAllButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (drawCount >= maxDraws) {
								Toast.makeText(getBaseContext(),
										getString(R.string.all_drawn),
										Toast.LENGTH_LONG).show();
							} else {
								drawAll();
							}
						}
					});

					Button clearButton = (Button) findViewById(R.id.bClear);
					clearButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							confirmClear();
						}
					});
				}
			}
		}
	}

	void logBillingError(String error) {
		Log.e(TAG, "In app billing Error: " + error);
		showErrorDialog(error);
	}

	void setBusy(boolean b) {
	}

	boolean isPurchaseAuthentic(Purchase purchase) {
		return true;
	}

	/**
	 * Creates one record per main and mega position with ball number -1, meaning no fixed ball.
	 * Always balls from the database then overwrite their positions, and a position at or beyond
	 * the pick count is skipped: with 5 main picks, a main always ball at position 5 is ignored.
	 * Records are appended, so a second call would add a second set.
	 */
	private void buildRecords() {
		int i;

		// Build an initial array of ball record info
		for (i = 0; i < lottery.getNPicks(); i++) {
			mainRecords.add(new Ticket(lottery.getRowId(), i, -1, false));
		}

		for (i = 0; i < lottery.getMegaNPicks(); i++) {
			megaRecords.add(new Ticket(lottery.getRowId(), i, -1, true));
		}

		// Get always ball amounts
		ArrayList<Ticket> alwaysBalls = mDbAdapter
				.getAlwaysBalls(lottery.getRowId());

		if (alwaysBalls != null) {
			for (i = 0; i < alwaysBalls.size(); i++) {
				if (alwaysBalls.get(i).isMega() == false) {
					// guard against out of range data
					if (alwaysBalls.get(i).getPosition() < lottery.getNPicks()) {
						mainRecords.get(alwaysBalls.get(i).getPosition())
								.setBallNumber(alwaysBalls.get(i).getBallNumber());
					}
				} else {

					if (alwaysBalls.get(i).getPosition() < lottery.getMegaNPicks()) {
						megaRecords.get(alwaysBalls.get(i).getPosition())
								.setBallNumber(alwaysBalls.get(i).getBallNumber());
					}
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.optionmenuperformdrawing, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDbAdapter.close();
		if (adController != null) {
			adController.destroyAds();
		}

		// Unregister purchase receiver
		if (purchaseReceiver != null)
			unregisterReceiver(purchaseReceiver);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		switch (item.getItemId()) {

		case R.id.menu_cleardrawing:
			confirmClear();
			break;
		case R.id.menu_share:
			shareDrawing();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adController != null) {
			adController.pauseAds();
		}

		// Pausing stops the ticker but leaves autoPickEnabled set, so onResume restarts it.
		stopAutoPick();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Ads resume when the inventory has not loaded yet or the show-none preference is set.
		if (!inventoryLoaded || prefs.isShowNone()) {
			if (adController != null)
				adController.resumeAds();
		}

		if (autoPickEnabled) {
			startAutoPick();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/* Shows random numbers on every repeat, or the fixed number if set */
	public final class DrawAnimationListener implements Animation.AnimationListener {
		/**
		 * On each repeat, label shows finalValue when useFinalValue is set. Otherwise it shows
		 * minValue plus a random offset below maxValue - minValue, which must be positive.
		 */
		TextView label;
		boolean useFinalValue = false;
		int finalValue = 0;
		int minValue = 0;
		int maxValue = 0;

		public DrawAnimationListener(TextView label, boolean useFinalValue,
				int finalValue, int minValue, int maxValue) {
			this.label = label;
			this.useFinalValue = useFinalValue;
			this.finalValue = finalValue;
			this.minValue = minValue;
			this.maxValue = maxValue;
		}

		@Override
		public void onAnimationEnd(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			label.setText(Integer.toString(useFinalValue ? finalValue : minValue
					+ mRandom.nextInt(maxValue - minValue)));
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	}

	/**
	 * Bundles the views of one ball: a coloured background image and a number label stacked in a
	 * RelativeLayout. Ids are -1 until buildRow assigns them, and the stored FlipAnimation lets
	 * other code restart the same spin.
	 */
	class BallCell {
		ImageView background;
		TextView label;
		int viewId;
		int labelId;
		FlipAnimation animation;
		RelativeLayout layout;

		public BallCell() {
			background = null;
			label = null;
			viewId = -1;
			labelId = -1;
			animation = null;
			layout = null;
		}

		public RelativeLayout getLayout() {
			return layout;
		}

		public void setViewId(int value) {
			viewId = value;
		}

		public void setBackground(ImageView background) {
			this.background = background;
		}

		public void setLayout(RelativeLayout layout) {
			this.layout = layout;
		}

		public void setLabel(TextView label) {
			this.label = label;
		}

		public void setAnimation(FlipAnimation animation) {
			this.animation = animation;
		}

		public ImageView getBackground() {
			return background;
		}

		public void setLabelId(int labelId) {
			this.labelId = labelId;
		}

		public TextView getLabel() {
			return label;
		}

		public FlipAnimation getAnimation() {
			return animation;
		}

		public int getViewId() {
			return viewId;
		}
	}

	public class SpinnerListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// A new count rebuilds everything from scratch: cursors are zeroed, pools and slots
			// rebuilt, new rows and cells created and drawCount reset, so any drawn numbers are
			// discarded.
			pickCount = position + 1;
			prefs.setQuickPickCount(pickCount);

			// Reset the counters to ensure the set is back to factory settings
			megaIndex = mainIndex = rowIndex = 0;
			resetSlots();
			// Build and Array List and add n of the rows that correspond with
			// the spinner value
			rebuildRows();

			for (int i = 0; i < pickCount; i++) {
				buildRow(rows.get(i));
			}

			// Calculate the draw count, multiply up to get the draw max
			// from the per row result
			maxDraws = pickCount * (mainSlots.size() + megaSlots.size());
			drawCount = 0;

			// Configure listView
			listView = (ListView) findViewById(android.R.id.list);
			listView.setAdapter(adapter = new PickAdapter(context, rows));
			registerForContextMenu(listView);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					openContextMenu(view);
				}
			});
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing.
		}
	}

	public class PickAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		ArrayList<DrawRow> rows;

		public PickAdapter(Context context, ArrayList<DrawRow> rows) {

			this.rows = rows;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int i) {
			return rows.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates quick_pick_row only when no view is recycled, and caches its flowBalls
			// container in a RowHolder tag. The container is emptied every time because a recycled
			// row view may still hold another row's cells. The row then records the container it
			// now lives in.
			RowHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.quick_pick_row,
						parent, false);
				holder = new RowHolder();

				holder.container = (ViewGroup) convertView
						.findViewById(R.id.flowBalls);

				convertView.setTag(holder);
			} else {
				// Get the RowHolder associated with this row
				holder = (RowHolder) convertView.getTag();
			}

			holder.container.removeAllViews();
			rows.get(position).setContainer(holder.container);

			for (int i = 0; i < rows.get(position).getMainCells().size(); i++) {
				rows.get(position).getContainer()
						.addView(
								rows.get(position).getMainCells().get(i)
										.getLayout(),
								new ActionBar.LayoutParams(ballSizePx,
										ballSizePx));

				// Undrawn cells restart their stored spin. Drawn cells stop animating and show the
				// slot number, so a row scrolled back into view matches its slots.
				if (rows.get(position).getMainSlots().get(i).getNumber() == -1) {
					rows.get(position)
							.getMainCells()
							.get(i)
							.getBackground()
							.startAnimation(
									rows.get(position).getMainCells().get(i)
											.getAnimation());

					rows.get(position)
							.getMainCells()
							.get(i)
							.getLabel()
							.startAnimation(
									rows.get(position).getMainCells().get(i)
											.getAnimation());
				} else {
					// results are populated, set 'em and clear the animations
					rows.get(position).getMainCells().get(i).getBackground()
							.clearAnimation();
					rows.get(position).getMainCells().get(i).getLabel()
							.clearAnimation();
					rows.get(position)
							.getMainCells()
							.get(i)
							.getLabel()
							.setText(
									Integer.toString(rows.get(position)
											.getMainSlots().get(i).getNumber()));
				}
			}
			// The separator sits between the last main cell and the first mega cell.
			if (rows.get(position).getMegaCells().size() > 0) {
				// add the indicator for the start of mega cells if present
				rows.get(position).getContainer().addView(
						rows.get(position).getSeparator());
			}
			for (int i = 0; i < rows.get(position).getMegaCells().size(); i++) {

				rows.get(position)
						.getContainer()
						.addView(
								rows.get(position).getMegaCells().get(i)
										.getLayout(),
								new ActionBar.LayoutParams(ballSizePx,
										ballSizePx));

				if (rows.get(position).getMegaSlots().get(i).getNumber() == -1) {
					rows.get(position)
							.getMegaCells()
							.get(i)
							.getBackground()
							.startAnimation(
									rows.get(position).getMegaCells().get(i)
											.getAnimation());
					rows.get(position)
							.getMegaCells()
							.get(i)
							.getLabel()
							.startAnimation(
									rows.get(position).getMegaCells().get(i)
											.getAnimation());
				} else {
					// results are populated, set 'em and clear the animations
					rows.get(position).getMegaCells().get(i).getBackground()
							.clearAnimation();
					rows.get(position).getMegaCells().get(i).getLabel()
							.clearAnimation();
					rows.get(position)
							.getMegaCells()
							.get(i)
							.getLabel()
							.setText(
									Integer.toString(rows.get(position)
											.getMegaSlots().get(i).getNumber()));
				}
			}
			return convertView;
		}

		class RowHolder {

			ViewGroup container;

		}
	}

	/**
	 * Discards all rows and creates pickCount new ones, each copied from the current template
	 * slots. buildRow must follow, because getView reads each row's cell lists.
	 */
	private void rebuildRows() {
		// Build and Array List and add n of the rows that correspond with the
		// spinner value
		rows.clear();
		for (int i = 0; i < pickCount; i++) {
			rows.add(new DrawRow());
			saveRowState(i);
		}
	}

	private void shareDrawing() {
		// Every remaining slot is filled first, so the shared rows are complete.
		drawAll();

		LotteryShare lotteryShare = new LotteryShare(context);
		lotteryShare.shareQuickPicks(lottery, rows);

	}

	/**
	 * Rebuilds the ball pools and the template slots for one row. Pools start with every number
	 * from the first number upward, with odds 1 and active. Custom settings are then copied by
	 * number, unlucky numbers deactivated, fixed always balls placed by position, and
	 * random-location always balls put into free slots. Pools are rebuilt per row, so a lottery
	 * without repeats only avoids duplicates within a row.
	 */
	private void resetSlots() {

		// Prepare a fresh set of balls
		if (mainBalls != null) {
			mainBalls.clear();
		} else {
			mainBalls = new ArrayList<Ball>();
		}

		// A ball's pool index equals its number minus the first number; with first number 1,
		// mainBalls[0] holds 1. Later code relies on this to deactivate a ball by number.
		for (int i = 0; i < lottery.getBallCount(); i++) {

			mainBalls.add(new Ball(-1, lottery.getBallFirstNumber() + i, 1,
					BallType.None, -1, -1, -1, -1, -1, -1, -1, true));
		}

		if (megaBalls != null) {
			megaBalls.clear();
		} else {
			megaBalls = new ArrayList<Ball>();
		}

		for (int i = 0; i < lottery.getMegaBallCount(); i++) {

			megaBalls.add(new Ball(-1, lottery.getMegaBallFirstNumber() + i, 1,
					BallType.None, -1, -1, -1, -1, -1, -1, -1, true));
		}

		// fresh slots

		if (mainSlots == null) {
			// Existing lists are reused and cleared, so anyone holding them sees the new contents.
			// Each slot starts unselected, with index and number -1.
			mainSlots = new ArrayList<NumberPick>();
			mainIndex = 0;
		} else {
			mainSlots.clear();
		}
		for (int i = 0; i < lottery.getNPicks(); i++) {

			mainSlots.add(new NumberPick(false, -1, -1));
		}
		// get mega

		if (megaSlots == null) {
			megaSlots = new ArrayList<NumberPick>();
			megaIndex = 0;
		} else {
			megaSlots.clear();
		}
		for (int i = 0; i < lottery.getMegaNPicks(); i++) {
			megaSlots.add(new NumberPick(false, -1, -1));
		}

		// Copy the modified ball settings onto the pools
		int i, j;
		// Each inner loop matches only by number and stops at its first hit. A custom ball whose
		// number lies in both the main and the mega range therefore updates both pools.
		if (balls != null) {

			for (i = 0; i < balls.size(); i++)

			{
				for (j = 0; j < mainBalls.size(); j++) {

					if (balls.get(i).getNumber() == mainBalls.get(j).getNumber()) {
						mainBalls.get(j).setType(balls.get(i).getType());
						mainBalls.get(j).setOdds(balls.get(i).getOdds());
						mainBalls.get(j).setPositionAlways(balls.get(i).getPositionAlways());
						mainBalls.get(j).setPositionRandom(balls.get(i).getPositionRandom());
						break;
					}
				}

				for (j = 0; j < megaBalls.size(); j++) {

					if (balls.get(i).getNumber() == megaBalls.get(j).getNumber()) {
						megaBalls.get(j).setType(balls.get(i).getType());
						megaBalls.get(j).setOdds(balls.get(i).getOdds());
						megaBalls.get(j).setMegaPositionAlways(balls.get(i).getMegaPositionAlways());
						megaBalls.get(j).setMegaPositionRandom(balls.get(i).getMegaPositionRandom());
						break;
					}
				}
			}

			// Mark unlucky numbers
			for (i = 0; i < balls.size(); i++) {
				// Unlucky numbers become inactive in every pool that holds them, so they carry
				// zero weight in the draw.
				if (balls.get(i).getType() == BallType.Unlucky) {
					for (j = 0; j < mainBalls.size(); j++) {
						if (mainBalls.get(j).getNumber() == balls.get(i)
								.getNumber()) {
							mainBalls.get(j).setActive(false);
						}
					}
					for (j = 0; j < megaBalls.size(); j++) {
						if (megaBalls.get(j).getNumber() == balls.get(i)
								.getNumber()) {
							megaBalls.get(j).setActive(false);
						}
					}
				}
			}
		}
		// Prefill the slots with the always balls
		for (i = 0; i < lottery.getNPicks(); i++) {

			// A fixed always ball selects its slot and stores the number in index, and
			// drawFromMain later copies index into number. The pool lookup needs the number to lie
			// within the lottery's range.
			if (mainRecords.get(i).getBallNumber() != -1) {
				mainSlots.get(i).setIndex(mainRecords.get(i).getBallNumber());
				mainSlots.get(i).setSelected(true);
				if (!lottery.isPicksRepeat())
					mainBalls.get(
							mainRecords.get(i).getBallNumber()
									- lottery.getBallFirstNumber()).setActive(false);
			}
		}
		for (i = 0; i < lottery.getMegaNPicks(); i++) {

			if (megaRecords.get(i).getBallNumber() != -1) {

				megaSlots.get(i).setIndex(megaRecords.get(i).getBallNumber());
				megaSlots.get(i).setSelected(true);
				if (!lottery.isMegaPicksRepeat())
					megaBalls.get(
							megaRecords.get(i).getBallNumber()
									- lottery.getMegaBallFirstNumber()).setActive(false);
			}
		}
		/*
		 * Now place the random location always balls into free slots. This is
		 * so it is clear which balls are intended to be excluded vs. left open
		 * to luck.
		 */

		// Find how many slots are available

		int available = 0;
		for (i = 0; i < mainSlots.size(); i++) {
			if (mainSlots.get(i).isSelected() == false)
				available++;
		}
		int availableMega = 0;
		for (i = 0; i < megaSlots.size(); i++) {
			if (megaSlots.get(i).isSelected() == false)
				availableMega++;
		}

		int max = 0;
		int select = 0;
		int x = 0;

		Random randomGen = new Random();

		// If any balls were randomized
		if (balls != null) {

			for (i = 0; i < balls.size(); i++) {
				if (balls.get(i).getType() == BallType.RandomLocationAlways) {
					max = 0;
					boolean main = false;
					boolean mega = false;
					// The range decides whether the ball may land in main slots, mega slots or
					// both; max totals the free slots it may use.
					if ((balls.get(i).number >= lottery.getBallFirstNumber())
							&& (balls.get(i).number <= lottery.getBallLastNumber())) {
						main = true;
						max += available;
					}
					if ((balls.get(i).number >= lottery.getMegaBallFirstNumber())
							&& (balls.get(i).number <= lottery.getMegaBallLastNumber())) {
						max += availableMega;
						mega = true;
					}

					if (max > 0) {
						// select picks one free slot, counting main slots first and then mega
						// slots, while x counts free slots as they are passed. Example: 3 free
						// main slots and 1 free mega slot give max 4. With select 3, the main loop
						// ends with x at 3, and the mega loop places the ball in the first free
						// mega slot. With max 0 the ball is left unplaced.
						select = randomGen.nextInt(max);
						boolean found = false;
						x = 0;
						if (main) {
							for (j = 0; j < mainSlots.size(); j++) {
								if (mainSlots.get(j).isSelected() == false) {
									if (x == select) {
										mainSlots.get(j).setSelected(true);
										mainSlots.get(j).setIndex(
												balls.get(i).getNumber());
										found = true;
										if (!lottery.isPicksRepeat())
											mainBalls
													.get(balls.get(i)
															.getNumber() - lottery
															.getBallFirstNumber())
													.setActive(false);
										available--;// one less available
										break;
									}
									x++;
								}
							}
						}
						if (!found)// if main didnt succeed, check
						// mega
						{
							if (mega) {
								for (j = 0; j < megaSlots.size(); j++) {
									if (megaSlots.get(j).isSelected() == false) {
										if (x == select) {
											megaSlots.get(j).setSelected(true);
											megaSlots.get(j)
													.setIndex(
															balls.get(i)
																	.getNumber());
											if (!lottery.isMegaPicksRepeat())
												megaBalls
														.get(balls
																.get(i)
																.getNumber() - lottery
																.getMegaBallFirstNumber())
														.setActive(false);

											availableMega--;// one less
											// available
											break;
										}
										x++;
									}
								}
							}
						}
					}
				}
			}
		}
		// Both slot cursors restart at the first slot; rowIndex is left for the caller.
		mainIndex = megaIndex = 0;
	}

	private void confirmClear() {
		// Confirm
		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				QuickPick.this);
		alertbox.setMessage(R.string.warning_clear_drawing);
		alertbox.setPositiveButton(R.string.ok,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Rebuilds the template, restarts every cell's stored spin and sets every
						// row slot number back to -1. Selected flags and indexes already in the
						// rows are kept, so fixed balls come back on the next draw. The counters
						// reset so drawing starts again at the first row.
						resetSlots();
						for (int j = 0; j < rows.size(); j++) {

							for (int i = 0; i < rows.get(j).getMainSlots()
									.size(); i++) {

								rows.get(j)
										.getMainCells()
										.get(i)
										.getBackground()
										.startAnimation(
												rows.get(j).getMainCells()
														.get(i).getAnimation());
								rows.get(j)
										.getMainCells()
										.get(i)
										.getLabel()
										.startAnimation(
												rows.get(j).getMainCells()
														.get(i).getAnimation());
								rows.get(j).getMainSlots().get(i)
										.setNumber(-1);
							}

							for (int i = 0; i < rows.get(j).getMegaSlots()
									.size(); i++) {
								rows.get(j)
										.getMegaCells()
										.get(i)
										.getBackground()
										.startAnimation(
												rows.get(j).getMegaCells()
														.get(i).getAnimation());
								rows.get(j)
										.getMegaCells()
										.get(i)
										.getLabel()
										.startAnimation(
												rows.get(j).getMegaCells()
														.get(i).getAnimation());
								rows.get(j).getMegaSlots().get(i)
										.setNumber(-1);
							}

						}
						megaIndex = mainIndex = rowIndex = drawCount = 0;

					}
				});
		alertbox.setNegativeButton(R.string.cancel, null);
		alertbox.show();
	}

	/**
	 * Places one ball in the current row and moves the cursor, filling main slots before mega
	 * slots. A slot that already has a number is skipped by recursing. When both lists are used
	 * up, the row advances, the template is rebuilt and copied into the new row, and that row's
	 * first ball is drawn in the same call.
	 */
	void drawNext() {

		// stop runaway draws (check for max balls etc)
		if (drawCount >= maxDraws) {
			Toast.makeText(getBaseContext(), getString(R.string.all_drawn),
					Toast.LENGTH_LONG).show();
		} else {

			if ((mainIndex >= mainSlots.size())
					&& (megaIndex >= megaSlots.size())) {
				// Move to the next row (if possible) and draw its first ball
				rowIndex++;
				if (rowIndex < pickCount) {
					resetSlots();

					// saveRowState overwrites the new row's slots with the fresh template,
					// including newly chosen positions for random-location always balls.
					saveRowState(rowIndex);
					megaIndex = 0;
					mainIndex = 0;

					drawNext();
				}

			} else if (mainIndex >= mainSlots.size()) {
				// Draw mega balls only, since the mains are already complete

				if (rows.get(rowIndex).getMegaSlots().get(megaIndex)
						.getNumber() == -1) {

					if (drawFromMega(true)) {

						// The cursor has already advanced, so megaIndex - 1 is the cell just
						// filled: its spin stops and it shows the drawn number.
						if (megaIndex > 0) {

							if (rows.get(rowIndex).getMegaCells() != null) {

								rows.get(rowIndex).getMegaCells()
										.get(megaIndex - 1).getBackground()
										.clearAnimation();
								rows.get(rowIndex).getMegaCells()
										.get(megaIndex - 1).getLabel()
										.clearAnimation();
								rows.get(rowIndex)
										.getMegaCells()
										.get(megaIndex - 1)
										.getLabel()

										.setText(
												Integer.toString(rows
														.get(rowIndex)
														.getMegaSlots()
														.get(megaIndex - 1)
														.getNumber()));

							}
						}
					}
				} else {

					megaIndex++;
					drawNext(); // slot already has a number, move on
				}

			} else {
				// Draw main
				if (rows.get(rowIndex).getMainSlots().get(mainIndex).getNumber() == -1) {

					if (drawFromMain(false)) {

						// As with mega, mainIndex - 1 is the cell just filled by drawFromMain.
						if (mainIndex > 0 && rows.get(rowIndex).getMainCells() != null) {

							rows.get(rowIndex).getMainCells()
									.get(mainIndex - 1).getBackground()
									.clearAnimation();
							rows.get(rowIndex).getMainCells()
									.get(mainIndex - 1).getLabel()
									.clearAnimation();
							rows.get(rowIndex)
									.getMainCells()
									.get(mainIndex - 1)
									.getLabel()
									.setText(
											Integer.toString(rows.get(rowIndex)
													.getMainSlots()
													.get(mainIndex - 1)
													.getNumber()));
						}
					}

				} else {
					mainIndex++;
					drawNext(); // slot already has a number, move on

				}
			}

			// Save each time a full row's worth of balls has been drawn
			if ((rowIndex < pickCount) && (drawCount % ballsPerRow == 0)) {

				// With 6 balls per row this fires when drawCount reaches 6, 12 and 18. rowIndex
				// still points at the row just completed, because the row advances only on the
				// next call.
				mDbAdapter.insertHistory(rows.get(rowIndex).getMainSlots(),
						rows.get(rowIndex).getMegaSlots(), lottery);
			}
		}

	}

	/**
	 * Repeats drawNext until every slot is drawn. It stops early when a call places nothing, such
	 * as when a pool has no active weight left.
	 */
	private void drawAll() {

		while (drawCount < maxDraws) {
			int before = drawCount;
			drawNext();
			// Stop when no ball could be placed, so the loop can't spin forever
			if (drawCount == before)
				break;
		}
	}

	/*
	 * Validate that there are enough balls to save the six results and the mega
	 * if present
	 */
	private boolean validateBalls() {

		// Counts free balls as the range size minus the unlucky numbers in that range, and
		// compares them with the template slot counts. Example: 49 main balls with 45 unlucky
		// leave 4, fewer than 6 slots, so the check fails with a toast. A main shortage is
		// reported before a mega shortage.
		boolean ret = false;
		int freeBalls, freeMegaBalls;

		freeBalls = lottery.getBallCount();
		freeMegaBalls = lottery.getMegaBallCount();

		if (balls != null) {
			// One less free for every unlucky ball present

			for (int i = 0; i < balls.size(); i++) {
				if (balls.get(i).getType() == BallType.Unlucky) {
					if ((balls.get(i).getNumber() >= lottery.getBallFirstNumber() && (balls
							.get(i).getNumber() <= lottery.getBallLastNumber())))
						freeBalls--;
					if ((balls.get(i).getNumber() >= lottery.getMegaBallFirstNumber() && (balls
							.get(i).getNumber() <= lottery.getMegaBallLastNumber())))
						freeMegaBalls--;
				}
			}
		}

		if (freeBalls < mainSlots.size()) {

			Log.e(TAG,
					"Error - Not enough balls for the number of results, you may have set too many balls to unlucky. Must edit and fix this lottery before the dawing can be shown");
			Toast.makeText(getBaseContext(), R.string.warning_n_balls,
					Toast.LENGTH_LONG).show();

		} else if (freeMegaBalls < megaSlots.size()) {

			Log.e(TAG,
					"Error - Not enough mega balls for the number of results, you may have set too many balls to unlucky. Must edit and fix this lottery before the dawing can be shown");
			Toast.makeText(getBaseContext(), R.string.warning_n_mega_balls,
					Toast.LENGTH_LONG).show();

		} else {

			ret = true;
		}

		return ret;
	}

	/*
	 * Fill the next main slot of the current row, returns true if a number was
	 * placed
	 */
	private boolean drawFromMain(boolean fixedLocation) {

		// Fills rows[rowIndex] at mainIndex. A preselected slot takes its fixed index as the
		// number; otherwise a ball is chosen with probability equal to its odds over the total
		// odds of active balls. Returns false and leaves the cursors unchanged when the limit is
		// reached or no active weight remains.
		int index;
		boolean ret = false;

		ArrayList<NumberPick> thisRowsMainSlots = rows.get(rowIndex)
				.getMainSlots();

		if (drawCount >= maxDraws) {
			Toast.makeText(getBaseContext(), getString(R.string.all_drawn),
					Toast.LENGTH_LONG).show();
		} else {
			// There are more draws to do
			if (thisRowsMainSlots.get(mainIndex).isSelected() == true) {
				// A user pick, store it
				if (lottery.isPicksRepeat() == false)
					mainBalls.get(
							thisRowsMainSlots.get(mainIndex).getIndex()
									- lottery.getBallFirstNumber()).setActive(false);

				thisRowsMainSlots.get(mainIndex).setNumber(
						thisRowsMainSlots.get(mainIndex).getIndex());
				mainIndex++;
				drawCount++;
				ret = true;
			} else
			// no user picks to deal with, draw normally
			{
				int x = 0;

				mainWeightTotal = 0;
				for (index = 0; index < mainBalls.size(); index++) {
					if (mainBalls.get(index).isActive())
						mainWeightTotal += mainBalls.get(index).getOdds();
				}

				megaWeightTotal = 0;
				for (index = 0; index < megaBalls.size(); index++) {
					if (megaBalls.get(index).isActive())
						megaWeightTotal += megaBalls.get(index).getOdds();
				}

				// Easy error, trying to draw from set of empty balls
				if (mainWeightTotal <= 0) {
					Toast.makeText(getBaseContext(),
							R.string.no_balls_to_draw, Toast.LENGTH_LONG)
							.show();
				} else {
					x = mRandom.nextInt(mainWeightTotal);
					int tot = 0;

					// Walks the active balls, adding up odds until x falls below the running
					// total. Example: odds 1, 3, 1 give a total of 5; x = 0 picks the first ball,
					// x = 1 to 3 the second, and x = 4 the third.
					for (index = 0; index < mainBalls.size(); index++) {
						if (mainBalls.get(index).isActive()) {

							tot += mainBalls.get(index).odds;
							if (x < tot) {

								thisRowsMainSlots.get(mainIndex++)
										.setNumber(mainBalls.get(index).getNumber());

								drawCount++;

								// Take the ball out of the pool unless the
								// lottery keeps it
								if (lottery.isPicksRepeat() == false) {
									mainWeightTotal -= mainBalls.get(index).odds;

									mainBalls.get(index).setActive(false);
								}

								ret = true;
								break;
							}
						}
					}
				}
			}
		}
		return ret;
	}

	/*
	 * Fill the next mega slot of the current row, returns true if a number was
	 * placed
	 */
	private boolean drawFromMega(boolean fixedLocation) {
		int index;
		boolean ret = false;

		ArrayList<NumberPick> thisRowsMegaSlots = rows.get(rowIndex)
				.getMegaSlots();

		if (drawCount >= maxDraws) {
			Toast.makeText(getBaseContext(), getString(R.string.all_drawn),
					Toast.LENGTH_LONG).show();
		} else {
			// There are more draws to do

			if (thisRowsMegaSlots.get(megaIndex).isSelected()) {

				// A user pick, store it

				if (lottery.isMegaPicksRepeat() == false)
					megaBalls.get(
							thisRowsMegaSlots.get(megaIndex).getIndex()
									- lottery.getMegaBallFirstNumber()).setActive(false);

				thisRowsMegaSlots.get(megaIndex).setNumber(
						thisRowsMegaSlots.get(megaIndex).getIndex());
				megaIndex++;
				drawCount++;
				ret = true;
			} else {

				int x = 0;

				// Recalculate total of remaining mega balls
				megaWeightTotal = 0;
				for (index = 0; index < megaBalls.size(); index++) {
					if (megaBalls.get(index).isActive())
						megaWeightTotal += megaBalls.get(index).getOdds();
				}

				// Easy mistake, trying to draw from set of empty mega balls
				if (megaWeightTotal <= 0) {
					Toast.makeText(getBaseContext(),
							R.string.no_balls_to_draw, Toast.LENGTH_LONG)
							.show();
				} else {
					x = mRandom.nextInt(megaWeightTotal);
					int tot = 0;

					for (index = 0; index < megaBalls.size(); index++) {
						// inactive balls as zero odds
						if (megaBalls.get(index).isActive()) {

							tot += megaBalls.get(index).odds;
							if (x < tot) {

								thisRowsMegaSlots.get(megaIndex++)
										.setNumber(megaBalls.get(index).getNumber());

								drawCount++;

								// Take the ball out of the pool unless the
								// lottery keeps it
								if (lottery.isMegaPicksRepeat() == false) {
									megaBalls.get(index).setActive(false);

									megaWeightTotal -= megaBalls.get(index).odds;
								}

								ret = true;
								break;
							}
						}
					}
				}
			}
		}

		return ret;
	}

	void showErrorDialog(String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(message);

		alert.setNeutralButton("OK", null);

		alert.create().show();
	}

	/**
	 * autoPickRunning prevents a second ticker chain. The first run happens synchronously here and
	 * schedules the rest.
	 */
	private void startAutoPick() {
		if (!autoPickRunning) {
			autoPickRunning = true;
			autoPickTicker.run();
		}
	}

	/**
	 * Removes any pending tick and clears the flag even when no ticker was running.
	 */
	private void stopAutoPick() {
		if (autoPickRunning) {
			mHandler.removeCallbacks(autoPickTicker);
		}
		autoPickRunning = false;
	}

	/** Purchase Helper **/
	// Does the user have the premium upgrade?
	boolean purchased = false;

	/**
	 * Always records show-none in prefs. AdManager is created only once, and only when the
	 * show_ads resource is "true"; later calls leave the existing controller alone.
	 */
	private void setupAds() {
		// Build the adcontroller
		prefs.setShowNone(true);
		if (adController == null && getString(R.string.show_ads).equals("true")) {

			AdView adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			adController = new AdManager(context, adView,
					(TextView) findViewById(R.id.tvLoading));
			adController.checkReminder();
		}

	}

	// Billing Stuff
	IabHelper billingHelper;

	IabBroadcastReceiver purchaseReceiver;

	// Has the inventory query completed?
	boolean inventoryLoaded;

	// Callback for the inventory query
	IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		// A disposed helper or a failed query falls back to ads. On success inventoryLoaded is
		// set, which onResume checks, and applyPurchase receives the inventory's purchase for the
		// SKU; a null purchase leads to ads there.
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			if (billingHelper == null) {

				setupAds();

				return;
			}
			// Is it a failure?
			if (result.isFailure()) {
				logBillingError(getString(R.string.purchase_failed_query_inventory));
				// No problem, still show an ad
				setupAds();
			} else {
				inventoryLoaded = true;
				Purchase purchase = inventory.getPurchase("sku_lotto_loot_purchase_full");

				// Will set the correct mode
				applyPurchase(purchase);
				setBusy(false);
			}

		}
	};

	// Reload inventory
	@Override
	public void receivedBroadcast() {
		// IabBroadcastReceiver calls this when purchases change. The helper reports an in-progress
		// async operation as an exception, which becomes an error dialog rather than a queued
		// query.
		try {
			billingHelper.queryInventoryAsync(inventoryListener);
		} catch (IabHelper.IabAsyncInProgressException e) {
			logBillingError("Couldn't determine which items have been purchased, try again");
		}

	}

	/**
	 * Setup is asynchronous. On success it registers the purchase-update receiver and queries the
	 * inventory; on failure it shows an error and turns ads on. The receiver is created only on
	 * success, so onDestroy unregisters it only in that case.
	 */
	private void setupBilling() {

		// The key string handed to IabHelper is built at runtime by LabelHelper.
		String tmp = LabelHelper.buildLabel(context);

		billingHelper = new IabHelper(this, tmp);

		// Turn on the helper's debug flag outside of production builds
		if (context.getString(R.string.isProduction).equalsIgnoreCase("false")) {
			billingHelper.enableDebugLogging(true);
		}

		billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					@Override
					public void onIabSetupFinished(IabResult result) {

						if (!result.isSuccess()) {
							logBillingError("Couldn't determine purchases, result: "
									+ result);
							setupAds();
							// Not set up, load an ad and leave it running
						} else {
							if (billingHelper != null) {
								purchaseReceiver = new IabBroadcastReceiver(
										QuickPick.this);

								// Prepare a broadcast receiver
								IntentFilter intentFilter = new IntentFilter();
								intentFilter
										.addAction("com.android.vending.billing.PURCHASES_UPDATED");
								registerReceiver(purchaseReceiver,
										intentFilter);

								try {
									billingHelper
											.queryInventoryAsync(inventoryListener);
								} catch (IabHelper.IabAsyncInProgressException e) {
									logBillingError("Error querying inventory, try again");
								}

							}
						}
					}
				});
	}

	// Listener that's called when we finish purchasing
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Ignored once the helper is gone. Failures show an error and return. A purchase of the
		// full-version SKU shows the thanks message and goes through applyPurchase, which hides
		// the ads.
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (billingHelper == null)
				return;

			// If fails
			if (result.isFailure()) {
				logBillingError("Error purchasing: " + result);

				setBusy(false);
				return;
			}
			if (!isPurchaseAuthentic(purchase)) {
				logBillingError("Error purchasing. Authenticity verification failed.");

				setBusy(false);
				return;
			}

			if (purchase.getSku().equals("sku_lotto_loot_purchase_full")) {
				// The premium version is purchased, hide all ads
				showErrorDialog(getString(R.string.purchase_thanks));
				applyPurchase(purchase);

				setBusy(false);
			}

		}
	};
}
