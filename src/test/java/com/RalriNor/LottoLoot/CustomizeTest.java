/*
 * Tests the Customize screen, which edits a stored lottery's ball colour, mega ball colour and
 * font, opened by a "LotteryId" extra. Each test looks up a seeded lottery by name through
 * Lotteries.idOf and opens Customize for it. It then changes the colour rows, radios, ball buttons
 * or font spinner and reads the lottery back from LotteryDatabase after OK or Cancel. The last
 * test checks that QuickPick draws with the saved colour and font.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Customize, started as the picker's card menu starts it (extra "LotteryId").
 */
@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A fresh connection for each read, so it sees what Customize wrote after its own connection
     * was used.
     */
    private LootItem readLottery(long id) {
        LotteryDatabase db = new LotteryDatabase(app);
        db.open();
        LootItem lottery = db.getLottery(id);
        db.close();
        return lottery;
    }

    private Customize open(long id) {
        Intent intent = new Intent(app, Customize.class);
        intent.putExtra("LotteryId", id);
        return Robolectric.buildActivity(Customize.class, intent).setup().get();
    }

    private static boolean checked(Customize activity, int radioId) {
        return ((RadioButton) activity.findViewById(radioId)).isChecked();
    }

    private static void pickFont(Customize activity, int position) {
        Spinner spinner = (Spinner) activity.findViewById(R.id.fontFaceSelector);
        // setSelection delivers the selection callback only when the main looper runs. The idle
        // lets the screen record the chosen font before OK.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsRadiosAndBallButtonsSelectColoursAndOkSaves() {
        long id = Lotteries.idOf("PowerBall");
        Customize activity = open(id);

        // The saved colours are checked; the ball buttons show their colour and number
        assertTrue(checked(activity, R.id.rbBallColor1));
        assertTrue(checked(activity, R.id.rbMegaBallColor2));
        Button red = (Button) activity.findViewById(R.id.bBallColor2);
        // Ball button 2 uses the ball_red drawable and shows its number as its text.
        assertEquals(R.drawable.ball_red, shadowOf(red.getBackground()).getCreatedFromResId());
        assertEquals("2", red.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tlMegaBall).getVisibility());
        assertEquals(2, ((Spinner) activity.findViewById(R.id.fontFaceSelector)).getSelectedItemPosition());

        // Ball colour: the row, then the radio button, then the ball button
        activity.findViewById(R.id.rlBallColor3).performClick();
        assertTrue(checked(activity, R.id.rbBallColor3));
        assertFalse(checked(activity, R.id.rbBallColor1));
        activity.findViewById(R.id.rbBallColor5).performClick();
        assertTrue(checked(activity, R.id.rbBallColor5));
        assertFalse(checked(activity, R.id.rbBallColor3));
        activity.findViewById(R.id.bBallColor8).performClick();
        assertTrue(checked(activity, R.id.rbBallColor8));
        assertFalse(checked(activity, R.id.rbBallColor5));

        // Mega ball colour: the ball button, the row, the radio button; the ball rows stay
        activity.findViewById(R.id.bMegaBallColor6).performClick();
        assertTrue(checked(activity, R.id.rbMegaBallColor6));
        assertFalse(checked(activity, R.id.rbMegaBallColor2));
        activity.findViewById(R.id.rlMegaBallColor4).performClick();
        assertTrue(checked(activity, R.id.rbMegaBallColor4));
        assertFalse(checked(activity, R.id.rbMegaBallColor6));
        activity.findViewById(R.id.rbMegaBallColorRandom).performClick();
        assertTrue(checked(activity, R.id.rbMegaBallColorRandom));
        assertFalse(checked(activity, R.id.rbMegaBallColor4));
        assertTrue(checked(activity, R.id.rbBallColor8));

        pickFont(activity, 3);

        activity.findViewById(R.id.bOK).performClick();
        assertTrue(activity.isFinishing());
        LootItem saved = readLottery(id);
        // Saved values: ball colour 8, the random mega radio stored as 0, and font position 3. The
        // name and ball range stay unchanged.
        assertEquals(8, saved.getBallColor());
        assertEquals(0, saved.getMegaBallColor());
        assertEquals(3, saved.getFontFace());
        assertEquals("PowerBall", saved.getName());
        assertEquals(59, saved.getBallLastNumber());
    }

    @Test
    public void cancelClosesAndChangesNothing() {
        long id = Lotteries.idOf("PowerBall");
        Customize activity = open(id);
        activity.findViewById(R.id.bBallColor4).performClick();
        activity.findViewById(R.id.bMegaBallColor9).performClick();
        pickFont(activity, 0);

        // Cancel finishes without writing, so the stored 1, 2 and 2 remain.
        activity.findViewById(R.id.bCancel).performClick();
        assertTrue(activity.isFinishing());
        LootItem saved = readLottery(id);
        assertEquals(1, saved.getBallColor());
        assertEquals(2, saved.getMegaBallColor());
        assertEquals(2, saved.getFontFace());
    }

    @Test
    public void megaSectionHiddenWithoutMegaBalls() {
        // Gimme 5 has no mega balls, so the three mega views are hidden. The ball colour is still
        // saved.
        long id = Lotteries.idOf("Gimme 5");
        Customize activity = open(id);
        assertEquals(View.GONE, activity.findViewById(R.id.tlMegaBall).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMegaBall).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vMegaBall).getVisibility());

        // The ball colour still saves
        activity.findViewById(R.id.rlBallColor6).performClick();
        activity.findViewById(R.id.bOK).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(6, readLottery(id).getBallColor());
    }

    @Test
    public void toastsForNoExtrasUnknownLotteryAndFailedSave() {
        // A screen that finishes in onCreate is never started nor shown (as Android does)
        Customize noExtras = Robolectric.buildActivity(Customize.class,
                new Intent(app, Customize.class)).create().get();
        // Only create() is run, because the screen finishes in onCreate. Without the extra it
        // shows customize_error.
        assertEquals(app.getString(R.string.customize_error), ShadowToast.getTextOfLatestToast());
        assertTrue(noExtras.isFinishing());

        Intent intent = new Intent(app, Customize.class);
        // An id with no stored lottery, which gives warning_cant_get_info and finishes the screen.
        intent.putExtra("LotteryId", 987654L);
        Customize unknown = Robolectric.buildActivity(Customize.class, intent).create().get();
        assertEquals(app.getString(R.string.warning_cant_get_info), ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());

        // The lottery is deleted while the screen is open: OK cannot save and the screen stays
        long id = Lotteries.idOf("PowerBall");
        Customize activity = open(id);
        LotteryDatabase db = new LotteryDatabase(app);
        db.open();
        // The row is deleted while the screen is open. OK then shows customize_save_fail and
        // leaves the screen open instead of finishing.
        db.deleteLottery(id);
        db.close();
        activity.findViewById(R.id.bBallColor3).performClick();
        activity.findViewById(R.id.bOK).performClick();
        assertEquals(app.getString(R.string.customize_save_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedColourAndFontShowInQuickPick() {
        long id = Lotteries.idOf("PowerBall");
        Customize activity = open(id);
        // Ball colour 2, the red drawable, with font position 1. The check below expects that font
        // to draw as italic.
        activity.findViewById(R.id.bBallColor2).performClick();
        pickFont(activity, 1);
        activity.findViewById(R.id.bOK).performClick();

        Intent intent = new Intent(app, QuickPick.class);
        intent.putExtra("LotteryId", id);
        QuickPick quickPick = Robolectric.buildActivity(QuickPick.class, intent).setup().get();
        ListView list = (ListView) quickPick.findViewById(android.R.id.list);
        View row = list.getChildAt(0);
        // The first ball cell of the first drawn row holds the ball image at index 0 and its white
        // label at index 1.
        ViewGroup cell = (ViewGroup) ((ViewGroup) row.findViewById(R.id.flowBalls)).getChildAt(0);
        ImageView ball = (ImageView) cell.getChildAt(0);
        TextView label = (TextView) cell.getChildAt(1);
        assertEquals(R.drawable.ball_red, shadowOf(ball.getDrawable()).getCreatedFromResId());
        assertEquals(Color.WHITE, label.getCurrentTextColor());
        assertEquals(Typeface.ITALIC, label.getTypeface().getStyle());
    }
}
