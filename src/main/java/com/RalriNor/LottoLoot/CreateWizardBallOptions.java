/*
 * Lets the user configure one lottery ball number. The ball can be marked unlucky, always picked
 * at a random position, or fixed in one or more pick positions of the main or second range by
 * tapping or dragging onto a slot, and its odds can be set. onCreate loads ranges, pick counts,
 * stored positions and the ball's saved type and odds from WizardPreferences into leftSlots,
 * rightSlots and ball, then draws the slot row; placeBall and removeBallFromSlots change the lists
 * and redraw the whole row. Nothing is stored until OK validates the odds and rewrites every
 * position. In parallel, billing setup queries the full purchase and updatePurchaseState decides
 * whether ads are shown.
 */
package com.RalriNor.LottoLoot;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.RalriNor.AppRes.ThemeHelper;
import com.RalriNor.Purchase.IabResult;
import com.RalriNor.Purchase.IabHelper;
import com.RalriNor.Purchase.Inventory;
import com.RalriNor.Purchase.Purchase;
import com.RalriNor.Purchase.IabBroadcastReceiver;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class CreateWizardBallOptions extends android.support.v7.app.AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener {
    /**
     * Shared by every instance and starts at 1; only nextViewId reads or advances it, and it stays
     * within 1..0x00FFFFFF.
     */
    private static final AtomicInteger viewIdCounter = new AtomicInteger(1);
    private static final String TAG = CreateWizardBallOptions.class.getSimpleName();
    IabBroadcastReceiver purchaseReceiver;
    /**
     * Set true once any inventory query succeeds, whether or not the full purchase is owned;
     * onResume combines it with adState.
     */
    boolean purchased;
    EditText oddsEdit;
    CheckBox unluckyBox, randomLocationBox;
    /**
     * The ball being edited, read from store.getBallOptions in onCreate.
     */
    int ballNumber;

    /**
     * Index i holds pick position i + 1; a number of -1 marks an empty position. rightSlots
     * follows the same rule for the second range.
     */
    ArrayList<Slot> leftSlots = new ArrayList<Slot>();
    ArrayList<Slot> rightSlots = new ArrayList<Slot>();

    /**
     * Index of the slot last matched by placeBall; it returns to -1 only when a tap removes the
     * ball from its own slot.
     */
    int selectedIndex = -1;
    /**
     * True when ballNumber is already in the store's list of modified balls, so OK does not append
     * it a second time.
     */
    boolean ballExists = false;
    Ball ball;
    WizardPreferences store;

    enum PositionType {
        Always, Random
    }

    int mainLotteryColor, megaBallColor;
    Context context;
    /**
     * Range sizes are inclusive, e.g. start 1 and end 49 give 49; slot counts are the number of
     * pick positions per range.
     */
    int leftRangeSize, rightRangeSize, leftSlotCount, rightSlotCount, leftMin, leftMax, rightMin, rightMax;
    PreferencesStore adState;
    /**
     * Taken from the picks-repeat settings; when true, placing the ball leaves its other slots
     * filled, so it can occupy several positions.
     */
    boolean leftAllowSwap, rightAllowSwap;
    boolean premium = false;

    IabHelper billingHelper;
    AdManager adLoader;

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener
            inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // A null billingHelper means billing was torn down, so the screen falls back to
            // showing ads.
            if (billingHelper == null) {
                showAds();
                return;
            }

            if (result.isFailure()) {
                reportBillingError(getString(R.string.purchase_failed_query_inventory));
                showAds();
                return;
            }

            purchased = true;
            // Null when the full purchase is not owned, which updatePurchaseState turns into
            // premium = false.
            Purchase fullPurchase = inventory.getPurchase("sku_lotto_loot_purchase_full");
            updatePurchaseState(fullPurchase);
            onPurchaseStateChanged(false);
        }
    };

    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // Failures and failed verification only report and notify; only the full-purchase
            // product changes premium state.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                reportBillingError("Error purchasing: " + result);
                onPurchaseStateChanged(false);
                return;
            }
            if (!verifyPurchase(purchase)) {
                reportBillingError("Error purchasing. Authenticity verification failed.");
                onPurchaseStateChanged(false);
                return;
            }

            if (purchase.getSku().equals("sku_lotto_loot_purchase_full")) {
                showErrorDialog(getString(R.string.purchase_thanks));
                updatePurchaseState(purchase);
                onPurchaseStateChanged(false);
            }
        }
    };

    /**
     * Builds the helper with the label from LabelHelper.buildLabel and turns on debug logging when
     * the isProduction resource is "false". Setup is asynchronous: on failure ads are shown; on
     * success the purchases-updated receiver is registered before the first inventory query, so
     * later broadcasts reach receivedBroadcast.
     */
    private void startBillingSetup() {
        billingHelper = new IabHelper(this, LabelHelper.buildLabel(context));

        if (context.getString(R.string.isProduction).equalsIgnoreCase("false")) {
            billingHelper.enableDebugLogging(true);
        }

        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    reportBillingError("Couldn't determine purchases, result: " + result);
                    showAds();
                } else {
                    // Have we been disposed of in the meantime? If so, quit.
                    if (billingHelper == null) return;

                    purchaseReceiver = new IabBroadcastReceiver(CreateWizardBallOptions.this);
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    CreateWizardBallOptions.this.registerReceiver(purchaseReceiver, filter);

                    // queryInventoryAsync throws while another asynchronous helper operation is
                    // running; here the only response is an error dialog.
                    try {
                        billingHelper.queryInventoryAsync(inventoryListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        reportBillingError("Error querying inventory, try again");
                    }
                }
            }
        });
    }

    /**
     * Records that no premium state applies, then builds the AdManager at most once: the null
     * check stops repeated calls from creating another loader, and nothing is created unless the
     * show_ads resource is "true".
     */
    private void showAds() {
        adState.setShowNone(true);
        if (adLoader == null && context.getString(R.string.show_ads).equals("true")) {
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);

            adLoader = new AdManager(context, adView, (TextView) findViewById(R.id.tvLoading));
            adLoader.checkReminder();
        }
    }

    void reportBillingError(String message) {
        Log.e(TAG, "In app billing Error: " + message);
        showErrorDialog(message);
    }

    /**
     * Hook called after each purchase-state update; it currently does nothing.
     */
    void onPurchaseStateChanged(boolean restarted) { }

    /**
     * Returns true for any purchase, so premium depends only on whether the purchase is non-null.
     */
    boolean verifyPurchase(Purchase purchase) {
        return true;
    }

    /**
     * Builds the dialog from context, so it must run after onCreate has set that field.
     */
    void showErrorDialog(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(context);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        AlertDialog dialog = bld.create();
        dialog.show();
    }

    @Override
    public void receivedBroadcast() {
        try {
            billingHelper.queryInventoryAsync(inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            reportBillingError("Couldn't determine which items have been purchased, try again");
        }
    }

    /**
     * Premium requires a non-null, verified purchase. Without it, showAll and showNone are set and
     * showAds builds or keeps the ad loader; with it, the ad view is hidden and any running loader
     * is paused instead of destroyed.
     */
    private void updatePurchaseState(Purchase fullPurchase) {
        premium = (fullPurchase != null && verifyPurchase(fullPurchase));
        adState.setShowAll(premium);
        adState.setShowNone(!premium);

        if (adState.isShowNone() || !premium) { showAds(); }
        else {
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);

            if (adLoader != null) {
                adLoader.pauseAds();
            }
        }
    }

    /**
     * Compare-and-set loop: if another thread advances the counter between get and set, the loop
     * retries, so concurrent callers never get the same id. It returns the current value and
     * stores the next; e.g. at 0x00FFFFFF it returns 0x00FFFFFF and stores 1, so 0 is never handed
     * out.
     */
    public static int nextViewId() {
        int result, next;
        do {
            result = viewIdCounter.get();
            next  = result + 1;
            if (next > 0x00FFFFFF) {
                next = 1; // wrap around
            }
        } while (!viewIdCounter.compareAndSet(result, next));
        return result;
    }

    /**
     * Starts from a default ball for ballNumber, then scans the store's modified-ball list by
     * index; a match copies the type and odds, which the store keys by ball number rather than by
     * index. With no match, ballExists stays false and the default values remain.
     */
    private void loadBallFromStore() {
        ball = new Ball(-1, ballNumber, 1, BallType.None, -1, -1, -1, -1, -1, -1, -1, true);

        int nBallsModified = store.getNBallsModified();

        for (int i = 0; i < nBallsModified; i++) {
            int n = store.getBallNumber(i);

            if (n == ballNumber) {
                ball.setType(BallType.fromCode(store.getBallType(n)));
                ball.setOdds(store.getOdds(n));
                ballExists = true;
            }
        }
    }

    /**
     * Overlays the ball image and its number label, both sized holderSize, on the slot holder. It
     * returns the image's generated id, which the caller keeps in the Slot.
     */
    private int createSlotView(int number, int holderSize, RelativeLayout holder, int color) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(BallColors.getColor(1).getDrawableRes());
        int viewId = nextViewId();
        iv.setId(viewId);
        iv.setLayoutParams(new RelativeLayout.LayoutParams(holderSize, holderSize));

        TextView tvNumber = new TextView(context);
        tvNumber.setGravity(Gravity.CENTER);
        tvNumber.setText(Integer.toString(number));
        tvNumber.setTextColor(BallColors.getColor(1).getTextColor());

        tvNumber.setTextSize(18);
        tvNumber.setLayoutParams(new RelativeLayout.LayoutParams(holderSize, holderSize));

        holder.addView(iv);
        holder.addView(tvNumber);

        return viewId;
    }

    /**
     * Clears every slot in both ranges that holds number. The row is redrawn only when something
     * changed; removeAllViews comes first because drawSlots only appends.
     */
    private void removeBallFromSlots(int number) {
        boolean changed = false;
        for (int j = 0; j < leftSlots.size(); j++) {
            if (leftSlots.get(j).getNumber() == number) {
                leftSlots.get(j).setNumber(-1);
                changed = true;
            }
        }

        for (int j = 0; j < rightSlots.size(); j++) {
            if (rightSlots.get(j).getNumber() == number) {
                rightSlots.get(j).setNumber(-1);
                changed = true;
            }
        }

        if (changed) {
            ((ViewGroup)findViewById(R.id.flowAlwaysPickInSpecifiedLocation)).removeAllViews();
            drawSlots(leftRangeSize, rightRangeSize, (ViewGroup)findViewById(R.id.flowAlwaysPickInSpecifiedLocation), PositionType.Always);
        }
    }

    /**
     * On ACTION_DOWN it starts a drag with an empty clip and the touched view as local state; drop
     * targets identify the slot by their own view id, so the clip content is never read.
     */
    private final class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * One instance is attached to each slot holder in drawSlots.
     */
    class DragListener implements View.OnDragListener {

        Drawable normalDrawable;
        Drawable hoverDrawable;

        DragListener() {
            super();
            normalDrawable = getResources().getDrawable(BallColors.getColor(1).getDrawableRes());
            hoverDrawable = getResources().getDrawable(BallColors.getColor(2).getDrawableRes());
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                // Both ranges are tried with the same id. Ids are unique, so only the list that
                // owns the slot matches and the other call returns false without changes; the
                // checkboxes are cleared because a fixed position replaces the unlucky and
                // random-location types.
                case DragEvent.ACTION_DROP:
                    RelativeLayout rl = (RelativeLayout)v;

                    placeBall(leftAllowSwap, PositionType.Always, leftSlots, leftMin, leftMax, rl.getId(), BallType.FixedLocationAlways, (ViewGroup)findViewById(R.id.flowAlwaysPickInSpecifiedLocation));
                    placeBall(rightAllowSwap, PositionType.Always, rightSlots, rightMin, rightMax, rl.getId(), BallType.FixedLocationAlways, (ViewGroup)findViewById(R.id.flowAlwaysPickInSpecifiedLocation));
                    clearCheckboxes();

                    break;
            }
            return true;
        }
    }

    /**
     * Finds the slot whose layoutId matches and also notes any slot already holding ballNumber.
     * Out of range it only toasts. Tapping the slot that already holds the ball empties it.
     * Without swap, the ball moves from its old slot. Otherwise it is written into the chosen
     * slot, replacing any number there. Example: range 1-49, ball 7 in position 2, no repeats, tap
     * position 4: position 2 becomes -1 and position 4 becomes 7; with swap on, both hold 7.
     */
    private boolean placeBall(boolean swap, PositionType positionType, ArrayList<Slot> slots, int min, int max, int layoutId, BallType ballType, ViewGroup parent) {
        boolean foundButton = false;
        int existingIndex = -1;

        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).getLayoutId() == layoutId) {
                foundButton = true;
                selectedIndex = i;
            }

            if (slots.get(i).getNumber() == ballNumber) existingIndex = i;
        }

        if (foundButton) {
            if (ballNumber >= min && ballNumber <= max) {
                // Emptying the slot leaves the ball's type as it was.
                if (slots.get(selectedIndex).getNumber() == ballNumber) {
                    slots.get(selectedIndex).setNumber(-1);
                    parent.removeAllViews();
                    drawSlots(leftRangeSize, rightRangeSize, parent, positionType);
                    selectedIndex = -1;
                } else if (!swap && existingIndex != -1) {
                    slots.get(existingIndex).setNumber(-1);

                    slots.get(selectedIndex).setNumber(ballNumber);

                    ball.setType(ballType);

                    parent.removeAllViews();
                    drawSlots(leftRangeSize, rightRangeSize, parent, positionType);
                } else {
                    slots.get(selectedIndex).setNumber(ballNumber);

                    ball.setType(ballType);

                    parent.removeAllViews();
                    drawSlots(leftRangeSize, rightRangeSize, parent, positionType);
                }
            } else {
                // The warning text is followed by the allowed range, e.g. "1-49".
                Toast.makeText(getBaseContext(), getString(R.string.warning_drag)
                        + min + "-" + max, Toast.LENGTH_LONG).show();
            }
        }

        return foundButton;
    }

    /**
     * Scales dp by the display density and truncates; e.g. 35 dp at density 2.0 gives 70 px.
     */
    public static int dpToPixels(Context ctx, float dp){
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Appends one square holder per pick position, main range first, labelled 1..n, with a ball
     * image over it when the slot holds a number. Each call assigns fresh view ids and stores them
     * in the Slots, so ids from an earlier draw no longer match; callers clear parent first or the
     * row is duplicated. It indexes leftSlots and rightSlots up to the slot counts, which onCreate
     * fills to exactly those sizes.
     */
    private void drawSlots(int min, int max, ViewGroup parent, PositionType positionType) {
        int holderSize = dpToPixels(context, 35);

        for (int i = 0; i < leftSlotCount; i++) {
            RelativeLayout rl = new RelativeLayout(context);
            rl.setLayoutParams(new ActionBar.LayoutParams(holderSize, holderSize));
            TextView tvNumber = new TextView(context);
            tvNumber.setGravity(Gravity.CENTER);
            tvNumber.setText(Integer.toString(i + 1));
            tvNumber.setTextSize(18);
            tvNumber.setLayoutParams(new RelativeLayout.LayoutParams(holderSize, holderSize));
            rl.addView(tvNumber);

            if (positionType == PositionType.Always) {
               if (leftSlots.get(i).getNumber() != -1) {
                   leftSlots.get(i).setImageId(createSlotView(leftSlots.get(i).getNumber(), holderSize, rl, mainLotteryColor));
               }
            }

            rl.setBackgroundColor(mainLotteryColor);
            rl.setOnDragListener(new DragListener());
            int viewId = nextViewId();
            rl.setId(viewId);
            // Slot ids are refreshed only for the Always row, the only type any caller passes.
            if (positionType == PositionType.Always)
                leftSlots.get(i).setLayoutId(viewId);

            // A tap passes the holder's own id, so tapping and dropping go through the same
            // placeBall path.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutId = v.getId();
                    placeBall(leftAllowSwap, PositionType.Always, leftSlots, leftMin, leftMax, layoutId, BallType.FixedLocationAlways, (ViewGroup)findViewById(R.id.flowAlwaysPickInSpecifiedLocation));
                    clearCheckboxes();
                }
            });

            parent.addView(rl, new ActionBar.LayoutParams(holderSize, holderSize));
        }

        for (int i = 0; i < rightSlotCount; i++) {
            RelativeLayout rl = new RelativeLayout(context);
            rl.setLayoutParams(new ActionBar.LayoutParams(holderSize, holderSize));
            TextView tvNumber = new TextView(context);
            tvNumber.setGravity(Gravity.CENTER);
            tvNumber.setText(Integer.toString(i + 1));
            tvNumber.setTextSize(18);
            tvNumber.setLayoutParams(new RelativeLayout.LayoutParams(holderSize, holderSize));
            rl.addView(tvNumber);

            if (positionType == PositionType.Always) {
               if (rightSlots.get(i).getNumber() != -1) {
                   rightSlots.get(i).setImageId(createSlotView(rightSlots.get(i).getNumber(), holderSize, rl, megaBallColor));
               }
            }

            rl.setBackgroundColor(megaBallColor);
            rl.setOnDragListener(new DragListener());
            int viewId = nextViewId();
            rl.setId(viewId);
            if (positionType == PositionType.Always)
                rightSlots.get(i).setLayoutId(viewId);

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutId = v.getId();
                    placeBall(rightAllowSwap, PositionType.Always, rightSlots, rightMin, rightMax, layoutId, BallType.FixedLocationAlways, (ViewGroup)findViewById(R.id.flowAlwaysPickInSpecifiedLocation));
                    clearCheckboxes();
                }
            });

            parent.addView(rl, new ActionBar.LayoutParams(holderSize, holderSize));
        }
    }

    /**
     * Shows the ball's type in the checkboxes; FixedLocationAlways and None leave both unchecked.
     */
    private void syncCheckboxes() {
        clearCheckboxes();

        if (ball.getType() == BallType.Unlucky) {
            unluckyBox.setChecked(true);
        } else if (ball.getType() == BallType.RandomLocationAlways) {
            randomLocationBox.setChecked(true);
        }
    }

    private void clearCheckboxes() {
        unluckyBox.setChecked(false);
        randomLocationBox.setChecked(false);
    }

    /**
     * Removes every stored position by index up to the stored counts, then zeroes both counts. OK
     * calls it before writing, so positions from an earlier, larger pick count do not remain.
     */
    private void clearStoredSlots() {
        int n = store.getNPosAlways();

        for (int k = 0; k < n; k++) {
            store.removePosition(k);
        }

        n = store.getNPosMegaAlways();

        for (int k = 0; k < n; k++) {
            store.removeMegaPosition(k);
        }

        store.setNPosAlways(0);
        store.setNPosMegaAlways(0);
    }

    /**
     * The two checkboxes are exclusive: choosing one unchecks the other, sets the matching type
     * and takes the ball out of all fixed slots. A second tap on a checked box keeps it checked,
     * since it is forced on and syncCheckboxes re-derives both boxes from the type.
     */
    public void onCheckboxClicked(View view) {
        switch(view.getId()) {
            case R.id.cbUnlucky:
                clearCheckboxes();
                unluckyBox.setChecked(true);
                ball.setType(BallType.Unlucky);
                removeBallFromSlots(ballNumber);

                break;
            case R.id.cbAlwaysPickButRandomLocation:
                clearCheckboxes();
                randomLocationBox.setChecked(true);
                ball.setType(BallType.RandomLocationAlways);
                removeBallFromSlots(ballNumber);

                break;
        }

        syncCheckboxes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is set first because the theme and everything after use it; the theme is applied
        // before super.onCreate and setContentView so themed attributes resolve for the layout.
        context = this;
        ThemeHelper.applyTheme(context, R.style.MyThemeGreenDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_wizard_ball_options);

        adState = new PreferencesStore(context);

        // Theme colours for main-range and second-range holder backgrounds.
        mainLotteryColor = getThemeColor(new int[]{R.attr.themeMainLotteryColor});
        megaBallColor = getThemeColor(new int[]{R.attr.themeMegaBallColor});

        if (!getString(R.string.show_ads).equals("true")) {
            ((AdView)findViewById(R.id.adView)).setVisibility(View.GONE);
        }

        // Billing starts before the views below are looked up, but its results arrive through
        // asynchronous callbacks.
        startBillingSetup();

        oddsEdit = (EditText) findViewById(R.id.etOdds);

        unluckyBox = (CheckBox) findViewById(R.id.cbUnlucky);
        randomLocationBox = (CheckBox) findViewById(R.id.cbAlwaysPickButRandomLocation);

        store = new WizardPreferences(this);
        ballNumber = store.getBallOptions();
        leftMin = store.getStartBall();
        leftMax = store.getEndBall();
        rightMin = store.getMegaStartBall();
        rightMax = store.getMegaEndBall();

        // Inclusive sizes, e.g. 1..49 gives 49 - 1 + 1 = 49.
        leftRangeSize = store.getEndBall() - store.getStartBall() + 1;
        rightRangeSize = store.getMegaEndBall() - store.getMegaStartBall() + 1;

        leftSlotCount = store.getNPicks();
        rightSlotCount = store.getMegaNPicks();

        leftAllowSwap = store.getPicksRepeat();
        rightAllowSwap = store.getMegaPicksRepeat();

        View ballLayout = findViewById(R.id.rlSmallBall);
        ballLayout.setOnTouchListener(new TouchListener());

        TextView textView = (TextView)findViewById(R.id.ballNumber);
        textView.setText(Integer.toString(ballNumber));

        textView = (TextView)findViewById(R.id.smallBallNumber);
        textView.setText(Integer.toString(ballNumber));

        new PreferencesStore(this);

        // Each slot is filled from the stored position at its index; layout and image ids stay -1
        // until drawSlots assigns them.
        for (int i = 0; i < leftSlotCount; i++) {
            int num = store.getPosition(i);
            leftSlots.add(new Slot(-1, -1, num));
        }

        for (int i = 0; i < rightSlotCount; i++) {
            int num = store.getMegaPosition(i);
            rightSlots.add(new Slot(-1, -1, num));
        }

        // Must run before syncCheckboxes and the odds field, which both read ball.
        loadBallFromStore();
        syncCheckboxes();

        oddsEdit.setText(Integer.toString(ball.getOdds()));

        drawSlots(leftRangeSize, rightRangeSize, (ViewGroup)findViewById(R.id.flowAlwaysPickInSpecifiedLocation), PositionType.Always);

        // Set handler functions for dialog OK/Cancel buttons
        Button okbutton = (Button) findViewById(R.id.numberrangebuttonOK);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input warns; text that is not an integer is caught and warned; negative
                // values are rejected; zero is accepted. E.g. "5" sets odds to 5, "-2" and "abc"
                // leave the screen open.
                int nBallsOdds = 1;
                boolean error = false;

                String odds = oddsEdit.getText().toString();

                if (odds != null && odds.length() != 0) {
                    try {
                        nBallsOdds = Integer.parseInt(odds);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Error - odds not integer"+e);
                        error = true;
                        Toast.makeText(getBaseContext(), R.string.warning_odds_positive , Toast.LENGTH_LONG).show();
                    }

                    if (!error) {
                        if (nBallsOdds < 0) {

                            Log.e(TAG, "Error - odds not integer");
                            error = true;
                            Toast.makeText(getBaseContext(), R.string.warning_odds_positive , Toast.LENGTH_LONG).show();
                        } else {
                            ball.setOdds(nBallsOdds);
                        }
                    }
                } else {
                    // else its blank so warn the user
                    error = true;
                    Toast.makeText(getBaseContext(), R.string.warning_odds, Toast.LENGTH_LONG).show();
                }

                // Now we know that odds are legitimate, we can change the entries in preferences
                if (!error) {
                    // The store is changed only after the odds pass, so a rejected OK leaves saved
                    // settings as they were.
                    clearStoredSlots();

                    // A new ball is appended at index nBallsModified; e.g. with 3 modified balls
                    // it goes to index 3 and the count becomes 4.
                    if (!ballExists) {
                        // Record this ball as modified and increase the number of modified balls
                        int nBallsModified = store.getNBallsModified();
                        store.setBallNumber(ballNumber, nBallsModified);
                        nBallsModified++;
                        store.setNBallsModified(nBallsModified);
                    }

                    // Type and odds are saved under the ball number, matching how
                    // loadBallFromStore reads them.
                    store.setBallType(BallType.toCode(ball.getType()), ballNumber);
                    store.setOdds(ball.getOdds(), ballNumber);

                    // Every position is written by index, including -1 for empty ones, so the
                    // stored count always equals the slot count.
                    int nPos = leftSlots.size();
                    store.setNPosAlways(nPos);

                    for (int i = 0; i < leftSlots.size(); i++) {
                        store.setPosition(leftSlots.get(i).getNumber(), i);
                    }

                    nPos = rightSlots.size();
                    store.setNPosMegaAlways(nPos);

                    for (int i = 0; i < rightSlots.size(); i++) {
                        store.setMegaPosition(rightSlots.get(i).getNumber(), i);
                    }

                    // RESULT_OK with an empty intent tells the caller the settings changed.
                    Intent resultIntent = new Intent();
                    setResult(RESULT_OK, resultIntent);

                    finish();
                }
            }
        });

        Button cancelbutton = (Button) findViewById(R.id.numberrangebuttonCancel);
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without writing; slot and checkbox changes exist only in memory.
                finish();
            }
        });
    }

    /**
     * Returns the colour of the first requested attribute, or 0 when it does not resolve; the
     * array is recycled before returning.
     */
    private int getThemeColor(int[] attrs) {
        TypedValue typedValue = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(typedValue.data, attrs);

        int color = a.getColor(0, 0);
        a.recycle();

        return color;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 with RESULT_OK hides and pauses ads; any other request goes to the
        // billing helper, and to super only when the helper exists and reports it unhandled.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                AdView adView = (AdView) findViewById(R.id.adView);
                adView.setVisibility(View.GONE);

                if (adLoader != null) {
                    adLoader.pauseAds();
                }
            }
        } else {
            // Pass on the activity result to the helper for handling
            if (billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so hand off to super
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad loader if one was built.
        super.onDestroy();

        if (adLoader != null) {
            adLoader.destroyAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses ads together with the activity; onResume decides whether they restart.
        if (adLoader != null) {
            adLoader.pauseAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Ads resume unless an inventory query has succeeded and showNone is false.
        if (!(purchased && !adState.isShowNone())) {
            if (adLoader != null) {
                adLoader.resumeAds();
            }
        }
    }

    // A pick position: the id of its layout, the id of the ball image shown in it and the ball number placed there
    class Slot {
        /**
         * Refreshed on every draw of the row; placeBall matches taps and drops against it.
         */
        int layoutId;
        /**
         * The ball number placed here, or -1 when empty.
         */
        int number;
        int imageId;

        public Slot(int layoutId, int imageId, int number) {
            this.layoutId = layoutId;
            this.number = number;
            this.imageId = imageId;
        }

        public int getNumber() {
            return number;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }
    }
}
