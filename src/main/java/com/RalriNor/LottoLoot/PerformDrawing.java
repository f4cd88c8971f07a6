/*
 * Runs one drawing for the lottery named by the "LotteryId" extra. onCreate loads the lottery and
 * its modified balls from LotteryDatabase. resetDrawing then builds the main and mega pools and
 * empty picks, placing the always balls first. Each draw comes from a button, a shake or the
 * auto-pick timer and goes through drawNext, which fills picks in order, main before mega, by
 * weighted random choice, hands the pick to the board and saves the drawing to history after the
 * last one. Billing runs alongside, and its setup and inventory query decide whether the banner ad
 * is set up or hidden.
 */
package com.RalriNor.LottoLoot;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.RalriNor.AppRes.ThemeHelper;
import com.RalriNor.Graphics.GraphicsController;
import com.RalriNor.Purchase.IabBroadcastReceiver;
import com.RalriNor.Purchase.IabHelper;
import com.RalriNor.Purchase.IabResult;
import com.RalriNor.Purchase.Inventory;
import com.RalriNor.Purchase.Purchase;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Draws one row of picks for a lottery: the balls tumble on the board and each drawn ball rolls
 * out of it onto the track.
 */
public class PerformDrawing extends AppCompatActivity implements ShakeListener,
        IabBroadcastReceiver.IabBroadcastListener {

    private final static String TAG = PerformDrawing.class.getSimpleName();

    // Kept for ShakeDetector, which has no context of its own
    private static Context appContext;

    /**
     * Null until some PerformDrawing has run onCreate; after that it holds the application
     * context, which outlives any one screen.
     */
    public static Context getAppContext() {
        return appContext;
    }

    // About the time a revealed ball takes to roll out of the board onto its row
    private final long autoPickDelayMs = 3000;

    Context context;
    PreferencesStore prefs;
    LootItem lottery;
    private LotteryDatabase mDbAdapter = null;

    ArrayList<Ball> balls; // the lottery's modified balls, null if none
    ArrayList<Ball> mainBalls; // pool of main balls
    ArrayList<Ball> megaBalls; // pool of mega balls
    /**
     * One NumberPick per pick: setIndex holds a preset always ball, and getNumber stays -1 until
     * the pick is drawn, which showPicks relies on.
     */
    ArrayList<NumberPick> mainPicks;
    ArrayList<NumberPick> megaPicks;
    /**
     * Picks drawn so far. Main picks come first and mega picks after, so with 5 main and 2 mega
     * picks, drawCount 5 means mega pick 0.
     */
    int drawCount;
    /**
     * Total of main and mega picks; drawNext never lets drawCount go past it.
     */
    int maxDraws;

    GraphicsController board;
    TextView picksText;
    ImageView autoPickCheckMark;
    AdManager adController;
    Random mRandom = new Random();
    private Handler mHandler = new Handler();
    private boolean autoPickRunning = false;
    private boolean autoPickEnabled = false;

    // Draws one ball per tick while draws remain
    Runnable autoPickTicker = new Runnable() {
        @Override
        public void run() {
            // The ticker reposts itself even when all picks are drawn, so only stopAutoPick ends
            // it; this check just skips the draw and its toast.
            if (drawCount < maxDraws) {
                drawNext(true);
            }
            mHandler.postDelayed(this, autoPickDelayMs);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        context = this;
        appContext = getApplicationContext();
        // The theme is set before super.onCreate so the layout inflates with it; MyThemeGreenDark
        // is used only when no theme is saved.
        ThemeHelper.applyTheme(context, R.style.MyThemeGreenDark);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.perform_drawing);

        prefs = new PreferencesStore(this);
        // The ad view is hidden when the show_ads string is not "true", and setupAds checks the
        // same string before it builds an AdManager.
        if (!getString(R.string.show_ads).equals("true")) {
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
        }

        // Purchase Helper
        setupBilling();

        // Read before the buttons are wired so the check mark starts in the saved state; the timer
        // itself starts in onResume.
        autoPickEnabled = prefs.isAutoMode();

        // Db connection
        mDbAdapter = new LotteryDatabase(this);
        // The database is opened before any early finish below, so onDestroy can always close it.
        mDbAdapter.open();

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Toast.makeText(getBaseContext(), R.string.warning_pass_title,
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Get the target lottery
        long lotteryId = extras.getLong("LotteryId", -1);
        // With no "LotteryId" extra the id is -1; if no lottery comes back, the screen closes with
        // a toast.
        lottery = mDbAdapter.getLottery(lotteryId);
        if (lottery == null) {
            Log.e(TAG, getString(R.string.error_lottery_id));
            Toast.makeText(getBaseContext(), getString(R.string.error_lottery_id),
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Load the balls whose settings were modified, if any
        int modifiedBallCount = mDbAdapter.countDrawingBalls(lottery.getRowId());
        // Balls are fetched only when the count is positive, so balls stays null for a lottery
        // with no modified balls, and every loop over it checks for null.
        if (modifiedBallCount > 0) {
            balls = mDbAdapter.getDrawingBalls(lottery.getRowId());
        }
        // A count of -1, or a positive count with no list back, ends the screen with a message
        // that names the lottery.
        if (modifiedBallCount == -1 || (modifiedBallCount > 0 && balls == null)) {
            String error = getString(modifiedBallCount == -1 ? R.string.error_n_modified_balls
                    : R.string.error_ball_info) + lottery.getName();
            Log.e(TAG, error);
            Toast.makeText(getBaseContext(), error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Remember this lottery
        prefs.setLastLotteryId(lotteryId);
        prefs.setLastLotteryType(0);
        prefs.setLastLotteryName(lottery.getName());

        setTitle(lottery.getName());

        picksText = (TextView) findViewById(R.id.tvPicks);
        // resetDrawing runs before the board exists because it fills the pools and picks that
        // setUpBoard passes on; takeOut skips sprites until the board has attached them.
        resetDrawing();

        // The board is set up once the view has its size
        board = (GraphicsController) findViewById(R.id.gcBoard);
        board.createBoard();
        // Width and height are 0 before layout, so setUpBoard waits for the first global layout;
        // the listener removes itself so that later layouts do not rebuild the board.
        board.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        board.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setUpBoard(board.getWidth(), board.getHeight());
                    }
                });

        // Autopick state, init checkmark
        autoPickCheckMark = (ImageView) findViewById(R.id.ivAutoPickCheckMark);
        autoPickCheckMark.setVisibility(autoPickEnabled ? View.VISIBLE : View.INVISIBLE);

        Button autoPickButton = (Button) findViewById(R.id.button_pd_draw_auto_pick);
        autoPickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling also saves the mode, so the next visit starts auto-pick from onResume.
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

        Button drawButton = (Button) findViewById(R.id.button_pd_Draw);
        drawButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                drawNext(true);
            }
        });

        Button drawAllButton = (Button) findViewById(R.id.button_pd_DrawAll);
        drawAllButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // drawAll's loop returns quietly when nothing is left, so the toast is shown here
                // instead.
                if (drawCount >= maxDraws) {
                    Toast.makeText(getBaseContext(), getString(R.string.all_drawn),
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

    /*
     * Fresh ball pools and empty picks, with the always balls placed in their picks
     */
    private void resetDrawing() {
        // The pools are rebuilt first so that takeOut below deactivates balls in the fresh pools,
        // not in the old ones.
        mainBalls = buildPool(lottery.getBallFirstNumber(), lottery.getBallCount());
        megaBalls = buildPool(lottery.getMegaBallFirstNumber(), lottery.getMegaBallCount());
        mainPicks = new ArrayList<NumberPick>();
        for (int i = 0; i < lottery.getNPicks(); i++) {
            mainPicks.add(new NumberPick(false, -1, -1));
        }
        megaPicks = new ArrayList<NumberPick>();
        for (int i = 0; i < lottery.getMegaNPicks(); i++) {
            megaPicks.add(new NumberPick(false, -1, -1));
        }
        drawCount = 0;
        // maxDraws counts every pick, including those that already hold an always ball, because
        // drawNext still walks through them in turn.
        maxDraws = mainPicks.size() + megaPicks.size();

        // Always balls at a fixed pick
        ArrayList<Ticket> alwaysBalls = mDbAdapter.getAlwaysBalls(lottery.getRowId());
        if (alwaysBalls != null) {
            for (Ticket always : alwaysBalls) {
                ArrayList<NumberPick> picks = always.isMega() ? megaPicks : mainPicks;
                // -1 is a pick without an always ball; guard against out of range data
                if (always.getBallNumber() != -1 && always.getPosition() < picks.size()) {
                    picks.get(always.getPosition()).setIndex(always.getBallNumber());
                    picks.get(always.getPosition()).setSelected(true);
                    takeOut(always.isMega(), always.getBallNumber());
                }
            }
        }

        // Always balls at a random place go into a free pick, main or mega as their number fits
        if (balls != null) {
            for (Ball ball : balls) {
                if (ball.getType() == BallType.RandomLocationAlways) {
                    // free lists the open main picks first and then the open mega picks, each only
                    // if the number fits that range.
                    ArrayList<NumberPick> free = new ArrayList<NumberPick>();
                    int freeMain = 0;
                    if (ball.getNumber() >= lottery.getBallFirstNumber()
                            && ball.getNumber() <= lottery.getBallLastNumber()) {
                        for (NumberPick pick : mainPicks) {
                            if (!pick.isSelected())
                                free.add(pick);
                        }
                        freeMain = free.size();
                    }
                    if (ball.getNumber() >= lottery.getMegaBallFirstNumber()
                            && ball.getNumber() <= lottery.getMegaBallLastNumber()) {
                        for (NumberPick pick : megaPicks) {
                            if (!pick.isSelected())
                                free.add(pick);
                        }
                    }
                    // With no open pick left, the ball is skipped and stays in its pool.
                    if (free.size() > 0) {
                        int select = mRandom.nextInt(free.size());
                        free.get(select).setIndex(ball.getNumber());
                        free.get(select).setSelected(true);
                        // Indices from freeMain on are mega picks: with 2 open main picks and 1
                        // open mega pick, select 2 goes to mega, and 0 or 1 go to main.
                        takeOut(select >= freeMain, ball.getNumber());
                    }
                }
            }
        }
        showPicks();
    }

    /*
     * A ball for each number from first on, with the odds and unlucky marks of the modified balls
     */
    private ArrayList<Ball> buildPool(int first, int count) {
        ArrayList<Ball> pool = new ArrayList<Ball>();
        for (int i = 0; i < count; i++) {
            // Every pool ball starts with odds 1, type None and active.
            Ball ball = new Ball(-1, first + i, 1, BallType.None, -1, -1, -1, -1, -1, -1, -1, true);
            if (balls != null) {
                // If the modified list holds one number twice, the last entry's odds win; an
                // Unlucky entry leaves the ball inactive for the whole drawing.
                for (Ball modified : balls) {
                    if (modified.getNumber() == ball.getNumber()) {
                        ball.setOdds(modified.getOdds());
                        if (modified.getType() == BallType.Unlucky)
                            ball.setActive(false);
                    }
                }
            }
            pool.add(ball);
        }
        return pool;
    }

    // Takes a ball out of its pool, and off the board, unless the lottery repeats its picks
    private void takeOut(boolean isMega, int number) {
        // number minus first gives the pool index: with first 1, number 7 gives index 6.
        Ball ball = isMega ? megaBalls.get(number - lottery.getMegaBallFirstNumber())
                : mainBalls.get(number - lottery.getBallFirstNumber());
        // With repeating picks the ball stays active and can be drawn again.
        if (!(isMega ? lottery.isMegaPicksRepeat() : lottery.isPicksRepeat())) {
            ball.setActive(false);
            if (ball.getSprite() != null)
                ball.getSprite().setActive(false);
        }
    }

    private void setUpBoard(int width, int height) {
        // Both the first layout and confirmClear go through here, each passing the size of a
        // laid-out board.
        board.resizeBoard(width, height);
        board.setUp(context, mainBalls, megaBalls, mainPicks, megaPicks, lottery.getBallFirstNumber(),
                lottery.getBallCount(), lottery.getMegaBallFirstNumber(), lottery.getMegaBallCount(), lottery.getBallColor(),
                lottery.getMegaBallColor(), lottery.getBallCount(), lottery.getMegaBallCount(),
                lottery.getFontFace());
    }

    /*
     * Fills the next empty pick, main picks first, by the odds of the balls left in the pool,
     * returns true if a number was placed
     */
    boolean drawNext(boolean animated) {
        if (drawCount >= maxDraws) {
            Toast.makeText(getBaseContext(), getString(R.string.all_drawn),
                    Toast.LENGTH_LONG).show();
            return false;
        }
        // Main picks run first: with 5 main and 1 mega pick, drawCount 5 is mega pick 0, and
        // drawCount 6 ends the drawing.
        boolean isMega = drawCount >= mainPicks.size();
        NumberPick pick = isMega ? megaPicks.get(drawCount - mainPicks.size())
                : mainPicks.get(drawCount);
        ArrayList<Ball> pool = isMega ? megaBalls : mainBalls;

        // A preset always ball is revealed in its own turn, like any other pick, so picks always
        // show in order.
        if (pick.isSelected()) {
            // An always ball, its number is already known
            pick.setNumber(pick.getIndex());
        } else {
            int weightTotal = 0;
            for (Ball ball : pool) {
                if (ball.isActive())
                    weightTotal += ball.getOdds();
            }
            // A total of 0, with every ball drawn or Unlucky, returns false without counting the
            // draw, and that is what stops drawAll.
            if (weightTotal <= 0) {
                Toast.makeText(getBaseContext(), R.string.no_balls_to_draw,
                        Toast.LENGTH_LONG).show();
                return false;
            }
            // Weighted choice: odds 1, 3 and 1 give a total of 5; x = 2 passes the first ball (2 -
            // 1 = 1) and stops at the second (1 - 3 = -2), so each ball wins in proportion to its
            // odds.
            int x = mRandom.nextInt(weightTotal);
            for (Ball ball : pool) {
                if (ball.isActive()) {
                    x -= ball.getOdds();
                    if (x < 0) {
                        pick.setNumber(ball.getNumber());
                        break;
                    }
                }
            }
        }
        drawCount++;

        board.revealPick(isMega, animated, mainBalls, megaBalls, mainPicks, megaPicks);
        // For a preset always ball, resetDrawing has already taken it out, so this call changes
        // nothing new.
        takeOut(isMega, pick.getNumber());
        showPicks();

        // Save the drawing once it is complete
        if (drawCount == maxDraws) {
            // Once drawCount reaches maxDraws drawNext refuses further draws, so each drawing is
            // saved once; a cleared drawing is saved again when it is completed.
            mDbAdapter.insertHistory(mainPicks, megaPicks, lottery);
        }
        return true;
    }

    private void drawAll() {
        // drawNext(false) skips the animation, and the loop also ends when drawNext returns false,
        // since an empty pool would otherwise spin it forever.
        while (drawCount < maxDraws && drawNext(false)) {
            // each pass draws one ball
        }
    }

    // Shows the drawn numbers, the mega ones after the lottery's mega ball text
    private void showPicks() {
        // -1 marks an undrawn pick, so the text grows as picks are drawn.
        String text = "";
        for (NumberPick pick : mainPicks) {
            if (pick.getNumber() != -1)
                text += pick.getNumber() + " ";
        }
        // The mega text is added only once the first mega pick is drawn and the lottery has a
        // text.
        if (megaPicks.size() > 0 && megaPicks.get(0).getNumber() != -1
                && lottery.getMaxMegaBallText() != null)
            text += lottery.getMaxMegaBallText() + " ";
        for (NumberPick pick : megaPicks) {
            if (pick.getNumber() != -1)
                text += pick.getNumber() + " ";
        }
        picksText.setText(text.trim());
    }

    private void confirmClear() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(PerformDrawing.this);
        alertbox.setMessage(R.string.warning_clear_drawing);
        alertbox.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // resetDrawing replaces the pools and picks before the new board gets them, so the
                // old board's lists go with it.
                resetDrawing();

                // A fresh board in place of the old one, the same size
                GraphicsController oldBoard = board;
                ViewGroup parent = (ViewGroup) oldBoard.getParent();
                // The old board is stopped first; the new one then takes its index and layout
                // params so that it sits where the old one was.
                oldBoard.stopBoard();
                board = new GraphicsController(context, null);
                board.setId(R.id.gcBoard);
                parent.addView(board, parent.indexOfChild(oldBoard), oldBoard.getLayoutParams());
                parent.removeView(oldBoard);
                board.createBoard();
                // The new board has not been laid out yet, so the old board's size is used.
                setUpBoard(oldBoard.getWidth(), oldBoard.getHeight());
            }
        });
        alertbox.setNegativeButton(R.string.cancel, null);
        alertbox.show();
    }

    private void shareDrawing() {
        // Sharing always finishes the drawing first, which also saves it to history if it was
        // incomplete.
        drawAll();

        LotteryShare lotteryShare = new LotteryShare(context);
        lotteryShare.shareDrawResults(lottery, mainPicks, megaPicks);
    }

    @Override
    public void onShake() {
        // A shake draws one ball, the same as the draw button; ShakeDetector listens only between
        // onResume and onPause.
        drawNext(true);
    }

    private void startAutoPick() {
        // The flag keeps a second start from posting the ticker twice, which would double the draw
        // rate; the first draw waits one full delay.
        if (!autoPickRunning) {
            autoPickRunning = true;
            mHandler.postDelayed(autoPickTicker, autoPickDelayMs);
        }
    }

    private void stopAutoPick() {
        // removeCallbacks drops the pending tick, so stopping takes effect before the next draw.
        mHandler.removeCallbacks(autoPickTicker);
        autoPickRunning = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.optionmenuperformdrawing, menu);
        return true;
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
        // Shake and auto-pick stop while the screen is not in front, and onResume restarts them.
        ShakeDetector.stopListening();
        stopAutoPick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads resume unless the inventory has loaded and applyPurchase has cleared showNone after
        // finding the purchase.
        if (!inventoryLoaded || prefs.isShowNone()) {
            if (adController != null)
                adController.resumeAds();
        }
        ShakeDetector.startListening(this);
        if (autoPickEnabled) {
            startAutoPick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // board and adController may still be null after an early finish in onCreate, hence the
        // checks below.
        mDbAdapter.close();
        if (board != null) {
            board.stopBoard();
        }
        if (adController != null) {
            adController.destroyAds();
        }

        // Unregister purchase receiver
        if (purchaseReceiver != null)
            unregisterReceiver(purchaseReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 3 comes from the purchase screen that AdManager.checkReminder opens; any
        // other code goes to the billing helper first.
        if (requestCode == 3) {
            // Ad removal purchase
            if (resultCode == RESULT_OK) {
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

    // Billing Stuff
    IabHelper billingHelper;

    /**
     * Created and registered only after billing setup succeeds, so it may be null in onDestroy.
     */
    IabBroadcastReceiver purchaseReceiver;

    // Has the inventory query completed?
    boolean inventoryLoaded;

    private void setupAds() {
        // Build the adcontroller
        prefs.setShowNone(true);
        // At most one AdManager per screen; later calls, such as from a repeated inventory query,
        // only set showNone.
        if (adController == null && getString(R.string.show_ads).equals("true")) {
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            adController = new AdManager(context, adView,
                    (TextView) findViewById(R.id.tvLoading));
            // Each new AdManager counts towards the purchase reminder shown on every fifth call.
            adController.checkReminder();
        }
    }

    private void applyPurchase(Purchase purchase) {
        // A null purchase means the full version is not owned.
        boolean purchased = purchase != null;
        // showAll and showNone are kept opposite, and onResume reads showNone to decide on ads.
        prefs.setShowAll(purchased);
        prefs.setShowNone(!purchased);

        if (purchased) {
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            if (adController != null)
                adController.pauseAds();
        } else {
            setupAds();
        }
    }

    void logBillingError(String error) {
        Log.e(TAG, "In app billing Error: " + error);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(error);
        alert.setNeutralButton("OK", null);
        alert.create().show();
    }

    // Callback for the inventory query
    IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // The helper may be gone by the time the query returns; ads are set up in that case
            // too.
            if (billingHelper == null) {
                setupAds();
                return;
            }
            if (result.isFailure()) {
                logBillingError(getString(R.string.purchase_failed_query_inventory));
                // No problem, still show an ad
                setupAds();
            } else {
                inventoryLoaded = true;
                // Only this product id counts as the purchase that removes ads.
                applyPurchase(inventory.getPurchase("sku_lotto_loot_purchase_full"));
            }
        }
    };

    // Reload inventory
    @Override
    public void receivedBroadcast() {
        try {
            // Called by purchaseReceiver when purchases change; if a query is still running the
            // call throws, and the error is only reported.
            billingHelper.queryInventoryAsync(inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            logBillingError("Couldn't determine which items have been purchased, try again");
        }
    }

    private void setupBilling() {
        // Setup is asynchronous, so ads and the inventory query both wait for its callback.
        billingHelper = new IabHelper(this, LabelHelper.buildLabel(context));

        // Turn on the helper's debug flag outside of production builds
        if (context.getString(R.string.isProduction).equalsIgnoreCase("false")) {
            billingHelper.enableDebugLogging(true);
        }

        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // Not set up, load an ad and leave it running
                    logBillingError("Couldn't determine purchases, result: " + result);
                    setupAds();
                    return;
                }
                // This check comes after the failure branch, so a failed setup still gets ads.
                if (billingHelper == null)
                    return;

                // Registered before the first query; onDestroy unregisters it.
                purchaseReceiver = new IabBroadcastReceiver(PerformDrawing.this);
                IntentFilter intentFilter = new IntentFilter(
                        "com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(purchaseReceiver, intentFilter);

                try {
                    billingHelper.queryInventoryAsync(inventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    logBillingError("Error querying inventory, try again");
                }
            }
        });
    }
}
