/*
 * Exercises LotteryDatabase directly on a fresh Robolectric database for each test: @Before opens
 * one connection and a WizardPreferences store, and @After closes the connection. Custom lotteries
 * are written the way the wizard writes them. wizardBalls fills the preferences first, then
 * insertLotteryWithBalls or updateLottery reads ball types, odds and always positions from them
 * together with a LootItem. The readers getLotteryList, getDrawingBalls, getAlwaysBalls and
 * getHistory return null rather than an empty list when nothing matches, so the helpers names and
 * ballsByNumber turn null into an empty collection. The history tests also depend on timestamps to
 * put entries in newest-first order.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The rules of LotteryDatabase that the picker, the wizard, the drawings and the history rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryDatabaseTest {

    /**
     * One connection per test, opened in openDatabase and closed in closeDatabase.
     */
    private LotteryDatabase database;
    /**
     * Wizard values are kept in preferences, which is why wizardBalls clears them before writing.
     */
    private WizardPreferences wizard;

    @Before
    public void openDatabase() {
        database = new LotteryDatabase(RuntimeEnvironment.getApplication());
        database.open();
        wizard = new WizardPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    private Set<String> names(int countryCode, int stateCode) {
        Set<String> result = new HashSet<String>();
        List<Object> list = database.getLotteryList(countryCode, stateCode);
        if (list != null) {
            for (Object item : list) {
                // assertTrue on add fails if a name appears twice, so every call also checks that
                // the list holds each name once.
                assertTrue(result.add(((Reminder) item).getName()));
            }
        }
        return result;
    }

    /** A user-made lottery of 2 picks from 1-5 and 1 mega pick from 1-3, as the wizard hands it over. */
    private LootItem customLottery(String name) {
        // The arguments are positional. aLotteryWithBallsRoundTrips reads back the ones that
        // matter: 2 picks from 1-5, 1 repeating mega pick from 1-3, and the mega text Bonus.
        return new LootItem(-1, 0, name, 0, 0, false, 2, false, false, 1, 5, 5, 1, 1, true, 1, 3, 3, 2,
                "Bonus", true, "", 2);
    }

    /** Fills the wizard preferences with these balls (number, type code, odds) and pick positions. */
    private void wizardBalls(int[][] balls, int[] positions, int[] megaPositions) {
        // Clears earlier balls and positions, so a second call replaces the wizard state instead
        // of adding to it.
        wizard.clearAll();
        wizard.setNBallsModified(balls.length);
        for (int i = 0; i < balls.length; i++) {
            // Index i stores the ball's number, while type and odds are keyed by the number
            // itself; for example {4, code, 7} sets the type and odds under key 4.
            wizard.setBallNumber(balls[i][0], i);
            wizard.setBallType(balls[i][1], balls[i][0]);
            wizard.setOdds(balls[i][2], balls[i][0]);
        }
        // positions[i] is the ball always drawn at pick i, with -1 for none, so {-1, 2} puts ball
        // 2 at the second pick.
        for (int i = 0; i < positions.length; i++) wizard.setPosition(positions[i], i);
        for (int i = 0; i < megaPositions.length; i++) wizard.setMegaPosition(megaPositions[i], i);
    }

    private Map<Integer, Ball> ballsByNumber(long id) {
        Map<Integer, Ball> result = new HashMap<Integer, Ball>();
        ArrayList<Ball> balls = database.getDrawingBalls(id);
        if (balls != null) {
            // Keyed by ball number so the assertions don't depend on the order the database
            // returns balls in.
            for (Ball ball : balls) result.put(ball.getNumber(), ball);
        }
        return result;
    }

    private ArrayList<NumberPick> picks(int... numbers) {
        ArrayList<NumberPick> result = new ArrayList<NumberPick>();
        // Each pick gets true and its index as the first two arguments; the history text uses only
        // the number.
        for (int i = 0; i < numbers.length; i++) result.add(new NumberPick(true, i, numbers[i]));
        return result;
    }

    @Test
    public void lotteryListFiltersByTabAndState() {
        // All: every lottery once by name, sorted; "Pick 3" of many states is one entry
        List<Object> all = database.getLotteryList(0, 0);
        // 164 distinct names on a fresh database. They sort as text, so names starting with "$"
        // come before those starting with letters.
        assertEquals(164, all.size());
        assertEquals("$1,000,000 Money Ball", ((Reminder) all.get(0)).getName());
        assertTrue(names(0, 0).contains("Pick 3"));

        // My Lotteries: none on a new install, then only the user's own
        assertNull(database.getLotteryList(-1, 0));
        // No typed balls, and no always ball for either main pick or for the mega pick.
        wizardBalls(new int[0][], new int[]{-1, -1}, new int[]{-1});
        long id = database.insertLotteryWithBalls(wizard, customLottery("My Lotto"));
        assertEquals(1, database.getLotteryList(-1, 0).size());
        assertEquals(id, ((Reminder) database.getLotteryList(-1, 0).get(0)).getId());
        // A custom lottery appears in the All list as well.
        assertTrue(names(0, 0).contains("My Lotto"));

        // A country: its mapped lotteries, whatever state is saved
        Set<String> uk = names(3, 0);
        assertEquals(2, uk.size());
        assertTrue(uk.contains("Euro Millions") && uk.contains("Lotto"));
        assertEquals(uk, names(3, 4));

        // The country with states: state All (0) and None (1) give every state's lotteries,
        // another state only its own
        Set<String> unitedStates = names(1, 0);
        // Country 1 with state 0 or state 1 gives all 89 names, state 3 narrows this to 8 and
        // state 2 to 5.
        assertEquals(89, unitedStates.size());
        assertEquals(unitedStates, names(1, 1));
        assertTrue(unitedStates.contains("Lotto Texas"));
        Set<String> newJersey = names(1, 3);
        assertEquals(8, newJersey.size());
        assertTrue(newJersey.contains("Jersey Cash 5") && newJersey.contains("PowerBall"));
        assertFalse(newJersey.contains("Lotto Texas"));
        Set<String> multiState = names(1, 2);
        assertEquals(5, multiState.size());
        assertFalse(multiState.contains("Jersey Cash 5"));
    }

    @Test
    public void aLotteryWithBallsRoundTrips() {
        // ball 4 unlucky with odds 7, ball 2 always at pick 2; mega pick 1 always ball 3
        wizardBalls(new int[][]{{4, BallType.toCode(BallType.Unlucky), 7},
                {2, BallType.toCode(BallType.FixedLocationAlways), 1}}, new int[]{-1, 2}, new int[]{3});
        // The returned row id is positive and is what every later read uses.
        long id = database.insertLotteryWithBalls(wizard, customLottery("My Lotto"));
        assertTrue(id > 0);

        LootItem lottery = database.getLottery(id);
        assertEquals(id, lottery.getRowId());
        assertEquals("My Lotto", lottery.getName());
        // A lottery stored through the wizard is not predefined.
        assertFalse(lottery.isPredefined());
        assertEquals(2, lottery.getNPicks());
        assertEquals(1, lottery.getBallFirstNumber());
        assertEquals(5, lottery.getBallLastNumber());
        assertEquals(5, lottery.getBallCount());
        assertFalse(lottery.isPicksRepeat());
        assertEquals(1, lottery.getMegaNPicks());
        assertEquals(3, lottery.getMegaBallLastNumber());
        assertEquals(3, lottery.getMegaBallCount());
        assertTrue(lottery.isMegaPicksRepeat());
        assertEquals("Bonus", lottery.getMaxMegaBallText());

        Map<Integer, Ball> balls = ballsByNumber(id);
        // Only the two balls set in the wizard get rows, not every number of 1-5.
        assertEquals(2, balls.size());
        assertEquals(BallType.Unlucky, balls.get(4).getType());
        assertEquals(7, balls.get(4).getOdds());
        assertEquals(BallType.FixedLocationAlways, balls.get(2).getType());
        assertEquals(1, balls.get(2).getOdds());

        // one always row per pick and per mega pick, the mega flag telling them apart
        ArrayList<Ticket> always = database.getAlwaysBalls(id);
        // Two main picks and one mega pick give three rows. A pick with no always ball still has a
        // row, holding -1.
        assertEquals(3, always.size());
        Map<String, Integer> byPick = new HashMap<String, Integer>();
        for (Ticket ticket : always) {
            assertEquals(id, ticket.getLotteryId());
            // Keys such as main1 or mega0 join the mega flag with the pick position.
            byPick.put((ticket.isMega() ? "mega" : "main") + ticket.getPosition(), ticket.getBallNumber());
        }
        assertEquals(Integer.valueOf(-1), byPick.get("main0"));
        assertEquals(Integer.valueOf(2), byPick.get("main1"));
        assertEquals(Integer.valueOf(3), byPick.get("mega0"));


        // An id that matches nothing makes all three readers return null.
        assertNull(database.getLottery(id + 1000));
        assertNull(database.getDrawingBalls(id + 1000));
        assertNull(database.getAlwaysBalls(id + 1000));
    }

    @Test
    public void updateReplacesTheLotteryAndItsBalls() {
        wizardBalls(new int[][]{{4, BallType.toCode(BallType.Unlucky), 7}}, new int[]{-1, 2}, new int[]{3});
        long id = database.insertLotteryWithBalls(wizard, customLottery("My Lotto"));

        // The second wizard state swaps ball 4 for ball 5, moves the always ball from ball 2 at
        // pick 2 to ball 1 at pick 1, and drops the mega always ball.
        wizardBalls(new int[][]{{5, BallType.toCode(BallType.None), 3}}, new int[]{1, -1}, new int[]{-1});
        LootItem changed = customLottery("Renamed");
        changed.setBallLastNumber(9);
        changed.setBallCount(9);
        // Returns true because a row with this id exists and was changed.
        assertTrue(database.updateLottery(id, changed, wizard));

        LootItem lottery = database.getLottery(id);
        assertEquals("Renamed", lottery.getName());
        assertEquals(9, lottery.getBallLastNumber());
        assertEquals(9, lottery.getBallCount());
        Map<Integer, Ball> balls = ballsByNumber(id);
        assertEquals(1, balls.size());
        assertEquals(BallType.None, balls.get(5).getType());
        assertEquals(3, balls.get(5).getOdds());
        ArrayList<Ticket> always = database.getAlwaysBalls(id);
        // Still three always rows, so the old rows were replaced rather than kept beside the new
        // ones.
        assertEquals(3, always.size());
        for (Ticket ticket : always) {
            // Expects ball 1 at main position 0, and -1 at main position 1 and for the mega pick.
            int expected = ticket.isMega() ? -1 : (ticket.getPosition() == 0 ? 1 : -1);
            assertEquals(expected, ticket.getBallNumber());
        }

        // an unknown id changes nothing
        assertFalse(database.updateLottery(id + 1000, changed, wizard));
        assertNull(database.getLottery(id + 1000));
        // The real lottery still has its single ball after the failed update.
        assertEquals(1, database.getDrawingBalls(id).size());
    }

    @Test
    public void deleteRemovesTheLotteryWithItsBallsOnly() {
        wizardBalls(new int[][]{{4, BallType.toCode(BallType.Unlucky), 7}}, new int[]{-1, 2}, new int[]{3});
        long id = database.insertLotteryWithBalls(wizard, customLottery("My Lotto"));
        // Both lotteries are inserted from the same wizard state, so each gets one ball and three
        // always rows.
        long other = database.insertLotteryWithBalls(wizard, customLottery("Other Lotto"));
        // Predefined lotteries are not counted: the count is 0 before any insert in
        // lotteryExistsAndCountCustomLotteries.
        assertEquals(2, database.countCustomLotteries());

        database.deleteLottery(id);

        assertNull(database.getLottery(id));
        assertNull(database.getDrawingBalls(id));
        assertNull(database.getAlwaysBalls(id));
        assertEquals(1, database.countCustomLotteries());
        // The name check by lotteryExists agrees with the delete.
        assertFalse(database.lotteryExists("My Lotto"));
        assertNotNull(database.getLottery(other));
        assertEquals(1, database.getDrawingBalls(other).size());
        assertEquals(3, database.getAlwaysBalls(other).size());
    }

    @Test
    public void lotteryExistsAndCountCustomLotteries() {
        assertTrue(database.lotteryExists("PowerBall"));
        // A name containing an apostrophe is found, as is the custom name "It's mine" below.
        assertTrue(database.lotteryExists("Oregon's Game Megabucks"));
        // The match is case-sensitive, so lowercase powerball is not found.
        assertFalse(database.lotteryExists("powerball"));
        assertFalse(database.lotteryExists("My Lotto"));
        assertEquals(0, database.countCustomLotteries());

        wizardBalls(new int[0][], new int[]{-1, -1}, new int[]{-1});
        database.insertLotteryWithBalls(wizard, customLottery("It's mine"));
        assertTrue(database.lotteryExists("It's mine"));
        assertEquals(1, database.countCustomLotteries());
    }

    @Test
    public void historyIsNewestFirstTrimmedTo100AndDeletable() throws Exception {
        // A predefined lottery, loaded by the id that the All list gives for its name.
        LootItem powerBall = database.getLottery(Lotteries.idOf("PowerBall"));
        assertEquals("PowerBall", powerBall.getName());
        assertNull(database.getHistory());

        long first = database.insertHistory(picks(3, 17, 42), picks(7), powerBall);
        // Waits 2 ms so the second entry has a later timestamp, which the newest-first order
        // relies on.
        Thread.sleep(2);
        // A null mega list is stored as empty mega text.
        long second = database.insertHistory(picks(1, 2), null, powerBall);

        ArrayList<HistoryEntry> history = database.getHistory();
        assertEquals(2, history.size());
        assertEquals(second, history.get(0).getId());
        // Each number is followed by a space; picks(3, 17, 42) gives "3 17 42 ".
        assertEquals("1 2 ", history.get(0).getNumbers());
        assertEquals("", history.get(0).getMegaNumbers());
        HistoryEntry older = history.get(1);
        assertEquals(first, older.getId());
        assertEquals("PowerBall", older.getName());
        assertEquals("3 17 42 ", older.getNumbers());
        assertEquals("7 ", older.getMegaNumbers());
        // The mega text comes from the lottery, here Powerball.
        assertEquals("Powerball", older.getMegaText());
        assertTrue(older.getTimestamp() <= history.get(0).getTimestamp());

        // one entry goes by its id
        database.deleteHistoryEntry(first);
        assertEquals(1, database.getHistory().size());
        assertEquals(second, database.getHistory().get(0).getId());

        // never more than 100 entries: the oldest go first
        for (int i = 0; i < 104; i++) {
            database.insertHistory(picks(i), null, powerBall);
        }
        history = database.getHistory();
        assertEquals(100, history.size());
        Set<String> kept = new HashSet<String>();
        for (HistoryEntry entry : history) kept.add(entry.getNumbers());
        assertFalse(kept.contains("1 2 "));
        assertFalse(kept.contains("3 "));
        assertTrue(kept.contains("4 "));
        assertTrue(kept.contains("103 "));

        // -1 deletes them all
        database.deleteHistoryEntry(-1);
        assertNull(database.getHistory());
    }
}
