/*
 * Robolectric tests for the theme picker screen and what it changes elsewhere: the grid's eight
 * themes and their colours, saving a tapped theme and its effect on the picker and later screens,
 * the action bar and title contrast under every theme, and the shake sensitivity spinner with
 * ShakeDetector. The theme goes through ThemeHelper and the shake setting through shared
 * preferences, both on the application, so within a test a choice made on one screen is what the
 * next screen reads.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RalriNor.AppRes.ThemeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

/**
 * BackgroundSelector, as the picker's "change background" starts it: the themes and the shake
 * sensitivity that ShakeDetector applies.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSelectorTest {

    /**
     * Grid position of the purple dark theme; position 7 holds the teal light one.
     */
    private static final int PURPLE = 5;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * With resolveRefs set to true, a colour attribute that points at a colour resource resolves
     * to the colour int itself, which is what data holds here.
     */
    private static int themedColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    @Test
    public void gridShowsTheEightThemesEachInItsColours() {
        BackgroundSelector selector = Robolectric.buildActivity(BackgroundSelector.class).setup().get();
        GridView grid = (GridView) selector.findViewById(R.id.gvBackground);
        assertEquals(8, grid.getAdapter().getCount());

        // getView gets no view to reuse, so each call inflates a fresh cell; child 0 carries the
        // header colour and child 2 the body accent.
        ViewGroup purple = (ViewGroup) grid.getAdapter().getView(PURPLE, null, grid);
        assertEquals(app.getColor(R.color.colorHeaderBackgroundPurpleDark),
                ((ColorDrawable) purple.getChildAt(0).getBackground()).getColor());
        assertEquals(app.getColor(R.color.colorBodyAccentPurpleDark),
                ((ColorDrawable) purple.getChildAt(2).getBackground()).getColor());
        ViewGroup tealLight = (ViewGroup) grid.getAdapter().getView(7, null, grid);
        assertEquals(app.getColor(R.color.colorHeaderBackgroundTealLight),
                ((ColorDrawable) tealLight.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void tappedThemeIsSavedAndThePickerAndLaterScreensUseIt() {
        ActivityController<LotteryPicker> pickerController = Robolectric.buildActivity(LotteryPicker.class).setup();
        LotteryPicker picker = pickerController.get();
        // Before any choice is made, the picker resolves colorPrimary to the green dark header
        // colour.
        assertEquals(app.getColor(R.color.colorHeaderBackgroundGreenDark), themedColor(picker, R.attr.colorPrimary));

        // The menu item starts the selector for a result, with request code 2.
        assertTrue(OverflowMenu.pick(picker, R.id.menu_changebackground));
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(BackgroundSelector.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);

        BackgroundSelector selector = Robolectric.buildActivity(BackgroundSelector.class, started.intent).setup().get();
        GridView grid = (GridView) selector.findViewById(R.id.gvBackground);
        // A click on the purple cell saves that theme, sets RESULT_OK and finishes the selector.
        shadowOf(grid).performItemClick(PURPLE);

        // Reading the theme back through ThemeHelper gives purple rather than the green dark
        // passed in, so the tap stored the choice.
        assertEquals(R.style.MyThemePurpleDark, ThemeHelper.resolveTheme(app, R.style.MyThemeGreenDark));
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());

        // The picker takes the result and comes back in the new theme
        shadowOf(picker).receiveResult(started.intent, shadowOf(selector).getResultCode(),
                shadowOf(selector).getResultIntent());
        // Idling the main looper lets the picker be recreated, after which the controller holds a
        // new instance.
        shadowOf(Looper.getMainLooper()).idle();
        LotteryPicker recreated = pickerController.get();
        assertNotSame(picker, recreated);
        assertEquals(app.getColor(R.color.colorHeaderBackgroundPurpleDark), themedColor(recreated, R.attr.colorPrimary));

        // A screen opened afterwards is purple too
        Customize customize = Robolectric.buildActivity(Customize.class).create().get();
        assertEquals(app.getColor(R.color.colorBodyAccentPurpleDark), themedColor(customize, R.attr.colorAccent));
    }

    /** The shown action bars under view, AppCompat's or the platform's, and the title on each. */
    private static void collectBars(View view, CharSequence title, List<TextView> titles) {
        // Both toolbar classes are checked, because the AppCompat screen and the plain one use
        // different ones.
        if (view instanceof android.widget.Toolbar || view instanceof android.support.v7.widget.Toolbar) {
            TextView found = null;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Keeps the last child whose text equals the screen title; found stays null when
                // none matches, and the test then fails on it.
                if (child instanceof TextView && title.toString().contentEquals(((TextView) child).getText())) {
                    found = (TextView) child;
                }
            }
            // Hidden toolbars are left out, so only bars the user sees are counted; a toolbar's
            // children are not searched for nested bars.
            if (view.isShown()) titles.add(found);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBars(((ViewGroup) view).getChildAt(i), title, titles);
            }
        }
    }

    @Test
    public void everyThemeGivesBothKindsOfScreenOneBarWithAReadableTitle() {
        int[] themes = {R.style.MyThemeGreenDark, R.style.MyThemeBlackDark, R.style.MyThemeGBlueDark,
                R.style.MyThemeTurqDark, R.style.MyThemeBlueDark, R.style.MyThemePurpleDark,
                R.style.MyThemeBlueLight, R.style.MyThemeTealLight};
        for (int theme : themes) {
            // Saved before both screens are built, so each one starts in this theme.
            ThemeHelper.saveTheme(app, theme);
            // an AppCompat screen and a plain one
            for (Activity screen : new Activity[] {Robolectric.buildActivity(LotteryPicker.class).setup().get(),
                    Robolectric.buildActivity(History.class).setup().get()}) {
                String where = app.getResources().getResourceEntryName(theme) + " " + screen.getLocalClassName();
                List<TextView> titles = new ArrayList<TextView>();
                collectBars(screen.getWindow().getDecorView(), screen.getTitle(), titles);
                // Exactly one visible bar per screen; zero or two would mean the theme lost its
                // bar or added a second one.
                assertEquals(where, 1, titles.size());
                assertNotNull(where, titles.get(0));
                float text = Color.luminance(titles.get(0).getCurrentTextColor());
                float header = Color.luminance(themedColor(screen, R.attr.colorPrimary));
                // Contrast ratio (lighter + 0.05) / (darker + 0.05) must be at least 4.5; for
                // example, white text (1.0) on a header of luminance 0.18 gives 1.05 / 0.23, about
                // 4.57, which passes.
                assertTrue(where, (Math.max(text, header) + 0.05) / (Math.min(text, header) + 0.05) >= 4.5);
            }
        }
    }

    @Test
    public void shakeSensitivityIsSavedAndNeverStopsShakes() throws Exception {
        BackgroundSelector selector = Robolectric.buildActivity(BackgroundSelector.class).setup().get();
        Spinner spinner = (Spinner) selector.findViewById(R.id.shakeSensitivity);
        // Six entries, with position 2 selected before anything is saved.
        assertEquals(6, spinner.getCount());
        assertEquals(2, spinner.getSelectedItemPosition());

        // The drawing screen keeps the application context that ShakeDetector reads
        Robolectric.buildActivity(PerformDrawing.class).create();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor manager has no accelerometer until one is added here; events are then
        // delivered to registered listeners by hand.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        final int[] shakes = {0};
        ShakeListener listener = new ShakeListener() {
            @Override
            public void onShake() {
                shakes[0]++;
            }
        };
        // Clears any listener left over from earlier, so the count starts from a known state.
        ShakeDetector.stopListening();
        try {
            // a listener that is still registered hands over to the newest one
            ShakeDetector.startListening(() -> { });
            // startListening returns true for the new listener even though another one is still
            // registered.
            assertTrue(ShakeDetector.startListening(listener));

            // Lightest: a shake of about 9.4 g squared is heard
            spinner.setSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, app.getSharedPreferences("LotteryPreferences", Context.MODE_PRIVATE)
                    .getInt("PreferenceShakePosition", -1));
            // Each event is sent after a 600 ms pause, keeping it apart from any earlier event.
            Thread.sleep(600);
            // A reading of 30 on x alone gives 30 squared = 900, about 9.4 times g squared (9.8
            // squared is about 96).
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {30f, 0f, 0f}).build());
            assertEquals(1, shakes[0]);

            // Never, the last entry: the same shake is not heard
            spinner.setSelection(spinner.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(600);
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {30f, 0f, 0f}).build());
            // The count stays at 1, so at the last setting the same reading is not heard.
            assertEquals(1, shakes[0]);
        } finally {
            // Always unregisters, so the listener does not outlive the test.
            ShakeDetector.stopListening();
        }
    }
}
