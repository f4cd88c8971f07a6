/*
 * Drives the quick-pick activity under Robolectric and checks its rows of balls, the draw,
 * draw-all and auto-pick buttons, the rows spinner, clearing, sharing, the history rows it saves,
 * the stored ball options and its error exits. Each test opens the activity through open, which
 * puts the lottery id extra and idles the main looper. The helpers then read the rows straight
 * from the list's views, treating a label that still carries an animation as undrawn. click and
 * every other step idle the looper before asserting, so posted work has finished. The rows count
 * and auto mode live in PreferencesStore, so a later opened activity in the same test sees them.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RalriNor.ShareDataSocial.ShareDataSocial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Quick pick on Powerball (5 picks of 1-59, 1 mega pick of 1-35), started as the lottery card's
 * menu starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPickTest {

    /**
     * Main picks in each Powerball row; every row here also has exactly one mega cell.
     */
    private static final int PICKS = 5;

    /**
     * setup takes the activity through create, start, resume and visible; the idle then runs work
     * posted on the main looper, such as filling the list, before the caller reads any view. The
     * controller is returned so errorPathsToastAndClose can launch without extras.
     */
    private ActivityController<QuickPick> launch(Intent intent) {
        ActivityController<QuickPick> controller = Robolectric.buildActivity(QuickPick.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The id goes in as a long extra under "LotteryId"; the tests always pass a long, either from
     * Lotteries.idOf, from insertLotteryWithBalls or the literal 987654L.
     */
    private QuickPick open(long lotteryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickPick.class);
        intent.putExtra("LotteryId", lotteryId);
        return launch(intent).get();
    }

    // Each shown row: its main cells then its mega cells; a drawn cell gives its number, a cell
    // still spinning gives -1
    private List<int[]> shownRows(QuickPick activity, boolean mega) {
        // Only rows the ListView has laid out as children are read, so the row counts asserted
        // below are the rows shown on screen.
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        List<int[]> rows = new ArrayList<int[]>();
        for (int r = 0; r < list.getChildCount(); r++) {
            ViewGroup balls = (ViewGroup) list.getChildAt(r).findViewById(R.id.flowBalls);
            List<Integer> cells = new ArrayList<Integer>();
            // The first child of flowBalls that is not a ViewGroup is the separator; cells before
            // it are main cells, cells after it are mega cells.
            boolean pastSeparator = false;
            for (int c = 0; c < balls.getChildCount(); c++) {
                View child = balls.getChildAt(c);
                if (!(child instanceof ViewGroup)) {
                    pastSeparator = true;
                    continue;
                }
                // Skips the cells of the other part: with mega true, a cell before the separator
                // has pastSeparator false, which differs from true, so it is passed over.
                if (pastSeparator != mega)
                    continue;
                // The number is the cell's second child; while its animation is set, the text
                // keeps changing and is not the drawn number, so -1 is stored instead of parsing
                // it.
                TextView label = (TextView) ((ViewGroup) child).getChildAt(1);
                cells.add(label.getAnimation() == null ? Integer.parseInt(label.getText().toString()) : -1);
            }
            int[] numbers = new int[cells.size()];
            for (int i = 0; i < numbers.length; i++)
                numbers[i] = cells.get(i);
            rows.add(numbers);
        }
        return rows;
    }

    /**
     * Counts every non -1 cell in both parts of all shown rows; a full screen of 5 Powerball rows
     * gives 5 * (5 + 1) = 30.
     */
    private int countDrawn(QuickPick activity) {
        int drawn = 0;
        for (boolean mega : new boolean[] {false, true})
            for (int[] row : shownRows(activity, mega))
                for (int n : row)
                    if (n != -1)
                        drawn++;
        return drawn;
    }

    /**
     * Idling after the click lets any work the click posts finish before the caller asserts.
     */
    private void click(QuickPick activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An undrawn cell reads -1, which is below any low bound of 1 or more, so this also fails on
     * any cell still spinning. seen.add returns false on a second copy, which catches a repeated
     * main number within a row.
     */
    private void assertAllDrawnInRange(QuickPick activity, int rows, int mainLow, int megaLow) {
        List<int[]> main = shownRows(activity, false);
        List<int[]> mega = shownRows(activity, true);
        assertEquals(rows, main.size());
        for (int r = 0; r < rows; r++) {
            assertEquals(PICKS, main.get(r).length);
            assertEquals(1, mega.get(r).length);
            Set<Integer> seen = new HashSet<Integer>();
            for (int n : main.get(r)) {
                assertTrue("main " + n, n >= mainLow && n <= 59);
                assertTrue("repeated " + n, seen.add(n));
            }
            assertTrue("mega " + mega.get(r)[0], mega.get(r)[0] >= megaLow && mega.get(r)[0] <= 35);
        }
    }

    @Test
    public void rowsSpinnerSetsTheNumberOfRows() {
        QuickPick activity = open(Lotteries.idOf("PowerBall"));

        assertEquals("PowerBall - Quick pick", activity.getTitle().toString());
        List<int[]> main = shownRows(activity, false);
        // Five rows by default, matching the spinner's "5" checked below, and nothing is drawn
        // until a button is pressed.
        assertEquals(5, main.size());
        assertEquals(PICKS, main.get(0).length);
        assertEquals(1, shownRows(activity, true).get(0).length);
        assertEquals(0, countDrawn(activity));

        // the balls spin, showing changing numbers of their range from turn to turn (the
        // animation is stepped as a drawn frame steps it; Robolectric draws no frames)
        TextView firstBall = (TextView) ((ViewGroup) ((ViewGroup) ((ListView) activity.findViewById(android.R.id.list))
                .getChildAt(0).findViewById(R.id.flowBalls)).getChildAt(0)).getChildAt(1);
        Animation spin = firstBall.getAnimation();
        // This first call starts the animation's clock at the current time, so each later call
        // sees the time the looper has since moved on.
        spin.getTransformation(SystemClock.uptimeMillis(), new Transformation());
        Set<Integer> spun = new HashSet<Integer>();
        for (int i = 0; i < 10; i++) {
            // Each turn moves the looper clock 950 ms and then steps the animation at that time,
            // as a drawn frame would, before the label is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(950));
            spin.getTransformation(SystemClock.uptimeMillis(), new Transformation());
            int n = Integer.parseInt(firstBall.getText().toString());
            assertTrue("spun " + n, n >= 1 && n <= 59);
            spun.add(n);
        }
        // Two or more different values over ten turns shows the number changes, without relying on
        // any particular sequence.
        assertTrue(spun.size() >= 2);

        Spinner spinner = (Spinner) activity.findViewById(R.id.spNPicks);
        assertEquals("5", spinner.getSelectedItem().toString());
        // Position 2 is the entry for 3 rows, as the asserts after the idle show; the choice is
        // also written to PreferencesStore.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shownRows(activity, false).size());
        assertEquals(3, new PreferencesStore(activity).getQuickPickCount());

        // Draw all fills every cell of the three remaining rows.
        click(activity, R.id.button_pd_DrawAll);
        assertAllDrawnInRange(activity, 3, 1, 1);

        // kept for the next quick pick
        QuickPick again = open(Lotteries.idOf("PowerBall"));
        // This second activity gets no rows setting from the test, so its 3 rows come from the
        // stored preference.
        assertEquals(3, shownRows(again, false).size());
    }

    @Test
    public void drawNextAndDrawAllFillThePicks() {
        QuickPick activity = open(Lotteries.idOf("PowerBall"));

        // One press draws one cell: the first main cell of the first row, leaving the other four
        // spinning.
        click(activity, R.id.button_pd_Draw);
        int[] first = shownRows(activity, false).get(0);
        assertTrue(first[0] >= 1 && first[0] <= 59);
        for (int i = 1; i < PICKS; i++)
            assertEquals(-1, first[i]);
        assertEquals(1, countDrawn(activity));

        // Five more presses: four finish the main cells of row 0 and the fifth its mega cell, for
        // 6 drawn while row 1 is untouched.
        for (int i = 1; i < PICKS + 1; i++)
            click(activity, R.id.button_pd_Draw);
        assertEquals(PICKS + 1, countDrawn(activity));
        assertTrue(shownRows(activity, true).get(0)[0] != -1);
        assertEquals(-1, shownRows(activity, false).get(1)[0]);

        // With row 0 full, the next press moves to the first cell of row 1.
        click(activity, R.id.button_pd_Draw);
        assertTrue(shownRows(activity, false).get(1)[0] != -1);

        click(activity, R.id.button_pd_DrawAll);
        assertAllDrawnInRange(activity, 5, 1, 1);

        // Clearing the toasts first means the latest toast can only come from this press, made
        // when every row is full.
        ShadowToast.reset();
        click(activity, R.id.button_pd_Draw);
        assertEquals(activity.getString(R.string.all_drawn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachCompletedRowLandsInTheHistory() {
        QuickPick activity = open(Lotteries.idOf("PowerBall"));
        // The database is opened here on the activity and closed at the end of the test.
        LotteryDatabase db = new LotteryDatabase(activity).open();

        for (int i = 0; i < PICKS; i++)
            click(activity, R.id.button_pd_Draw);
        // Five presses fill only the main cells of row 0; with its mega cell still spinning
        // nothing is saved, and getHistory gives null for no entries.
        assertNull(db.getHistory());

        click(activity, R.id.button_pd_Draw);
        ArrayList<HistoryEntry> history = db.getHistory();
        assertEquals(1, history.size());
        assertEquals("PowerBall", history.get(0).getName());
        // History keeps each part as the numbers in draw order, each followed by a space, the same
        // form numbers builds.
        assertEquals(numbers(shownRows(activity, false).get(0)), history.get(0).getNumbers());
        assertEquals(numbers(shownRows(activity, true).get(0)), history.get(0).getMegaNumbers());

        click(activity, R.id.button_pd_DrawAll);
        history = db.getHistory();
        // Five entries in all: row 0 from before plus the four rows draw all finished; row 0 is
        // not saved a second time.
        assertEquals(5, history.size());
        Set<String> saved = new HashSet<String>();
        for (HistoryEntry entry : history)
            saved.add(entry.getNumbers() + "|" + entry.getMegaNumbers());
        // Matched through a set of "main|mega" strings, since the order getHistory returns is not
        // asserted.
        for (int r = 0; r < 5; r++)
            assertTrue(saved.contains(numbers(shownRows(activity, false).get(r)) + "|"
                    + numbers(shownRows(activity, true).get(r))));
        db.close();
    }

    /**
     * Joins the numbers with a trailing space: {3, 17} gives "3 17 ".
     */
    private static String numbers(int[] row) {
        String s = "";
        for (int n : row)
            s += n + " ";
        return s;
    }

    @Test
    public void autoPickDrawsOnItsOwnAndIsKept() {
        QuickPick activity = open(Lotteries.idOf("PowerBall"));
        ImageView checkMark = (ImageView) activity.findViewById(R.id.ivAutoPickCheckMark);
        // Auto pick starts off, shown by a hidden check mark.
        assertEquals(View.INVISIBLE, checkMark.getVisibility());

        click(activity, R.id.button_pd_draw_auto_pick);
        assertEquals(View.VISIBLE, checkMark.getVisibility());
        assertTrue(new PreferencesStore(activity).isAutoMode());
        // Waits 1000 ms plus three 950 ms turns; asking for only two draws leaves slack in when
        // the first automatic draw happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 + 3 * 950));
        int drawn = countDrawn(activity);
        assertTrue("drawn " + drawn, drawn >= 2);

        click(activity, R.id.button_pd_draw_auto_pick);
        assertEquals(View.INVISIBLE, checkMark.getVisibility());
        assertFalse(new PreferencesStore(activity).isAutoMode());
        drawn = countDrawn(activity);
        // With auto pick off, five idle seconds must not draw anything more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(drawn, countDrawn(activity));

        // kept: a quick pick opened with auto pick on draws by itself
        new PreferencesStore(activity).setAutoMode(true);
        QuickPick again = open(Lotteries.idOf("PowerBall"));
        assertEquals(View.VISIBLE, ((ImageView) again.findViewById(R.id.ivAutoPickCheckMark)).getVisibility());
        // The second activity starts in auto mode from the preference alone and must draw at least
        // once in 1000 + 2 * 950 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 + 2 * 950));
        assertTrue(countDrawn(again) >= 1);
    }

    @Test
    public void clearAfterTheConfirmEmptiesTheRows() {
        QuickPick activity = open(Lotteries.idOf("PowerBall"));
        click(activity, R.id.button_pd_DrawAll);
        // All 5 rows of 5 main and 1 mega cell, 30 cells, are drawn before clearing.
        assertEquals(5 * (PICKS + 1), countDrawn(activity));

        click(activity, R.id.bClear);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels the clear, so all 30 cells stay drawn.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5 * (PICKS + 1), countDrawn(activity));

        // The overflow menu's clear shows the same confirm, checked here by its message before it
        // is accepted.
        assertTrue(OverflowMenu.pick(activity, R.id.menu_cleardrawing));
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.warning_clear_drawing),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, countDrawn(activity));

        // a fresh drawing starts at the first row
        click(activity, R.id.button_pd_Draw);
        // After clearing, drawing starts over at row 0's first cell rather than where the earlier
        // drawing ended.
        assertTrue(shownRows(activity, false).get(0)[0] != -1);
        assertEquals(1, countDrawn(activity));
        click(activity, R.id.button_pd_DrawAll);
        assertAllDrawnInRange(activity, 5, 1, 1);
    }

    @Test
    public void shareEndsInTheShareScreenWithTheRows() {
        QuickPick activity = open(Lotteries.idOf("PowerBall"));

        assertTrue(OverflowMenu.pick(activity, R.id.menu_share));
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity gives the intent the activity started for sharing.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDataSocial.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.getString(R.string.subject_lottery_results), share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("PowerBall" + activity.getString(R.string.share_lottery_results)));

        // share draws every row first, then carries them all, numbered from 1
        assertAllDrawnInRange(activity, 5, 1, 1);
        List<int[]> main = shownRows(activity, false);
        List<int[]> mega = shownRows(activity, true);
        for (int r = 0; r < 5; r++) {
            // "% 2d. " puts a space before positive numbers with width 2: row 1 gives " 1. ". Each
            // number then takes a space plus " % 3d", so 7 gives "   7" and 59 gives "  59".
            String line = String.format("% 2d. ", r + 1);
            for (int n : main.get(r))
                line += String.format(" % 3d", n);
            line += " Powerball" + String.format(" % 3d", mega.get(r)[0]) + "\n";
            assertTrue(text + " has no " + line, text.contains(line));
        }
    }

    // Stores ball options as the wizard does: the modified balls with type and odds, then the
    // always ball at each pick, written with updateLottery
    private void storeBallOptions(long id, int[] numbers, BallType[] types, int[] odds, int[] positions) {
        // clearAll empties what the wizard preferences held before, so only the options given here
        // are written.
        WizardPreferences wizard = new WizardPreferences(RuntimeEnvironment.getApplication());
        wizard.clearAll();
        for (int i = 0; i < numbers.length; i++) {
            // Ball numbers are stored by slot index, while type and odds are stored by the ball
            // number itself.
            wizard.setBallNumber(numbers[i], i);
            wizard.setBallType(BallType.toCode(types[i]), numbers[i]);
            wizard.setOdds(odds[i], numbers[i]);
        }
        wizard.setNBallsModified(numbers.length);
        // Index is the pick, value is the ball kept there or -1 for none; {-1, -1, 40, -1, -1}
        // keeps 40 at the third pick.
        for (int i = 0; i < positions.length; i++)
            wizard.setPosition(positions[i], i);
        LotteryDatabase db = new LotteryDatabase(RuntimeEnvironment.getApplication()).open();
        // updateLottery applies the options to the stored lottery and returns true on success.
        assertTrue(db.updateLottery(id, db.getLottery(id), wizard));
        db.close();
    }

    @Test
    public void theLotteryBallOptionsAreHonoured() {
        long id = Lotteries.idOf("PowerBall");
        // 1-30 unlucky, 40 always at the third pick, 50 always at some pick, 59 with huge odds
        int[] numbers = new int[33];
        BallType[] types = new BallType[33];
        int[] odds = new int[33];
        for (int i = 0; i < 30; i++) {
            numbers[i] = i + 1;
            types[i] = BallType.Unlucky;
            odds[i] = 1;
        }
        numbers[30] = 40;
        types[30] = BallType.FixedLocationAlways;
        odds[30] = 1;
        numbers[31] = 50;
        types[31] = BallType.RandomLocationAlways;
        odds[31] = 1;
        numbers[32] = 59;
        types[32] = BallType.None;
        // Odds of 1000000 against 1 for the rest make 59 all but certain in every row, which the
        // loop below asserts.
        odds[32] = 1000000;
        storeBallOptions(id, numbers, types, odds, new int[] {-1, -1, 40, -1, -1});

        QuickPick activity = open(id);
        click(activity, R.id.button_pd_DrawAll);

        // no unlucky ball in the main or the mega picks
        assertAllDrawnInRange(activity, 5, 31, 31);
        for (int[] row : shownRows(activity, false)) {
            // The fixed ball sits at index 2, the third pick, in every row.
            assertEquals(40, row[2]);
            Set<Integer> picks = new HashSet<Integer>();
            for (int n : row)
                picks.add(n);
            // 50 is always drawn but at no set pick, so it is only looked for anywhere in the row.
            assertTrue(picks.contains(50));
            assertTrue(picks.contains(59));
        }
    }

    @Test
    public void anAlwaysMegaBallIsNotRepeatedWhereOnlyTheMainPicksRepeat() {
        // a lottery made in the wizard: 3 picks of 1-10 that may repeat, 3 mega picks of 1-3
        // that may not, mega ball 2 always at the last mega pick
        WizardPreferences wizard = new WizardPreferences(RuntimeEnvironment.getApplication());
        wizard.clearAll();
        // Ball 2 is in slot 0; its type and odds are keyed by the number 2.
        wizard.setBallNumber(2, 0);
        wizard.setBallType(BallType.toCode(BallType.FixedLocationAlways), 2);
        wizard.setOdds(1, 2);
        wizard.setNBallsModified(1);
        // Mega ball 2 goes at mega pick index 2, the last of three.
        wizard.setMegaPosition(2, 2);
        LotteryDatabase db = new LotteryDatabase(RuntimeEnvironment.getApplication()).open();
        long id = db.insertLotteryWithBalls(wizard, new LootItem(-1, 0, "Repeats", 0, 0, false, 3, false, true,
                1, 10, 10, 1, 3, false, 1, 3, 3, 2, "Mega", true, "", 0));
        assertTrue(id != -1);
        // Ten rows repeat the check over many random draws.
        new PreferencesStore(RuntimeEnvironment.getApplication()).setQuickPickCount(10);

        click(open(id), R.id.button_pd_DrawAll);

        ArrayList<HistoryEntry> history = db.getHistory();
        db.close();
        assertEquals(10, history.size());
        for (HistoryEntry row : history) {
            String[] mega = row.getMegaNumbers().trim().split(" ");
            // The third mega number, index 2, must always be the fixed ball 2.
            assertEquals("2", mega[2]);
            // Three different values out of 1-3 means each mega row holds 1, 2 and 3 once, so ball
            // 2 is not drawn again at another mega pick.
            assertEquals(row.getMegaNumbers(), 3, new HashSet<String>(Arrays.asList(mega)).size());
        }
    }

    @Test
    public void mainBallsWithNoOddsLeftAreNotDrawnAndDrawAllStops() {
        // a lottery made in the wizard: 3 picks of 11-13, all at odds 0, 1 mega pick of 1-3
        WizardPreferences wizard = new WizardPreferences(RuntimeEnvironment.getApplication());
        wizard.clearAll();
        for (int i = 0; i < 3; i++) {
            wizard.setBallNumber(11 + i, i);
            wizard.setBallType(BallType.toCode(BallType.None), 11 + i);
            // Odds 0 for all three main balls leave nothing that can be drawn for the main picks.
            wizard.setOdds(0, 11 + i);
        }
        wizard.setNBallsModified(3);
        LotteryDatabase db = new LotteryDatabase(RuntimeEnvironment.getApplication()).open();
        long id = db.insertLotteryWithBalls(wizard, new LootItem(-1, 0, "No Odds", 0, 0, false, 3, false, false,
                11, 13, 3, 1, 1, false, 1, 3, 3, 2, "Mega", true, "", 0));
        db.close();
        QuickPick activity = open(id);

        click(activity, R.id.button_pd_Draw);
        // A single press with nothing drawable only toasts.
        assertEquals(activity.getString(R.string.no_balls_to_draw), ShadowToast.getTextOfLatestToast());
        click(activity, R.id.button_pd_DrawAll);
        // Draw all stops as well and leaves nothing drawn, not even the mega cell.
        assertEquals(0, countDrawn(activity));
    }

    @Test
    public void errorPathsToastAndClose() {
        // With no lottery id extra the activity toasts and finishes at once.
        QuickPick noExtras = launch(new Intent(RuntimeEnvironment.getApplication(), QuickPick.class)).get();
        assertEquals(noExtras.getString(R.string.warning_pass_title), ShadowToast.getTextOfLatestToast());
        assertTrue(noExtras.isFinishing());

        // 987654 is used as an id that no stored lottery has.
        QuickPick unknown = open(987654L);
        assertEquals(unknown.getString(R.string.error_lottery_id), ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());

        // 1-55 unlucky leave 4 main balls for 5 picks
        long id = Lotteries.idOf("PowerBall");
        int[] numbers = new int[55];
        BallType[] types = new BallType[55];
        int[] odds = new int[55];
        for (int i = 0; i < 55; i++) {
            numbers[i] = i + 1;
            types[i] = BallType.Unlucky;
            odds[i] = 1;
        }
        // An empty positions array sets no fixed picks.
        storeBallOptions(id, numbers, types, odds, new int[0]);
        QuickPick notEnough = open(id);
        assertEquals(notEnough.getString(R.string.warning_n_balls), ShadowToast.getTextOfLatestToast());
        assertTrue(notEnough.isFinishing());

        // 1-35 unlucky leave no mega ball
        storeBallOptions(id, Arrays.copyOf(numbers, 35), types, odds, new int[0]);
        QuickPick noMega = open(id);
        assertEquals(noMega.getString(R.string.warning_n_mega_balls), ShadowToast.getTextOfLatestToast());
        assertTrue(noMega.isFinishing());
    }
}
