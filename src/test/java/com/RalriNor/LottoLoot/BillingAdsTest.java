/*
 * Drives the app's ad screens and billing flows under Robolectric and checks that the banner
 * follows the billing state. The banner is shown while nothing is bought, and hidden once a
 * full-version purchase is recorded or the picker gets an OK result for request 3. Every screen is
 * built through start, which runs the whole lifecycle and then drains the main looper, so banner
 * visibility and dialogs are settled before any assert. Alert checks read only the latest alert
 * dialog. That makes the order of starts within a test matter: the reminder test counts ad screens
 * to reach the fifth one.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.RalriNor.Purchase.Inventory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 11: the banner ads of the ad screens, the upgrade, the reminder and PurchaseActivity,
 * against the billing stand-in (unpaid unless the test records a purchase).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingAdsTest {

    /**
     * Product id passed to Inventory.recordPurchase so that every screen started afterwards reads
     * the app as owning the full version.
     */
    private static final String FULL_VERSION = "sku_lotto_loot_purchase_full";

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper
     * afterwards runs whatever the screen posted, so later reads of views and dialogs see the
     * final state.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private LotteryPicker startPicker() {
        return start(LotteryPicker.class, new Intent(RuntimeEnvironment.getApplication(), LotteryPicker.class));
    }

    // The drawing screen of the first lottery, started as the picker's list starts it
    private PerformDrawing startDrawing() {
        // The database is opened only to read the id of the first entry of getLotteryList(0, 0),
        // and it is closed before the screen starts, so the screen opens its own connection.
        LotteryDatabase database = new LotteryDatabase(RuntimeEnvironment.getApplication());
        database.open();
        long lotteryId = ((Reminder) database.getLotteryList(0, 0).get(0)).getId();
        database.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerformDrawing.class);
        intent.putExtra("LotteryId", lotteryId);
        return start(PerformDrawing.class, intent);
    }

    private History startHistory() {
        return start(History.class, new Intent(RuntimeEnvironment.getApplication(), History.class));
    }

    // The ball options of ball 7 of a new lottery, as the wizard's second step leaves its settings
    private CreateWizardBallOptions startBallOptions() {
        // The ball options screen reads these values from WizardPreferences, not from its intent,
        // so they must be stored before it starts. Ball 7 lies inside the range 1-49 set here.
        WizardPreferences wizard = new WizardPreferences(RuntimeEnvironment.getApplication());
        wizard.setIsCreate(true);
        wizard.setStartBall(1);
        wizard.setEndBall(49);
        wizard.setNPicks(6);
        wizard.setBallOptions(7);
        return start(CreateWizardBallOptions.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateWizardBallOptions.class));
    }

    /**
     * Shown means the ad view is visible and the loading text is gone. The hidden check looks only
     * at the ad view.
     */
    private void assertBannerShown(Activity screen) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvLoading).getVisibility());
    }

    private void assertBannerHidden(Activity screen) {
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
    }

    private String latestAlertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no alert dialog has appeared in this test. That lets a test prove that
        // neither the billing error nor the purchase reminder was shown.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void newInstallShowsTheBannerOnEachAdScreen() {
        // Four ad screens, one short of the fifth, which brings up the reminder as the next test
        // shows.
        assertBannerShown(startPicker());
        assertBannerShown(startDrawing());
        assertBannerShown(startHistory());
        assertBannerShown(startBallOptions());
        // No billing error and no reminder before the fifth ad screen
        assertNull(latestAlertMessage());
    }

    @Test
    public void upgradeEndsInTheBillingErrorWithNothingBought() {
        LotteryPicker picker = startPicker();
        // pick returns true when the menu handled the item. With nothing owned, the purchase
        // fails: the test expects a message starting "Error purchasing", an unchanged banner and
        // no started activity.
        assertTrue(OverflowMenu.pick(picker, R.id.menu_upgrade_pro));

        String message = latestAlertMessage();
        assertTrue(message, message.startsWith("Error purchasing"));
        assertBannerShown(picker);
        assertNull(shadowOf(picker).getNextStartedActivity());
        // Still unpaid on the next start
        assertBannerShown(startPicker());
    }

    @Test
    public void reminderOnTheFifthAdScreenStartsPurchaseActivityWhichEndsUnpaid() {
        // Four ad screens open without any alert. The fifth, the picker built next, must show the
        // purchase_reminder message.
        startPicker();
        startDrawing();
        startHistory();
        startPicker();
        assertNull(latestAlertMessage());

        LotteryPicker picker = startPicker();
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(picker.getString(R.string.purchase_reminder), shadowOf(reminder).getMessage().toString());
        // The positive button makes the picker start PurchaseActivity for a result. Idling records
        // that start before it is read below.
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        // Request code 3 is the same code the last test feeds to the picker's onActivityResult
        // with RESULT_OK to hide the banner.
        assertEquals(3, request.requestCode);
        assertEquals(PurchaseActivity.class.getName(), request.intent.getComponent().getClassName());

        // PurchaseActivity is started with the exact intent the picker sent. The purchase fails
        // here too; the error is dismissed with the neutral button, and back then finishes the
        // screen with a result other than RESULT_OK.
        PurchaseActivity purchase = start(PurchaseActivity.class, request.intent);
        String message = latestAlertMessage();
        assertTrue(message, message.startsWith("Error purchasing"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        purchase.onBackPressed();
        assertTrue(purchase.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());

        // Back on the picker the banner stays
        shadowOf(picker).receiveResult(request.intent, shadowOf(purchase).getResultCode(),
                shadowOf(purchase).getResultIntent());
        // The non-OK result has just been handed to the picker through receiveResult, so the
        // banner must stay shown.
        assertBannerShown(picker);
    }

    @Test
    public void recordedPurchaseHidesTheBanners() {
        // The purchase is recorded before any screen is built, so each screen sees it as soon as
        // it is created.
        Inventory.recordPurchase(RuntimeEnvironment.getApplication(), FULL_VERSION);

        LotteryPicker picker = startPicker();
        assertBannerHidden(picker);
        assertBannerHidden(startDrawing());
        assertBannerHidden(startHistory());
        assertBannerHidden(startBallOptions());

        // Upgrading again only says the full version is owned
        assertTrue(OverflowMenu.pick(picker, R.id.menu_upgrade_pro));
        // When the full version is already owned, upgrading shows purchase_warn_remove_ads instead
        // of starting a purchase.
        assertEquals(picker.getString(R.string.purchase_warn_remove_ads), latestAlertMessage());
    }

    @Test
    public void purchaseResultOkOnThePickerHidesTheBanner() {
        LotteryPicker picker = startPicker();
        assertBannerShown(picker);

        // Calls the picker's onActivityResult directly with request 3, RESULT_OK and an empty
        // intent. The banner hides without the picker being restarted.
        shadowOf(picker).callOnActivityResult(3, Activity.RESULT_OK, new Intent());
        assertBannerHidden(picker);
    }
}
