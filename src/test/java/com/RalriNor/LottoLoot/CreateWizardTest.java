/*
 * Runs the lottery create and modify wizard end to end, joining its screens the way the app does.
 * The chain is picker, then step 1, then either custom numbers or the picker in pick mode, then
 * step 2, then one ball options screen per tapped ball. follow starts each screen with the intent
 * its parent recorded and keeps that request in requests; giveBack later uses it to return the
 * finished child's result. So every giveBack must come after the matching follow, and only once
 * the child has finished. Settings pass between screens through WizardPreferences. Saved lotteries
 * are checked in LotteryDatabase and by drawing quick picks.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The create and modify wizard (issue 8), driven as the app joins its screens: each screen is
 * started with the intent its caller sent, and each result is handed back as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWizardTest {

    /** The picker the wizard was opened from. */
    private LotteryPicker picker;
    /** The request that started each screen. */
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();

    /** Starts the screen that {@code from} has just started for a result, with that intent. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivityForResult consumes the oldest start the parent has not yet given
        // up. Each follow must therefore match the parent's next start; an empty queue or a
        // different class fails here.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing was started", request);
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, request.intent).setup().get();
        // The request is keyed by the started instance so giveBack can find the intent that
        // started it.
        requests.put(started, request);
        return started;
    }

    /** Hands the result of a screen that has finished back to the screen that started it. */
    private void giveBack(Activity child, Activity parent) {
        // The child must already have called finish. receiveResult uses the recorded intent to
        // find the request code, then delivers the child's result code and intent. The idle runs
        // whatever the parent posted in response, such as starting its next screen.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(requests.get(child).intent, shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener is set, so this also proves the
        // view is wired. Idling then lets any resulting start or toast happen.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LotteryDatabase openDatabase() {
        return new LotteryDatabase(RuntimeEnvironment.getApplication()).open();
    }

    /** The picker's "Create lottery" menu item, which opens step 1. */
    private CreateWizardStep1 openCreate() {
        // Stored in the field because finish hands step 1's result back to this picker.
        picker = Robolectric.buildActivity(LotteryPicker.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(OverflowMenu.pick(picker, R.id.menu_create_lottery));
        return follow(picker, CreateWizardStep1.class);
    }

    /** Opens the custom numbers screen from step 1, fills it and presses OK. */
    private CreateWizardCustomLotteryNumbers enterNumbers(CreateWizardStep1 step1, String picks, String start,
            String end, boolean repeat, String megaPicks, String megaStart, String megaEnd) {
        click(step1, R.id.bCustomNumbers);
        CreateWizardCustomLotteryNumbers custom = follow(step1, CreateWizardCustomLotteryNumbers.class);
        fill(custom, picks, start, end, repeat, megaPicks, megaStart, megaEnd);
        return custom;
    }

    private static void fill(CreateWizardCustomLotteryNumbers custom, String picks, String start, String end,
            boolean repeat, String megaPicks, String megaStart, String megaEnd) {
        type(custom, R.id.etNPicks, picks);
        type(custom, R.id.etStartBall, start);
        type(custom, R.id.etEndBall, end);
        // A click flips the checkbox, so it is clicked only when its state differs from the one
        // wanted.
        if (((CheckBox) custom.findViewById(R.id.cbPicksRepeat)).isChecked() != repeat) {
            click(custom, R.id.cbPicksRepeat);
        }
        type(custom, R.id.etMegaNPicks, megaPicks);
        type(custom, R.id.etMegaStartBall, megaStart);
        type(custom, R.id.etMegaEndBall, megaEnd);
        // OK runs the screen's checks. It finishes only when they pass, which the callers confirm
        // through giveBack or isFinishing.
        click(custom, R.id.bOK);
    }

    /** Lays out a list on a 720x1280 screen, scrolled to the given position, and gives its card there. */
    private static View cardAt(RecyclerView list, int position) {
        // Scrolling first makes the position part of the laid-out range. Measuring and laying out
        // at a fixed 720x1280 then binds view holders. Without this,
        // findViewHolderForAdapterPosition gives null and the itemView access throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the picker in pick mode from step 1 and taps the template's card. */
    private void pickTemplate(CreateWizardStep1 step1, String name, int position) {
        click(step1, R.id.bExistingLottery);
        LotteryPicker templates = follow(step1, LotteryPicker.class);
        // The picker opened from step 1 must carry create_existing_lotteries as true, which is its
        // pick mode.
        assertTrue(requests.get(templates).intent.getBooleanExtra("create_existing_lotteries", false));
        View card = cardAt((RecyclerView) templates.findViewById(R.id.rvLoterriesList), position);
        assertEquals(name, text(card, R.id.tvLotteryName));
        assertTrue(card.performClick());
        giveBack(templates, step1);
    }

    /** Taps the ball with this number on step 2, which opens its options. */
    private CreateWizardBallOptions tapBall(CreateWizardStep2 step2, int number) {
        // Each child of flowBalls holds the ball image at index 0 and its number at index 1. The
        // number text is matched and the image is clicked.
        ViewGroup balls = (ViewGroup) step2.findViewById(R.id.flowBalls);
        for (int i = 0; i < balls.getChildCount(); i++) {
            ViewGroup ball = (ViewGroup) balls.getChildAt(i);
            if (((TextView) ball.getChildAt(1)).getText().toString().equals(Integer.toString(number))) {
                assertTrue(ball.getChildAt(0).performClick());
                return follow(step2, CreateWizardBallOptions.class);
            }
        }
        throw new AssertionError("no ball " + number);
    }

    /** Presses finish on step 2 and hands the id back through step 1; returns the lottery id. */
    private long finish(CreateWizardStep2 step2, CreateWizardStep1 step1) {
        // Step 2's result is passed to step 1, and step 1's to the picker. The new lottery's id is
        // read from step 1's "lotteryId" extra, with -1 when the extra is missing.
        click(step2, R.id.bFinish);
        giveBack(step2, step1);
        giveBack(step1, picker);
        return shadowOf(step1).getResultIntent().getLongExtra("lotteryId", -1);
    }

    /**
     * Makes "Lucky Power" from the PowerBall template (5 of 1-59, 1 of 1-35): 7 unlucky, 20 always
     * at a random place, 12 always at the third pick (tapped), 30 with odds 5.
     */
    private long createLuckyPower() {
        CreateWizardStep1 step1 = openCreate();
        type(step1, R.id.etDrawingTitle, "Lucky Power");
        LotteryDatabase database = openDatabase();
        // The index of PowerBall in this all-countries list is used as the card position in the
        // pick-mode list. If the name is absent, the loop runs past the end and get throws.
        List<Object> all = database.getLotteryList(StatusCode.allCountriesCode(), 0);
        database.close();
        int position = 0;
        while (!((Reminder) all.get(position)).getName().equals("PowerBall")) position++;
        pickTemplate(step1, "PowerBall", position);

        click(step1, R.id.bNextStep);
        CreateWizardStep2 step2 = follow(step1, CreateWizardStep2.class);
        // One ball per number of both ranges: 59 main balls plus 35 mega balls gives 94 children.
        assertEquals(59 + 35, ((ViewGroup) step2.findViewById(R.id.flowBalls)).getChildCount());

        CreateWizardBallOptions options = tapBall(step2, 7);
        click(options, R.id.cbUnlucky);
        click(options, R.id.numberrangebuttonOK);
        giveBack(options, step2);

        options = tapBall(step2, 20);
        click(options, R.id.cbAlwaysPickButRandomLocation);
        click(options, R.id.numberrangebuttonOK);
        giveBack(options, step2);

        options = tapBall(step2, 12);
        ViewGroup picks = (ViewGroup) options.findViewById(R.id.flowAlwaysPickInSpecifiedLocation);
        // One slot per pick: five main picks and one mega pick. Child 2 is the third main pick.
        assertEquals(5 + 1, picks.getChildCount());
        assertTrue(picks.getChildAt(2).performClick());
        click(options, R.id.numberrangebuttonOK);
        giveBack(options, step2);

        options = tapBall(step2, 30);
        type(options, R.id.etOdds, "5");
        click(options, R.id.numberrangebuttonOK);
        giveBack(options, step2);

        return finish(step2, step1);
    }

    /** The stored balls of a Lucky Power lottery, with 30's odds as given. */
    private static void assertLuckyBalls(long id, int odds30) {
        LotteryDatabase database = openDatabase();
        ArrayList<Ball> stored = database.getDrawingBalls(id);
        ArrayList<Ticket> always = database.getAlwaysBalls(id);
        database.close();
        assertNotNull(stored);
        Map<Integer, Ball> balls = new HashMap<>();
        for (Ball ball : stored) balls.put(ball.getNumber(), ball);
        // Only the four balls whose options were changed are stored. The always-ball list has one
        // Ticket per pick slot, six in all: number 12 at main position 2 and -1 everywhere else.
        assertEquals(4, balls.size());
        assertEquals(BallType.Unlucky, balls.get(7).getType());
        assertEquals(BallType.RandomLocationAlways, balls.get(20).getType());
        assertEquals(BallType.FixedLocationAlways, balls.get(12).getType());
        assertEquals(odds30, balls.get(30).getOdds());
        assertNotNull(always);
        assertEquals(5 + 1, always.size());
        for (Ticket ticket : always) {
            assertEquals(!ticket.isMega() && ticket.getPosition() == 2 ? 12 : -1, ticket.getBallNumber());
        }
    }

    /** Quick picks of the lottery, all rows of {@code launches} quick pick screens. */
    private static List<HistoryEntry> quickPicks(long id, int launches) {
        // Each launch draws all rows of a new QuickPick screen into the shared history, so the
        // result accumulates across launches. The tests expect five rows per launch, for example
        // six launches give 30 rows.
        for (int i = 0; i < launches; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickPick.class);
            intent.putExtra("LotteryId", id);
            QuickPick quickPick = Robolectric.buildActivity(QuickPick.class, intent).setup().get();
            click(quickPick, R.id.button_pd_DrawAll);
        }
        LotteryDatabase database = openDatabase();
        ArrayList<HistoryEntry> history = database.getHistory();
        database.close();
        assertNotNull(history);
        return history;
    }

    @Test
    public void customNumbersLotteryIsListedUnderMyLotteriesAndDrawsInRange() {
        CreateWizardStep1 step1 = openCreate();
        type(step1, R.id.etDrawingTitle, "Office Pool");
        // A custom lottery with five picks from 1-40, no repeats, and one mega pick from 1-10.
        giveBack(enterNumbers(step1, "5", "1", "40", false, "1", "1", "10"), step1);
        click(step1, R.id.bNextStep);
        CreateWizardStep2 step2 = follow(step1, CreateWizardStep2.class);
        // The main range 1-40 plus the mega range 1-10 gives 50 balls.
        assertEquals(40 + 10, ((ViewGroup) step2.findViewById(R.id.flowBalls)).getChildCount());
        long id = finish(step2, step1);

        // the picker opens its drawing
        Intent drawing = shadowOf(picker).getNextStartedActivity();
        // Once the wizard has finished, the picker starts PerformDrawing with the id of the new
        // lottery.
        assertEquals(PerformDrawing.class.getName(), drawing.getComponent().getClassName());
        assertEquals(id, drawing.getLongExtra("LotteryId", -2));

        LotteryDatabase database = openDatabase();
        // The list built with -1 is expected to hold only the lottery just made, so nothing else
        // is saved there.
        ArrayList<Object> mine = database.getLotteryList(-1, 0);
        database.close();
        assertEquals(1, mine.size());
        assertEquals("Office Pool", ((Reminder) mine.get(0)).getName());
        assertEquals(id, ((Reminder) mine.get(0)).getId());

        List<HistoryEntry> rows = quickPicks(id, 1);
        assertEquals(5, rows.size());
        for (HistoryEntry row : rows) {
            String[] numbers = row.getNumbers().trim().split(" ");
            assertEquals(5, numbers.length);
            Set<Integer> seen = new HashSet<>();
            for (String n : numbers) {
                // Every number must lie in 1-40. seen.add returns false on a duplicate, so each
                // row is also checked for no repeats, because repeat was left off.
                int number = Integer.parseInt(n);
                assertTrue(number >= 1 && number <= 40);
                assertTrue(seen.add(number));
            }
            int mega = Integer.parseInt(row.getMegaNumbers().trim());
            assertTrue(mega >= 1 && mega <= 10);
        }
    }

    @Test
    public void powerballTemplateWithAnUnluckyBallNeverDrawsIt() {
        long id = createLuckyPower();

        LotteryDatabase database = openDatabase();
        ArrayList<Object> mine = database.getLotteryList(-1, 0);
        LootItem lottery = database.getLottery(id);
        database.close();
        assertEquals(1, mine.size());
        assertEquals(id, ((Reminder) mine.get(0)).getId());
        assertEquals(5, lottery.getNPicks());
        assertEquals(59, lottery.getBallLastNumber());
        assertEquals(35, lottery.getMegaBallLastNumber());
        assertLuckyBalls(id, 5);

        // 7 never, 12 always third, 20 always somewhere
        List<HistoryEntry> rows = quickPicks(id, 6);
        // Six launches at five rows each gives 30 rows.
        assertEquals(30, rows.size());
        for (HistoryEntry row : rows) {
            List<String> numbers = Arrays.asList(row.getNumbers().trim().split(" "));
            String mega = row.getMegaNumbers().trim();
            assertEquals("12", numbers.get(2));
            assertFalse(numbers.contains("7") || mega.equals("7"));
            // 12 must be at index 2, the third pick, in every row. 20 may land in the mega pick as
            // well, since it fits the mega range 1-35.
            assertTrue(numbers.contains("20") || mega.equals("20"));
        }
    }

    @Test
    public void modifyingKeepsTheBallsAndATemplateHandsThemOn() {
        long id = createLuckyPower();

        // modify, from the card's menu under My Lotteries
        ((TabLayout) picker.findViewById(R.id.tlCountries)).getTabAt(1).select();
        // Tab 1 was selected just before, and Lucky Power is expected as the first card at
        // position 0.
        View card = cardAt((RecyclerView) picker.findViewById(R.id.rvLoterriesList), 0);
        assertEquals("Lucky Power", text(card, R.id.tvLotteryName));
        assertTrue(card.findViewById(R.id.tvOptionsMenu).performClick());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item listener is invoked directly with the modify item, as a tap on it
        // would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_modify));
        CreateWizardStep1 step1 = follow(picker, CreateWizardStep1.class);
        // Modify mode: the header reads "Modify", the template button is hidden and the title is
        // filled in from the stored lottery.
        assertEquals("Modify", text(step1, R.id.Header));
        assertEquals(View.GONE, step1.findViewById(R.id.bExistingLottery).getVisibility());
        assertEquals("Lucky Power", text(step1, R.id.etDrawingTitle));
        click(step1, R.id.bNextStep);
        CreateWizardStep2 step2 = follow(step1, CreateWizardStep2.class);
        CreateWizardBallOptions options = tapBall(step2, 7);
        assertTrue(((CheckBox) options.findViewById(R.id.cbUnlucky)).isChecked());
        // The cancelled options screen is never handed back. The next tapBall consumes step 2's
        // next start, which is the one for ball 30.
        click(options, R.id.numberrangebuttonCancel);
        options = tapBall(step2, 30);
        assertEquals("5", text(options, R.id.etOdds));
        type(options, R.id.etOdds, "8");
        click(options, R.id.numberrangebuttonOK);
        giveBack(options, step2);
        // Modifying saves under the same id, so the list still holds exactly one lottery.
        assertEquals(id, finish(step2, step1));

        LotteryDatabase database = openDatabase();
        ArrayList<Object> mine = database.getLotteryList(-1, 0);
        database.close();
        assertEquals(1, mine.size());
        assertEquals(id, ((Reminder) mine.get(0)).getId());
        assertLuckyBalls(id, 8);

        // a lottery made from it as the template starts with its balls
        assertTrue(OverflowMenu.pick(picker, R.id.menu_create_lottery));
        // Create mode again, this time taking the modified Lucky Power as the template.
        step1 = follow(picker, CreateWizardStep1.class);
        type(step1, R.id.etDrawingTitle, "Lucky Copy");
        pickTemplate(step1, "Lucky Power", 0);
        click(step1, R.id.bNextStep);
        long copy = finish(follow(step1, CreateWizardStep2.class), step1);
        assertNotEquals(id, copy);
        // The copy gets its own id but inherits all four stored balls, including odds 8 for ball
        // 30.
        assertLuckyBalls(copy, 8);
    }

    @Test
    public void stepOneChecksShowTheirMessageAndSaveNothing() {
        CreateWizardStep1 step1 = openCreate();
        String[][] cases = {
                {"", "Enter a name"},
                {"PowerBall", "A lottery with this name exists"},
                {"Brand New", "Choose an existing lottery or custom numbers"},
        };
        // The titles are tried in turn on the same step 1. Each must show its toast, start nothing
        // and leave the screen open.
        for (String[] c : cases) {
            type(step1, R.id.etDrawingTitle, c[0]);
            click(step1, R.id.bNextStep);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(step1).getNextStartedActivityForResult());
            assertFalse(step1.isFinishing());
        }
        // None of the rejected titles reached WizardPreferences, and no custom lottery was saved.
        assertEquals("", new WizardPreferences(step1).getDrawingTitle());
        LotteryDatabase database = openDatabase();
        assertEquals(0, database.countCustomLotteries());
        database.close();
    }

    @Test
    public void customNumbersChecksShowTheirMessageAndSaveNothing() {
        CreateWizardStep1 step1 = openCreate();
        // picks, start, end, mega picks, mega start, mega end, message
        String[][] cases = {
                {"", "1", "40", "1", "1", "10", "Enter the number of picks"},
                {"5", "", "40", "1", "1", "10", "Enter the start ball number"},
                {"5", "1", "", "1", "1", "10", "Enter the end ball number"},
                {"0", "1", "40", "1", "1", "10", "The number of picks must be from 1 to 200"},
                {"5", "40", "40", "1", "1", "10", "The end ball must be greater than the start ball"},
                {"5", "1", "201", "1", "1", "10", "Balls in the range at most: 200"},
                {"6", "1", "5", "1", "1", "10", "More picks than balls"},
                {"101", "1", "200", "1", "1", "10", "Picks supported at most: 100"},
                {"5", "1", "40", "1", "", "10", "Enter the mega start ball number"},
                {"5", "1", "40", "1", "1", "", "Enter the mega end ball number"},
                {"5", "1", "40", "201", "1", "10", "The number of mega picks must be from 1 to 200"},
                {"5", "1", "40", "1", "10", "10", "The mega end ball must be greater than the mega start ball"},
                {"5", "1", "40", "1", "1", "201", "Mega balls in the range at most: 200"},
                {"5", "1", "40", "3", "1", "2", "More mega picks than mega balls"},
                {"5", "1", "40", "101", "1", "200", "Mega picks supported at most: 100"},
        };
        // Valid numbers are saved first. Each rejected case below can then be checked against
        // them: picks stay 5, end ball 40, mega picks 1 and mega end ball 10.
        CreateWizardCustomLotteryNumbers custom = enterNumbers(step1, "5", "1", "40", false, "1", "1", "10");
        giveBack(custom, step1);
        WizardPreferences settings = new WizardPreferences(step1);
        assertEquals(40, settings.getEndBall());
        click(step1, R.id.bCustomNumbers);
        custom = follow(step1, CreateWizardCustomLotteryNumbers.class);
        // All cases reuse one open custom screen, because a rejected OK leaves it unfinished. For
        // example, 6 picks of 1-5 is refused because only 5 balls exist.
        for (String[] c : cases) {
            fill(custom, c[0], c[1], c[2], false, c[3], c[4], c[5]);
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
            assertFalse(c[6], custom.isFinishing());
            assertEquals(5, settings.getNPicks());
            assertEquals(40, settings.getEndBall());
            assertEquals(1, settings.getMegaNPicks());
            assertEquals(10, settings.getMegaEndBall());
        }
    }

    @Test
    public void oddsAndFixedPickChecksShowTheirMessageAndSaveNothing() {
        CreateWizardStep1 step1 = openCreate();
        type(step1, R.id.etDrawingTitle, "Twice");
        // Repeat is on here, and the mega range 1-5 is narrow enough to reject ball 7.
        giveBack(enterNumbers(step1, "5", "1", "40", true, "1", "1", "5"), step1);
        click(step1, R.id.bNextStep);
        CreateWizardStep2 step2 = follow(step1, CreateWizardStep2.class);

        // odds: blank, then negative
        CreateWizardBallOptions options = tapBall(step2, 7);
        WizardPreferences settings = new WizardPreferences(options);
        String[][] cases = {{"", "Enter the odds"}, {"-2", "The odds must be a positive number"}};
        for (String[] c : cases) {
            type(options, R.id.etOdds, c[0]);
            click(options, R.id.numberrangebuttonOK);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(options.isFinishing());
            assertEquals(0, settings.getNBallsModified());
            // A rejected OK stores no modified ball and keeps ball 7's odds at 1.
            assertEquals(1, settings.getOdds(7));
        }

        // 7 does not fit the mega pick (1-5)
        type(options, R.id.etOdds, "1");
        ViewGroup picks = (ViewGroup) options.findViewById(R.id.flowAlwaysPickInSpecifiedLocation);
        // Child 5 is the mega pick slot after the five main ones. Ball 7 lies outside the mega
        // range 1-5, so the screen refuses it with a toast.
        assertTrue(picks.getChildAt(5).performClick());
        assertEquals("This ball fits picks of the range 1-5", ShadowToast.getTextOfLatestToast());

        // numbers may repeat: 7 at the first and the second pick
        assertTrue(picks.getChildAt(0).performClick());
        assertTrue(picks.getChildAt(1).performClick());
        click(options, R.id.numberrangebuttonOK);
        giveBack(options, step2);
        assertEquals(7, settings.getPosition(0));
        assertEquals(7, settings.getPosition(1));
        // getPosition gives the ball fixed at each main pick. The mega pick stays -1 because 7 was
        // refused there.
        assertEquals(-1, settings.getMegaPosition(0));

        // back on step 1 the numbers may no longer repeat: finish refuses the two picks
        click(step2, R.id.bPrevious);
        giveBack(step2, step1);
        giveBack(enterNumbers(step1, "5", "1", "40", false, "1", "1", "5"), step1);
        click(step1, R.id.bNextStep);
        step2 = follow(step1, CreateWizardStep2.class);
        click(step2, R.id.bFinish);
        assertEquals("The same ball is at two fixed picks", ShadowToast.getTextOfLatestToast());
        assertFalse(step2.isFinishing());
        LotteryDatabase database = openDatabase();
        assertEquals(0, database.countCustomLotteries());
        database.close();
    }
}
