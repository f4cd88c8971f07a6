/*
 * Drives the LotteryPicker activity under Robolectric as a user would, and checks the screens and
 * extras it starts. The helpers form one path. launch builds and idles the activity, and tapTab
 * clicks a country tab. cards lays the RecyclerView out on a fixed 720x1280 screen so its children
 * exist, and card and names read those cards by their name text. pickCardMenu then opens a card's
 * popup and performs one of its items. Country and state choices are saved in PreferencesStore and
 * wizard values in WizardPreferences, so a second launch in the same test sees what the first
 * saved. Tests that need a custom lottery insert it through the database before launching.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.RalriNor.Feedback.FeedbackActivity;
import com.RalriNor.MoreAppsByDeveloper.MoreAppsByDeveloperActivity;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The lottery picker as a user meets it: the country tabs, the state spinner, the lottery cards,
 * a card's menu, the options menu and pick mode for the wizard.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryPickerTest {

    /** Starts the picker as the launcher does, or with the extras its other caller passes. */
    private LotteryPicker launch(Intent intent) {
        // setup takes the activity through its startup callbacks, and the idle afterwards lets the
        // work the picker posted, such as filling the list, finish.
        LotteryPicker picker = Robolectric.buildActivity(LotteryPicker.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private LotteryPicker launch() {
        // The launcher intent carries no extras, so the picker starts in its normal mode rather
        // than pick mode.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LotteryPicker.class);
        return launch(intent);
    }

    /** Lays the list out on a 720x1280 screen and returns the cards it shows. */
    private List<View> cards(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvLoterriesList);
        // Measuring and laying out the list makes it create views for the rows that fit, and only
        // those are returned. names therefore lists the cards on screen, not all the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<View> result = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a name view, such as an ad card, are left out.
            if (list.getChildAt(i).findViewById(R.id.tvLotteryName) != null) {
                result.add(list.getChildAt(i));
            }
        }
        return result;
    }

    /** The number of rows the list holds, shown or scrolled off. */
    private int shownCount(Activity activity) {
        // Reads the adapter's count, which includes rows below the 1280 pixel height that cards
        // never builds.
        return ((RecyclerView) activity.findViewById(R.id.rvLoterriesList)).getAdapter().getItemCount();
    }

    private List<String> names(Activity activity) {
        List<String> result = new ArrayList<String>();
        for (View card : cards(activity)) {
            result.add(((TextView) card.findViewById(R.id.tvLotteryName)).getText().toString());
        }
        return result;
    }

    private View card(Activity activity, String name) {
        for (View card : cards(activity)) {
            if (name.equals(((TextView) card.findViewById(R.id.tvLotteryName)).getText().toString())) {
                return card;
            }
        }
        // The failure message lists the names that are shown.
        throw new AssertionError("no card " + name + " in " + names(activity));
    }

    /** Taps the country tab with this title. */
    private void tapTab(Activity activity, String title) {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tlCountries);
        // The layout's first child is the strip holding one view per tab in tab order, so clicking
        // child i selects tab i.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares against the tab's CharSequence text whatever its concrete
            // type.
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                strip.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Opens a card's options menu and picks an item of it. */
    private void pickCardMenu(Activity activity, String name, int itemId) {
        // The menu opens as a popup, taken from the shadow as the latest one shown.
        card(activity, name).findViewById(R.id.tvOptionsMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        // Performs the item by its id, as tapping it would.
        popup.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user-made lottery as the wizard stores it: balls 1-5 (4 unlucky, 2 always at pick 2), mega 1-3. */
    private long insertCustomLottery() {
        WizardPreferences wizard = new WizardPreferences(RuntimeEnvironment.getApplication());
        // setBallNumber's second argument is the ball's index, while type and odds are keyed by
        // the ball numbers 4 and 2.
        wizard.setNBallsModified(2);
        wizard.setBallNumber(4, 0);
        wizard.setBallType(BallType.toCode(BallType.Unlucky), 4);
        wizard.setOdds(7, 4);
        wizard.setBallNumber(2, 1);
        wizard.setBallType(BallType.toCode(BallType.FixedLocationAlways), 2);
        wizard.setOdds(1, 2);
        // -1 at pick 1 means no always ball there and ball 2 is always at pick 2; the mega pick
        // has no always ball.
        wizard.setPosition(-1, 0);
        wizard.setPosition(2, 1);
        wizard.setMegaPosition(-1, 0);
        LotteryDatabase database = new LotteryDatabase(RuntimeEnvironment.getApplication());
        database.open();
        long id = database.insertLotteryWithBalls(wizard, new LootItem(-1, 0, "My Lotto", 0, 0, false,
                2, false, false, 1, 5, 5, 1, 1, true, 1, 3, 3, 2, "Bonus", true, "", 2));
        database.close();
        // Clears the preferences so later checks see the stored lottery, not leftover wizard
        // state.
        wizard.clearAll();
        return id;
    }

    @Test
    public void tabsAndCardsShowTheDefaults() {
        LotteryPicker picker = launch();
        TabLayout tabs = (TabLayout) picker.findViewById(R.id.tlCountries);

        // All, My Lotteries, then the country with states, then the other 41 countries by title
        assertEquals(44, tabs.getTabCount());
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        assertEquals("My Lotteries", tabs.getTabAt(1).getText().toString());
        assertEquals("United States", tabs.getTabAt(2).getText().toString());
        assertEquals("Australia", tabs.getTabAt(3).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());

        // All shows each lottery name once, sorted, and no state spinner
        assertEquals(164, shownCount(picker));
        List<String> names = names(picker);
        assertEquals("$1,000,000 Money Ball", names.get(0));
        assertEquals("$250k Triple Play", names.get(1));
        assertEquals(View.GONE, picker.findViewById(R.id.llStates).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.tvNoLotteriesFound).getVisibility());

        // A country's tab narrows the list to its own lotteries
        tapTab(picker, "UK");
        // Tapping the tab saves its country code, 3 for UK, which later launches read back.
        assertEquals(3, new PreferencesStore(picker).getCountryCode());
        assertEquals(View.GONE, picker.findViewById(R.id.llStates).getVisibility());
        List<String> uk = names(picker);
        assertEquals(2, uk.size());
        assertTrue(uk.contains("Euro Millions") && uk.contains("Lotto"));
    }

    @Test
    public void theCountryWithStatesShowsTheSpinnerAndAStateNarrowsTheList() {
        LotteryPicker picker = launch();
        tapTab(picker, "United States");

        assertEquals(View.VISIBLE, picker.findViewById(R.id.llStates).getVisibility());
        // The United States tab starts on state All, so it holds all 89 rows.
        assertEquals(89, shownCount(picker));

        // The spinner lists All, Multi-State, then the states by title, without "None"
        Spinner states = (Spinner) picker.findViewById(R.id.spStates);
        assertEquals("All", states.getItemAtPosition(0));
        assertEquals("Multi-State", states.getItemAtPosition(1));
        assertEquals("Arizona", states.getItemAtPosition(2));
        int newJersey = -1;
        for (int i = 0; i < states.getCount(); i++) {
            assertFalse("None".equals(states.getItemAtPosition(i)));
            if ("New Jersey".equals(states.getItemAtPosition(i))) newJersey = i;
        }
        // Selects by the position found from the title, since the spinner is ordered by title, not
        // by state code.
        states.setSelection(newJersey);
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing New Jersey saves state code 3.
        assertEquals(3, new PreferencesStore(picker).getStateCode());
        List<String> jersey = names(picker);
        Collections.sort(jersey);
        assertEquals(Arrays.asList("Cash4Life", "Jersey Cash 5", "Mega Millions", "Monopoly Millionaires Club",
                "Pick 3", "Pick 4", "Pick6", "PowerBall"), jersey);
        // Eight rows in all, so every card fits the laid-out screen and names saw each of them.
        assertEquals(8, shownCount(picker));

        // Opened again, the picker comes back on the saved country and state
        LotteryPicker again = launch();
        assertEquals(View.VISIBLE, again.findViewById(R.id.llStates).getVisibility());
        assertEquals("New Jersey", ((Spinner) again.findViewById(R.id.spStates)).getSelectedItem());
        List<String> jerseyAgain = names(again);
        Collections.sort(jerseyAgain);
        assertEquals(jersey, jerseyAgain);
    }

    @Test
    public void myLotteriesIsEmptyOnANewInstall() {
        LotteryPicker picker = launch();
        tapTab(picker, "My Lotteries");

        TextView none = (TextView) picker.findViewById(R.id.tvNoLotteriesFound);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(picker.getString(R.string.no_lotteries_found), none.getText().toString());
        // No cards are built while the message is shown.
        assertEquals(0, cards(picker).size());

        // A lottery of the user's own shows there, and the text goes
        insertCustomLottery();
        LotteryPicker again = launch();
        assertEquals(View.GONE, again.findViewById(R.id.tvNoLotteriesFound).getVisibility());
        assertEquals(1, names(again).size());
        assertEquals("My Lotto", names(again).get(0));
    }

    @Test
    public void aCardTapOpensItsDrawing() {
        LotteryPicker picker = launch();
        tapTab(picker, "Australia");
        // Tapping the card itself, not its menu, starts the drawing for that lottery.
        card(picker, "Aussie Powerball").performClick();

        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(PerformDrawing.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing LotteryId extra fail the compare.
        assertEquals(Lotteries.idOf("Aussie Powerball"), started.getLongExtra("LotteryId", -1));
    }

    @Test
    public void theCardMenuOpensEachScreenForItsLottery() {
        LotteryPicker picker = launch();
        tapTab(picker, "Australia");
        long id = Lotteries.idOf("Aussie Powerball");
        ShadowActivity shadow = shadowOf(picker);

        // This item goes to PerformDrawing, as a card tap does; each of the three items passes the
        // same LotteryId.
        pickCardMenu(picker, "Aussie Powerball", R.id.menu_show_lottery);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(PerformDrawing.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("LotteryId", -1));

        pickCardMenu(picker, "Aussie Powerball", R.id.menu_show_quick_pick);
        started = shadow.getNextStartedActivity();
        assertEquals(QuickPick.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("LotteryId", -1));

        pickCardMenu(picker, "Aussie Powerball", R.id.menu_customize);
        started = shadow.getNextStartedActivity();
        assertEquals(Customize.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("LotteryId", -1));
    }

    @Test
    public void deleteRemovesTheCardOnlyAfterTheConfirm() {
        LotteryPicker picker = launch();
        tapTab(picker, "Australia");
        long id = Lotteries.idOf("Aussie Powerball");

        // Delete first asks for a confirm with the are_you_sure text.
        pickCardMenu(picker, "Aussie Powerball", R.id.menu_delete);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(picker.getString(R.string.are_you_sure), shadowOf(confirm).getMessage().toString());
        // The negative button keeps the card.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(names(picker).contains("Aussie Powerball"));

        pickCardMenu(picker, "Aussie Powerball", R.id.menu_delete);
        confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button removes the lottery from both the list and the database.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = names(picker);
        assertFalse(names.contains("Aussie Powerball"));
        // Six cards and six rows remain, and all of them fit the screen.
        assertEquals(6, names.size());
        assertEquals(6, shownCount(picker));
        // the cards after it still open their own lottery
        card(picker, "Oz Lotto").performClick();
        assertEquals(Lotteries.idOf("Oz Lotto"),
                shadowOf(picker).getNextStartedActivity().getLongExtra("LotteryId", -1));
        LotteryDatabase database = new LotteryDatabase(picker);
        database.open();
        // The lottery deleted here is one the fresh database already held, and it is gone from the
        // database too.
        assertNull(database.getLottery(id));
        database.close();
    }

    @Test
    public void modifyOpensTheWizardPrefilledWithTheLottery() {
        long id = insertCustomLottery();
        LotteryPicker picker = launch();
        tapTab(picker, "My Lotteries");

        pickCardMenu(picker, "My Lotto", R.id.menu_modify);

        // Modify starts the wizard for a result with request code 1, the same code create uses.
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(CreateWizardStep1.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        // Before starting the wizard, the picker writes the lottery into WizardPreferences in edit
        // mode, so getIsCreate is false.
        WizardPreferences wizard = new WizardPreferences(picker);
        assertFalse(wizard.getIsCreate());
        assertEquals(id, wizard.getLotteryId());
        assertEquals("My Lotto", wizard.getDrawingTitle());
        assertEquals(2, wizard.getNPicks());
        assertEquals(1, wizard.getStartBall());
        assertEquals(5, wizard.getEndBall());
        assertFalse(wizard.getPicksRepeat());
        assertEquals(1, wizard.getMegaNPicks());
        assertEquals(1, wizard.getMegaStartBall());
        assertEquals(3, wizard.getMegaEndBall());
        assertTrue(wizard.getMegaPicksRepeat());
        // the always ball at pick 2, no always ball elsewhere
        assertEquals(2, wizard.getNPosAlways());
        assertEquals(-1, wizard.getPosition(0));
        assertEquals(2, wizard.getPosition(1));
        assertEquals(1, wizard.getNPosMegaAlways());
        assertEquals(-1, wizard.getMegaPosition(0));
        // each ball with its type and odds, keyed by its number
        assertEquals(2, wizard.getNBallsModified());
        // The balls may come back in either order, so the index holding ball 4 is found first.
        int unlucky = wizard.getBallNumber(0) == 4 ? 0 : 1;
        assertEquals(4, wizard.getBallNumber(unlucky));
        assertEquals(2, wizard.getBallNumber(1 - unlucky));
        // Type and odds read back by ball number.
        assertEquals(BallType.toCode(BallType.Unlucky), wizard.getBallType(4));
        assertEquals(7, wizard.getOdds(4));
        assertEquals(BallType.toCode(BallType.FixedLocationAlways), wizard.getBallType(2));
        assertEquals(1, wizard.getOdds(2));
    }

    @Test
    public void optionsMenuOpensItsScreens() {
        LotteryPicker picker = launch();
        ShadowActivity shadow = shadowOf(picker);

        // The options menu items in order, as OverflowMenu.titles reads them from the picker.
        assertEquals(Arrays.asList(picker.getString(R.string.menu_create_lottery),
                picker.getString(R.string.menu_history_list), picker.getString(R.string.menu_changebackground),
                picker.getString(R.string.menu_moreappsbydeveloper), picker.getString(R.string.menu_feedback),
                picker.getString(R.string.menu_rateme), picker.getString(R.string.menu_upgrade_pro),
                picker.getString(R.string.menu_exit)), OverflowMenu.titles(picker));

        assertTrue(OverflowMenu.pick(picker, R.id.menu_changebackground));
        // Change background starts BackgroundSelector for a result with request code 2.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(BackgroundSelector.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(2, forResult.requestCode);

        assertTrue(OverflowMenu.pick(picker, R.id.menu_moreappsbydeveloper));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(MoreAppsByDeveloperActivity.class.getName(), started.getComponent().getClassName());
        // Both library screens get the app's theme style through the "Application Theme" extra;
        // the default 0 makes a missing extra fail.
        assertEquals(picker.getString(R.string.app_store), started.getStringExtra("Application Store"));
        assertEquals(R.style.MyThemeGreenDark, started.getIntExtra("Application Theme", 0));

        assertTrue(OverflowMenu.pick(picker, R.id.menu_feedback));
        started = shadow.getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.style.MyThemeGreenDark, started.getIntExtra("Application Theme", 0));

        assertTrue(OverflowMenu.pick(picker, R.id.menu_rateme));
        started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Rate me opens a market details view for this app's package.
        assertEquals("market://details?id=" + picker.getPackageName(), started.getDataString());

        assertTrue(OverflowMenu.pick(picker, R.id.menu_history_list));
        assertEquals(History.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Exit finishes the picker, so it is checked last.
        assertTrue(OverflowMenu.pick(picker, R.id.menu_exit));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void createLotteryStartsTheWizardInCreateModeAndItsResultOpensTheDrawing() {
        long id = insertCustomLottery();
        LotteryPicker picker = launch();
        WizardPreferences wizard = new WizardPreferences(picker);
        // Leftover edit-mode state that create has to reset.
        wizard.setIsCreate(false);
        wizard.setDrawingTitle("Old title");
        ShadowActivity shadow = shadowOf(picker);

        assertTrue(OverflowMenu.pick(picker, R.id.menu_create_lottery));
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(CreateWizardStep1.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(1, forResult.requestCode);
        // Create switches the wizard to create mode and empties the title before starting it.
        assertTrue(wizard.getIsCreate());
        assertEquals("", wizard.getDrawingTitle());

        // the wizard hands back the new lottery's id; the picker opens its drawing
        shadow.receiveResult(forResult.intent, Activity.RESULT_OK, new Intent().putExtra("lotteryId", id));
        Intent drawing = shadow.getNextStartedActivity();
        assertEquals(PerformDrawing.class.getName(), drawing.getComponent().getClassName());
        assertEquals(id, drawing.getLongExtra("LotteryId", -1));
    }

    @Test
    public void aNativeAdInTheListGetsAnAdCardBesideTheLotteryCards() {
        LotteryPicker picker = launch();
        // The adapter is built by hand with one Reminder row and one ad row, so both view types
        // can be checked directly.
        NativeExpressAdView ad = new NativeExpressAdView(picker);
        LotteryListAdapter adapter = new LotteryListAdapter(picker,
                new ArrayList<Object>(Arrays.asList(new Reminder(1L, "My Lotto"), ad)), true, false);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rvLoterriesList);

        // getItemViewType picks the layout for each row: a lottery card for the Reminder and an ad
        // card for the ad view.
        RecyclerView.ViewHolder card = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(card, 0);
        assertEquals("My Lotto", ((TextView) card.itemView.findViewById(R.id.tvLotteryName)).getText().toString());
        RecyclerView.ViewHolder adCard = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(adCard, 1);
        // Binding the ad row places the ad view itself inside the ad card.
        assertEquals(adCard.itemView, ad.getParent());
    }

    @Test
    public void pickModeHandsTheTappedLotteryBack() {
        // The create_existing_lotteries extra starts the picker in pick mode for the wizard.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryPicker.class)
                .putExtra("create_existing_lotteries", true);
        LotteryPicker picker = launch(intent);
        tapTab(picker, "UK");

        View euroMillions = card(picker, "Euro Millions");
        // In pick mode both of the card's menu controls are hidden.
        assertEquals(View.GONE, euroMillions.findViewById(R.id.tvOptionsMenu).getVisibility());
        assertEquals(View.GONE, euroMillions.findViewById(R.id.ivOptionsMenu).getVisibility());
        euroMillions.performClick();

        // The tap finishes the picker with RESULT_OK and leaves the lottery id in
        // WizardPreferences, starting no drawing.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Lotteries.idOf("Euro Millions"), new WizardPreferences(picker).getLotteryId());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
