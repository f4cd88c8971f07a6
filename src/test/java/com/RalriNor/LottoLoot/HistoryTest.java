/*
 * Drives the History screen under Robolectric against a real LotteryDatabase. Each test first
 * stores drawings through insertHistory, then builds the activity and idles the main looper so
 * queued work has run before anything is read. The helpers run in a fixed order: saveDrawing comes
 * before openHistory, then pickFromItemMenu taps a row and chooses from the dialog it opens, and
 * answer presses a confirm button. Every tap is followed by an idle so dialogs and list refreshes
 * are in place before the assertions. The database is the state shared by the helpers and the
 * activity, so the rows the screen shows and the rows a freshly opened connection reads must
 * agree.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.RalriNor.ShareDataSocial.ShareDataSocial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * History lists the drawings saved by the drawing screen and quick pick; its item menu deletes
 * and shares them.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    // Saves a drawing as the drawing screen does
    private void saveDrawing(int[] numbers, int[] megaNumbers) throws InterruptedException {
        // Opens a separate connection and closes it at the end, so the History activity later
        // reads these rows through its own connection to the same database.
        LotteryDatabase db = new LotteryDatabase(RuntimeEnvironment.getApplication()).open();
        ArrayList<NumberPick> main = new ArrayList<NumberPick>();
        // Only the third argument, the drawn number, shows up later in the row's results text.
        for (int n : numbers)
            main.add(new NumberPick(false, -1, n));
        ArrayList<NumberPick> mega = new ArrayList<NumberPick>();
        for (int n : megaNumbers)
            mega.add(new NumberPick(false, -1, n));
        // Every drawing is saved against the lottery the All list calls PowerBall, so rows show
        // that name and the mega text Powerball.
        db.insertHistory(main, mega, db.getLottery(Lotteries.idOf("PowerBall")));
        db.close();
        // the next drawing is saved at a later time
        Thread.sleep(2);
    }

    private History openHistory() {
        History activity = Robolectric.buildActivity(History.class,
                new Intent(RuntimeEnvironment.getApplication(), History.class)).setup().get();
        // Idling runs the work the activity posted while loading, so the list rows and any toast
        // exist before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ListView list(History activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private String shown(History activity, int position, int viewId) {
        // getChildAt counts only the rows that are laid out; the few drawings these tests save all
        // fit, so position and child index agree.
        return ((TextView) list(activity).getChildAt(position).findViewById(viewId)).getText().toString();
    }

    // Taps a row and picks an item of the menu it opens
    private void pickFromItemMenu(History activity, int position, int itemId) {
        ListView rows = list(activity);
        // Clicking through the ListView hands its item click listener the row's position and id,
        // and that click is what opens the item dialog.
        rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's list holds MenuItem objects, and the loop finds the wanted one by item id
        // rather than by position.
        ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
        ListAdapter items = menu.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItem(i)).getItemId() == itemId) {
                menu.performItemClick(menu.getChildAt(i), i, items.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no item of the dialog carries this id.
        throw new AssertionError("no menu item " + itemId);
    }

    private void answer(int button) {
        // Presses a button of the newest dialog, such as AlertDialog.BUTTON_NEGATIVE to cancel,
        // then idles so any list refresh has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawingsShowNewestFirst() throws Exception {
        // This is the older drawing, so with the newest first it ends up in row 1.
        saveDrawing(new int[] {3, 14, 25, 36, 47}, new int[] {9});

        // a drawing made in quick pick: its first row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickPick.class);
        // Opened before the quick pick screen runs so that the rows it saves can be read back
        // afterwards.
        LotteryDatabase db = new LotteryDatabase(RuntimeEnvironment.getApplication()).open();
        intent.putExtra("LotteryId", Lotteries.idOf("PowerBall"));
        QuickPick quickPick = Robolectric.buildActivity(QuickPick.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Six taps of the draw button leave exactly one more history row, as the size check of 2
        // shows. Its numbers are not fixed, so row 0 is compared with what the database saved.
        for (int i = 0; i < 6; i++)
            quickPick.findViewById(R.id.button_pd_Draw).performClick();
        ArrayList<HistoryEntry> saved = db.getHistory();
        db.close();
        assertEquals(2, saved.size());

        History activity = openHistory();
        assertEquals(2, list(activity).getChildCount());
        // Matches a year-month-day date in digits and a 12-hour time followed by AM or PM.
        String dateTime = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2} (AM|PM)";

        assertEquals("PowerBall", shown(activity, 0, R.id.lotteryHistoryName));
        assertTrue(shown(activity, 0, R.id.lotteryDateTime).matches(dateTime));
        // The results text is the numbers string, a space, the mega text, a space and the mega
        // numbers. Each numbers string ends in a space, which gives the double space in "47
        // Powerball".
        assertEquals(saved.get(0).getNumbers() + " Powerball " + saved.get(0).getMegaNumbers(),
                shown(activity, 0, R.id.lotteryResults));
        // Five main numbers and one mega number, each followed by a space.
        assertTrue(shown(activity, 0, R.id.lotteryResults).matches("(\\d+ ){5} Powerball \\d+ "));

        assertEquals("PowerBall", shown(activity, 1, R.id.lotteryHistoryName));
        assertTrue(shown(activity, 1, R.id.lotteryDateTime).matches(dateTime));
        assertEquals("3 14 25 36 47  Powerball 9 ", shown(activity, 1, R.id.lotteryResults));
    }

    @Test
    public void deleteRemovesOneDrawingAfterTheConfirm() throws Exception {
        saveDrawing(new int[] {1, 2, 3, 4, 5}, new int[] {6});
        saveDrawing(new int[] {10, 20, 30, 40, 50}, new int[] {7});
        History activity = openHistory();

        // Row 1 is the older drawing, 1 2 3 4 5 with mega 6.
        pickFromItemMenu(activity, 1, R.id.menu_history_delete);
        assertEquals(activity.getString(R.string.warning_delete_history_item),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Cancelling the confirm keeps both rows.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, list(activity).getAdapter().getCount());

        pickFromItemMenu(activity, 1, R.id.menu_history_delete);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, list(activity).getAdapter().getCount());
        // Only the newer drawing is left, and it has moved up to row 0.
        assertEquals("10 20 30 40 50  Powerball 7 ", shown(activity, 0, R.id.lotteryResults));

        // A fresh connection checks that the delete reached the database and not only the adapter.
        LotteryDatabase db = new LotteryDatabase(activity).open();
        assertEquals(1, db.getHistory().size());
        assertEquals("10 20 30 40 50 ", db.getHistory().get(0).getNumbers());
        db.close();
    }

    @Test
    public void deleteAllEmptiesTheHistoryAfterTheConfirm() throws Exception {
        saveDrawing(new int[] {1, 2, 3, 4, 5}, new int[] {6});
        saveDrawing(new int[] {10, 20, 30, 40, 50}, new int[] {7});
        History activity = openHistory();

        // Delete all is reached from a row's menu, here row 0, and it clears every row, not just
        // that one.
        pickFromItemMenu(activity, 0, R.id.menu_history_delete_all);
        assertEquals(activity.getString(R.string.warning_delete_history_all),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, list(activity).getAdapter().getCount());

        pickFromItemMenu(activity, 0, R.id.menu_history_delete_all);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list(activity).getAdapter().getCount());
        LotteryDatabase db = new LotteryDatabase(activity).open();
        // An empty history comes back from the database as null, not as an empty list.
        assertNull(db.getHistory());
        db.close();
    }

    @Test
    public void shareEndsInTheShareScreenWithTheDrawings() throws Exception {
        saveDrawing(new int[] {1, 2, 3, 4, 5}, new int[] {6});
        saveDrawing(new int[] {10, 20, 30, 40, 50}, new int[] {7});
        History activity = openHistory();

        pickFromItemMenu(activity, 0, R.id.menu_history_share);
        // Share shows no confirm here, so the next started activity is read right after the pick.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDataSocial.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.getString(R.string.subject_lottery_history), share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Each drawing is shared as its lottery name on one line and its results text on the next.
        assertTrue(text, text.contains("PowerBall\n10 20 30 40 50  Powerball 7 \n"));
        assertTrue(text, text.contains("PowerBall\n1 2 3 4 5  Powerball 6 \n"));
        // The newer drawing comes before the older one, the same order as the list.
        assertTrue(text, text.indexOf("10 20 30") < text.indexOf("1 2 3 4 5"));
    }

    @Test
    public void eachItemOfTheOptionsMenuStartsWhatItNames() {
        // Reads the options menu items from one History screen. The count check stops the loop
        // from passing on an empty menu.
        ListAdapter items = OverflowMenu.open(openHistory()).getAdapter();
        assertTrue(items.getCount() > 0);
        for (int i = 0; i < items.getCount(); i++) {
            MenuItem item = (MenuItem) items.getItem(i);
            // a fresh screen each time, as Exit ends the screen
            History activity = openHistory();
            // Kept so that a dialog shown by this pick can be told apart from one shown earlier.
            Dialog before = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(OverflowMenu.pick(activity, item.getItemId()));
            // An item passes if it started an activity, finished the screen or showed a new
            // dialog.
            assertTrue(item.getTitle() + " does nothing", shadowOf(activity).getNextStartedActivity() != null
                    || activity.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != before);
        }
    }

    @Test
    public void anEmptyHistoryToastsNoHistory() {
        History activity = openHistory();
        // With no saved drawings the screen toasts the warning_history text and the list adapter
        // holds nothing.
        assertEquals(activity.getString(R.string.warning_history), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(activity).getAdapter().getCount());
    }
}
