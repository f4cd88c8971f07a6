/*
 * Tests that start each overflow-menu destination of LotteryPicker the way the app does. Each test
 * picks an item through OverflowMenu, reads the intent the picker started, builds the target
 * activity from that same intent, and then checks what that activity starts in turn. Every started
 * intent is taken off the Robolectric shadow queue by getNextStartedActivity, one per call. Clicks
 * and reads must therefore alternate in step, or a test reads an intent left over from an earlier
 * step.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.RalriNor.Feedback.FeedbackActivity;
import com.RalriNor.MoreAppsByDeveloper.MoreAppsByDeveloperActivity;
import com.RalriNor.ShareDataSocial.ShareDataSocial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * Issue 10: more apps, feedback, sharing and rate me, started as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsFeedbackShareTest {

    /**
     * setup() takes the activity through create, start and resume. The idle then runs work posted
     * on the main looper before the test inspects the screen.
     */
    private LotteryPicker startPicker() {
        LotteryPicker picker = Robolectric.buildActivity(LotteryPicker.class).setup().get();
        ShadowLooper.idleMainLooper();
        return picker;
    }

    /**
     * Works the same for any activity class; the given intent's extras, such as "Application
     * Store", reach the new screen as they would in the app.
     */
    private Activity startFrom(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    // Lays the list out so that the RecyclerView binds its rows
    private RecyclerView laidOutList(Activity activity) {
        // The height is kept at 8000 so that all 29 rows fit on screen and get bound. With a
        // shorter height, rows below the visible area would have no view holder, and row() would
        // fail for them.
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 8000);
        return (RecyclerView) activity.findViewById(com.RalriNor.MoreAppsByDeveloper.R.id.rvMoreApps);
    }

    private View row(RecyclerView list, int position) {
        // Returns null for a position whose row is not attached, so the assertion names the
        // missing position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", holder);
        return holder.itemView;
    }

    /**
     * performClick returns true only when a click listener is attached. The intent read afterwards
     * is the oldest one still queued, so the click must be what started it.
     */
    private String clickAndGetLink(Activity activity, View view) {
        assertTrue(view.performClick());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void moreAppsListsTheAppsAndATapOpensTheStoreLink() {
        LotteryPicker picker = startPicker();
        // pick returns false when the menu does not list the item, so this assertion also checks
        // that the item is present.
        assertTrue(OverflowMenu.pick(picker, R.id.menu_moreappsbydeveloper));
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(MoreAppsByDeveloperActivity.class.getName(), intent.getComponent().getClassName());

        // Reusing the picker's own intent means the screen sees exactly the extras the picker put
        // in it.
        Activity moreApps = startFrom(MoreAppsByDeveloperActivity.class, intent);
        RecyclerView list = laidOutList(moreApps);
        // The loop checks every one of the 29 rows for a non-empty title and a loaded icon, which
        // relies on the full-height layout above.
        assertEquals(29, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View app = row(list, i);
            assertTrue(((TextView) app.findViewById(com.RalriNor.MoreAppsByDeveloper.R.id.tvAppTitle)).getText().length() > 0);
            assertNotNull(((ImageView) app.findViewById(com.RalriNor.MoreAppsByDeveloper.R.id.ivAppIcon)).getDrawable());
        }

        View first = row(list, 0);
        assertEquals(moreApps.getString(com.RalriNor.MoreAppsByDeveloper.R.string.title_bizviz_auto),
                ((TextView) first.findViewById(com.RalriNor.MoreAppsByDeveloper.R.id.tvAppTitle)).getText().toString());
        assertEquals(moreApps.getString(com.RalriNor.MoreAppsByDeveloper.R.string.desc_bizvizauto),
                ((TextView) first.findViewById(com.RalriNor.MoreAppsByDeveloper.R.id.tvAppDescription)).getText().toString());
        // No pro version of the first app: its pro button stays hidden
        assertEquals(View.GONE, first.findViewById(com.RalriNor.MoreAppsByDeveloper.R.id.bProVersion).getVisibility());
        // A tap anywhere on the row opens the app's ordinary store link.
        assertEquals("market://details?id=com.exampledev.BizVizAuto", clickAndGetLink(moreApps, first));

        // The second app has a pro version, opened by its pro button
        View second = row(list, 1);
        Button pro = (Button) second.findViewById(com.RalriNor.MoreAppsByDeveloper.R.id.bProVersion);
        assertEquals(View.VISIBLE, pro.getVisibility());
        // The row tap and the pro button lead to different links: the pro link is the row's link
        // with ".Pro" appended to the package.
        assertEquals("market://details?id=com.exampledev_DrawNamesFromHat.DrawNames", clickAndGetLink(moreApps, second));
        assertEquals("market://details?id=com.exampledev_DrawNamesFromHat.DrawNames.Pro", clickAndGetLink(moreApps, pro));

        // Built for the Amazon store, the links go to the Amazon store address
        intent.putExtra("Application Store", "Amazon");
        // The extra is put on the same intent object used above, so the only difference for this
        // second screen is the store extra. The link then switches from the market scheme to an
        // http address that carries the package as the p parameter.
        Activity amazon = startFrom(MoreAppsByDeveloperActivity.class, intent);
        RecyclerView amazonList = laidOutList(amazon);
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.exampledev.BizVizAuto",
                clickAndGetLink(amazon, row(amazonList, 0)));
    }

    @Test
    public void feedbackSendsTheTypedTextByEmail() {
        LotteryPicker picker = startPicker();
        // The feedback item is started as an explicit intent to FeedbackActivity, checked by class
        // name below.
        assertTrue(OverflowMenu.pick(picker, R.id.menu_feedback));
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());

        Activity feedback = startFrom(FeedbackActivity.class, intent);
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("Please add more lotteries");
        // The text must be typed before the tap, because the mail intent carries it as EXTRA_TEXT.
        assertTrue(feedback.findViewById(R.id.bSendFeedback).performClick());

        // The mail intent is not started directly: it is wrapped as EXTRA_INTENT inside a chooser,
        // so it has to be unwrapped before checking.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Please add more lotteries", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(feedback.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // After handing the mail off, the feedback screen finishes itself.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void shareEndsInAChooserCarryingSubjectAndNumbers() {
        LotteryPicker picker = startPicker();
        // The database is read directly with the picker as context, and closed before sharing
        // starts. The first row of getLotteryList(0, 0) supplies the id of a real lottery.
        LotteryDatabase database = new LotteryDatabase(picker);
        database.open();
        LootItem lottery = database.getLottery(((Reminder) database.getLotteryList(0, 0).get(0)).getId());
        database.close();

        ArrayList<NumberPick> main = new ArrayList<NumberPick>();
        main.add(new NumberPick(true, 0, 7));
        main.add(new NumberPick(true, 1, 23));
        ArrayList<NumberPick> mega = new ArrayList<NumberPick>();
        mega.add(new NumberPick(true, 0, 11));
        // LotteryShare starts ShareDataSocial from the picker. That activity starts its chooser
        // during setup with no tap, which is why the chooser is read right after startFrom.
        new LotteryShare(picker).shareDrawResults(lottery, main, mega);
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(ShareDataSocial.class.getName(), intent.getComponent().getClassName());

        Activity share = startFrom(ShareDataSocial.class, intent);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(share.getString(R.string.subject_lottery_results), send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(lottery.getName()));
        // The asserted fragments fit numbers padded to four characters: 7 as "   7", 23 as "  23",
        // and the mega 11 as "  11" ending its line.
        assertTrue(text, text.contains(" 1.    7  23 "));
        assertTrue(text, text.contains("  11\n"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void rateMeOpensTheStoreLink() {
        LotteryPicker picker = startPicker();
        assertTrue(OverflowMenu.pick(picker, R.id.menu_rateme));
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link is built from the package name under test rather than a fixed string, so it
        // follows the applicationId.
        assertEquals("market://details?id=" + picker.getPackageName(), intent.getDataString());
    }
}
