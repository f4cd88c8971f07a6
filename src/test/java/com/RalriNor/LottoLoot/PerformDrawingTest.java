/*
 * Tests of PerformDrawing started with a long "LotteryId" extra. They press Draw, Draw All, Clear
 * and Auto Pick, shake the device and share, then read the outcome from the tvPicks text, the
 * saved preferences, the history table and the GraphicsController board. open keeps the
 * ActivityController so a test can pause the screen later. shown splits the picks text at
 * "Powerball" into main and mega numbers. Preferences and the database written by one screen are
 * read by screens opened later in the same test.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.RalriNor.Graphics.GraphicsController;
import com.RalriNor.ShareDataSocial.ShareDataSocial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The drawing screen, started as the lottery picker starts it (long extra "LotteryId").
 */
@RunWith(RobolectricTestRunner.class)
public class PerformDrawingTest {

    /**
     * Application context used for intents, strings, preferences and the database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by every open call, so a later open replaces the controller a test would pause.
     */
    private ActivityController<PerformDrawing> controller;

    private static Intent drawing(Context context, long id) {
        // The id is put as a long, the type under which the screen reads the "LotteryId" extra.
        Intent intent = new Intent(context, PerformDrawing.class);
        intent.putExtra("LotteryId", id);
        return intent;
    }

    // Starts the screen and lets its first layout set up the board
    private PerformDrawing open(long id) {
        // The idle runs work posted during setup, such as the first layout that sets up the board.
        controller = Robolectric.buildActivity(PerformDrawing.class, drawing(app, id)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String picksText(PerformDrawing activity) {
        return ((TextView) activity.findViewById(R.id.tvPicks)).getText().toString();
    }

    /**
     * Splits on runs of whitespace; the trim and the length check drop empty tokens, so "" gives
     * an empty list. Any token that is not a number makes parseInt throw, so callers pass only
     * number text.
     */
    private static List<Integer> numbers(String text) {
        List<Integer> numbers = new ArrayList<Integer>();
        for (String number : text.trim().split("\\s+")) {
            if (number.length() > 0) {
                numbers.add(Integer.parseInt(number));
            }
        }
        return numbers;
    }

    // The numbers the screen shows before (part 0) or after (part 1) Powerball's mega ball text
    private static List<Integer> shown(PerformDrawing activity, int part) {
        // The trailing space keeps split from dropping an empty last part. For example, "7 23
        // Powerball" becomes "7 23 Powerball ", which splits to ["7 23 ", " "], so part 1 gives an
        // empty list instead of being missing.
        String[] parts = (picksText(activity) + " ").split("Powerball");
        // Text with no "Powerball" yields one part, so part 1 is empty.
        return part < parts.length ? numbers(parts[part]) : new ArrayList<Integer>();
    }

    private static void assertDistinctIn(List<Integer> numbers, int low, int high) {
        // The set is the same size as the list only when no number repeats; the bounds are
        // inclusive.
        assertEquals(numbers.size(), new HashSet<Integer>(numbers).size());
        for (int number : numbers) {
            assertTrue(number + " in " + low + ".." + high, number >= low && number <= high);
        }
    }

    private static void click(PerformDrawing activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    private static GraphicsController board(PerformDrawing activity) {
        // Looked up again on each call because Clear puts a new board in place.
        return (GraphicsController) activity.findViewById(R.id.gcBoard);
    }

    @Test
    public void withoutALotteryItWarnsAndCloses() {
        // create() alone is enough: the missing extra is caught during creation, which shows a
        // toast and finishes.
        PerformDrawing none = Robolectric.buildActivity(PerformDrawing.class,
                new Intent(app, PerformDrawing.class)).create().get();
        assertEquals(app.getString(R.string.warning_pass_title), ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // An id the database has no lottery for, which gives the error toast instead of the
        // missing-extra warning.
        PerformDrawing unknown = Robolectric.buildActivity(PerformDrawing.class,
                drawing(app, 987654)).create().get();
        assertEquals(app.getString(R.string.error_lottery_id), ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void opensTheLotteryAndRemembersIt() {
        long id = Lotteries.idOf("PowerBall");
        PerformDrawing activity = open(id);

        assertFalse(activity.isFinishing());
        assertEquals("PowerBall", activity.getTitle().toString());
        assertEquals("", picksText(activity));
        PreferencesStore prefs = new PreferencesStore(app);
        assertEquals(id, prefs.getLastLotteryId());
        assertEquals("PowerBall", prefs.getLastLotteryName());
        assertEquals(0, prefs.getLastLotteryType());
    }

    @Test
    public void drawFillsTheNextPickMainFirstThenMega() {
        PerformDrawing activity = open(Lotteries.idOf("PowerBall"));
        assertFalse(board(activity).isRevealing());

        for (int drawn = 1; drawn <= 5; drawn++) {
            click(activity, R.id.button_pd_Draw);
            assertEquals(drawn, shown(activity, 0).size());
            assertTrue(shown(activity, 1).isEmpty());
        }
        assertDistinctIn(shown(activity, 0), 1, 59);
        // The drawn ball rolls out of the board onto its row
        assertTrue(board(activity).isRevealing());

        // With the main row full, the sixth Draw goes to the mega part, whose range is 1..35.
        click(activity, R.id.button_pd_Draw);
        assertEquals(5, shown(activity, 0).size());
        assertEquals(1, shown(activity, 1).size());
        assertDistinctIn(shown(activity, 1), 1, 35);
        // The board draws its balls and the track with the mega ball on it
        board(activity).draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void drawAllCompletesTheDrawingIntoHistory() {
        PerformDrawing activity = open(Lotteries.idOf("PowerBall"));
        click(activity, R.id.button_pd_Draw);
        click(activity, R.id.button_pd_DrawAll);

        List<Integer> main = shown(activity, 0);
        List<Integer> mega = shown(activity, 1);
        assertEquals(5, main.size());
        assertDistinctIn(main, 1, 59);
        assertEquals(1, mega.size());
        assertDistinctIn(mega, 1, 35);

        // Completing the drawing writes exactly one history row.
        LotteryDatabase db = new LotteryDatabase(app);
        db.open();
        ArrayList<HistoryEntry> history = db.getHistory();
        db.close();
        assertEquals(1, history.size());
        assertEquals("PowerBall", history.get(0).getName());
        // The history strings are parsed with the same helper, so the order of the numbers is
        // compared as well.
        assertEquals(main, numbers(history.get(0).getNumbers()));
        assertEquals(mega, numbers(history.get(0).getMegaNumbers()));

        // Past the end nothing is drawn and nothing more is saved
        click(activity, R.id.button_pd_Draw);
        // The screen shows the all-drawn toast, and the shown numbers do not change.
        assertEquals(app.getString(R.string.all_drawn), ShadowToast.getTextOfLatestToast());
        assertEquals(main, shown(activity, 0));
        db.open();
        assertEquals(1, db.getHistory().size());
        db.close();
    }

    /**
     * The latest AlertDialog must be the clear question and still showing. The positive button
     * confirms and the negative one cancels, and the idle runs the handler's work.
     */
    private static void answerClear(boolean ok) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearAsksThenStartsAFreshDrawing() {
        PerformDrawing activity = open(Lotteries.idOf("PowerBall"));
        click(activity, R.id.button_pd_DrawAll);
        String drawn = picksText(activity);

        click(activity, R.id.bClear);
        answerClear(false);
        assertEquals(drawn, picksText(activity));

        GraphicsController oldBoard = board(activity);
        click(activity, R.id.bClear);
        answerClear(true);
        assertEquals("", picksText(activity));
        assertNotSame(oldBoard, board(activity));
        assertFalse(board(activity).isRevealing());

        click(activity, R.id.button_pd_Draw);
        assertEquals(1, shown(activity, 0).size());
        assertTrue(board(activity).isRevealing());

        // The menu's clear asks the same
        assertTrue(OverflowMenu.pick(activity, R.id.menu_cleardrawing));
        answerClear(true);
        assertEquals("", picksText(activity));
        click(activity, R.id.button_pd_DrawAll);
        assertEquals(5, shown(activity, 0).size());
        assertEquals(1, shown(activity, 1).size());
    }

    /**
     * The event goes to every listener registered with the manager, so an unregistered listener
     * receives nothing.
     */
    private static void accelerate(SensorManager sensors, Sensor sensor, float x, float y, float z) {
        SensorEvent event = SensorEventBuilder.newBuilder(sensor, new float[] {x, y, z}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }

    // ShakeDetector takes one shake per 500 ms of real time, counted from when it starts listening
    @Test
    public void aShakeDrawsABall() throws Exception {
        // The application's sensors, as ShakeDetector looks them up
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the screen opens, so it exists when the screen starts
        // listening.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        PerformDrawing activity = open(Lotteries.idOf("PowerBall"));
        // A real sleep, since idling the looper would not advance the clock that window is counted
        // on.
        Thread.sleep(510);

        // Resting: gravity only
        float g = SensorManager.GRAVITY_EARTH;
        // A magnitude of exactly g on one axis counts as no shake.
        accelerate(sensors, accelerometer, 0, 0, g);
        assertEquals("", picksText(activity));

        // 2g on each axis gives a magnitude of 2√3 g, about 3.46 g, and draws one ball.
        accelerate(sensors, accelerometer, 2 * g, 2 * g, 2 * g);
        assertEquals(1, shown(activity, 0).size());
        // The same shake goes on: one ball per shake
        accelerate(sensors, accelerometer, 2 * g, 2 * g, 2 * g);
        // Sent at once, inside the same 500 ms window, so no second ball is drawn.
        assertEquals(1, shown(activity, 0).size());

        // Paused, the screen stops listening
        controller.pause();
        // Sleeping past the window rules out the time limit, so the missing ball shows the
        // listener was removed on pause.
        Thread.sleep(510);
        accelerate(sensors, accelerometer, 2 * g, 2 * g, 2 * g);
        assertEquals(1, shown(activity, 0).size());
    }

    @Test
    public void shareOpensTheShareScreenWithTheNumbers() {
        PerformDrawing activity = open(Lotteries.idOf("PowerBall"));
        click(activity, R.id.button_pd_Draw);
        // After one Draw, the menu lists share and then clear, in that order.
        assertEquals(Arrays.asList(activity.getString(R.string.menu_share),
                activity.getString(R.string.menu_cleardrawing)), OverflowMenu.titles(activity));
        assertTrue(OverflowMenu.pick(activity, R.id.menu_share));

        // Share draws the rest first, then hands the row to the share screen
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDataSocial.class.getName(), share.getComponent().getClassName());
        // The text travels as EXTRA_TEXT on the intent to ShareDataSocial.
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("PowerBall"));
        // Adding 4 skips the four-character " 1. " label, leaving that row's numbers.
        String row = text.substring(text.indexOf(" 1. ") + 4);
        assertEquals(5, shown(activity, 0).size());
        // numbers() throws on any word, so the share text may hold only numbers after the mega
        // ball part.
        assertEquals(shown(activity, 0).toString(), numbers(row.split("Powerball")[0]).toString());
        assertEquals(shown(activity, 1).toString(), numbers(row.split("Powerball")[1]).toString());
    }

    @Test
    public void autoPickTogglesAndDrawsOnItsTimer() {
        long id = Lotteries.idOf("PowerBall");
        PerformDrawing activity = open(id);
        View checkMark = activity.findViewById(R.id.ivAutoPickCheckMark);
        assertEquals(View.INVISIBLE, checkMark.getVisibility());

        click(activity, R.id.button_pd_draw_auto_pick);
        assertTrue(new PreferencesStore(app).isAutoMode());
        assertEquals(View.VISIBLE, checkMark.getVisibility());
        assertEquals("", picksText(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shown(activity, 0).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, shown(activity, 0).size());

        click(activity, R.id.button_pd_draw_auto_pick);
        assertFalse(new PreferencesStore(app).isAutoMode());
        assertEquals(View.INVISIBLE, checkMark.getVisibility());
        // With auto mode off, nine seconds pass without a draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(2, shown(activity, 0).size());

        // On again: it rests while the screen is paused, and a screen opened later starts with it
        click(activity, R.id.button_pd_draw_auto_pick);
        // Paused with auto mode on, the screen draws nothing over nine seconds.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(2, shown(activity, 0).size());
        // The later screen reads auto mode from the preferences, so it starts with the check mark
        // shown and draws on its own.
        PerformDrawing later = open(id);
        assertEquals(View.VISIBLE, later.findViewById(R.id.ivAutoPickCheckMark).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shown(later, 0).size());
    }

    @Test
    public void theLotterysBallOptionsAreHonoured() {
        long id = Lotteries.idOf("PowerBall");
        // As the wizard saves a modified lottery: 2..35 unlucky, 40 always at the third pick
        WizardPreferences wizard = new WizardPreferences(app);
        // Counts the modified slots: 2..35 fill slots 0..33, 40 takes slot 34, and the total saved
        // is 35.
        int modified = 0;
        for (int number = 2; number <= 35; number++) {
            wizard.setBallNumber(number, modified++);
            wizard.setBallType(BallType.toCode(BallType.Unlucky), number);
        }
        wizard.setBallNumber(40, modified++);
        wizard.setBallType(BallType.toCode(BallType.FixedLocationAlways), 40);
        wizard.setNBallsModified(modified);
        // Position 2 is the third pick, which is read back as main.get(2) below.
        wizard.setPosition(40, 2);
        LotteryDatabase db = new LotteryDatabase(app);
        db.open();
        // The lottery is updated in the database before the screen opens, so the drawing reads the
        // changed options.
        assertTrue(db.updateLottery(id, db.getLottery(id), wizard));
        db.close();

        PerformDrawing activity = open(id);
        click(activity, R.id.button_pd_DrawAll);

        List<Integer> main = shown(activity, 0);
        assertEquals(5, main.size());
        assertEquals(40, (int) main.get(2));
        assertDistinctIn(main, 1, 59);
        for (int number : main) {
            // With 2..35 excluded, every main number is either 1 or at least 36.
            assertTrue(main.toString(), number == 1 || number >= 36);
        }
        // 1 is the only mega ball that is not unlucky
        assertEquals("[1]", shown(activity, 1).toString());
    }
}
