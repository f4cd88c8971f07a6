/*
 * An activity with a spinner for shake sensitivity and a grid of theme options. The spinner
 * position is written to the "LotteryPreferences" store under "PreferenceShakePosition" on every
 * selection and read back as the initial selection. Tapping a grid cell saves that option's theme
 * id through ThemeHelper, returns RESULT_OK and closes the activity.
 */
package com.RalriNor.LottoLoot;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import com.RalriNor.AppRes.ThemeHelper;

import java.util.ArrayList;

/**
 * Lets the user pick a background theme and the shake sensitivity.
 */

public class BackgroundSelector extends AppCompatActivity
{
    /**
     * Grid position equals list index, so the order addThemes adds entries in is the order shown
     * and picked.
     */
    private ArrayList<ThemeOption> themes = new ArrayList<>();

    /**
     * Set at the top of onCreate; the grid and spinner listeners read it later.
     */
    Context context;

    /**
     * Appends eight options on each call; onCreate calls it once, and a second call would
     * duplicate every entry in the grid.
     */
    private void addThemes() {
        themes.add(new ThemeOption("Green", R.style.MyThemeGreenDark, -1, R.color.colorHeaderBackgroundGreenDark,
                R.color.colorHeaderPrimaryTextGreenDark, R.color.colorBodyBackgroundEndGreenDark,
                R.color.colorBodyAccentGreenDark, R.color.colorBodyPrimaryTextGreenDark));
        themes.add(new ThemeOption("Black", R.style.MyThemeBlackDark, -1, R.color.colorHeaderBackgroundBlackDark,
                R.color.colorHeaderPrimaryTextBlackDark, R.color.colorBodyBackgroundEndBlackDark,
                R.color.colorBodyAccentBlackDark, R.color.colorBodyPrimaryTextBlackDark));
        themes.add(new ThemeOption("Gray", R.style.MyThemeGBlueDark, -1, R.color.colorHeaderBackgroundGBlueDark,
                R.color.colorHeaderPrimaryTextGBlueDark, R.color.colorBodyBackgroundEndGBlueDark,
                R.color.colorBodyAccentGBlueDark, R.color.colorBodyPrimaryTextGBlueDark));
        themes.add(new ThemeOption("Turquoise", R.style.MyThemeTurqDark, -1, R.color.colorHeaderBackgroundTurqDark,
                R.color.colorHeaderPrimaryTextTurqDark, R.color.colorBodyBackgroundEndTurqDark,
                R.color.colorBodyAccentTurqDark, R.color.colorBodyPrimaryTextTurqDark));
        themes.add(new ThemeOption("Blue", R.style.MyThemeBlueDark, -1, R.color.colorHeaderBackgroundBlueDark,
                R.color.colorHeaderPrimaryTextBlueDark, R.color.colorBodyBackgroundEndBlueDark,
                R.color.colorBodyAccentBlueDark, R.color.colorBodyPrimaryTextBlueDark));
        themes.add(new ThemeOption("Purple", R.style.MyThemePurpleDark, -1, R.color.colorHeaderBackgroundPurpleDark,
                R.color.colorHeaderPrimaryTextPurpleDark, R.color.colorBodyBackgroundEndPurpleDark,
                R.color.colorBodyAccentPurpleDark, R.color.colorBodyPrimaryTextPurpleDark));
        // Blue Light reuses the Blue Dark header and accent colors, with its own light body
        // background and text.
        themes.add(new ThemeOption("Blue Light", R.style.MyThemeBlueLight, -1, R.color.colorHeaderBackgroundBlueDark,
                R.color.colorHeaderPrimaryTextBlueDark, R.color.colorBodyBackgroundEndBlueLight,
                R.color.colorBodyAccentBlueDark, R.color.colorBodyPrimaryTextBlueLight));
        themes.add(new ThemeOption("Teal Light", R.style.MyThemeTealLight, -1, R.color.colorHeaderBackgroundTealLight,
                R.color.colorHeaderPrimaryTextTealLight, R.color.colorBodyBackgroundEndTealLight,
                R.color.colorBodyAccentTealLight, R.color.colorBodyPrimaryTextTealLight));
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        context = this;
        // Runs before super.onCreate and setContentView, so any theme it applies is in place when
        // the layout is inflated.
        ThemeHelper.applyTheme(context, R.style.MyThemeGreenDark);

        super.onCreate(saveInstanceState);
        setContentView(R.layout.backgroundselector);

        Spinner spinner = (Spinner) findViewById(R.id.shakeSensitivity);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.shakeSensitivityArray, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        SharedPreferences sharedPreferences = context.getSharedPreferences("LotteryPreferences",
                Context.MODE_PRIVATE);
        // With no stored value the spinner starts at position 2, the third entry of
        // shakeSensitivityArray.
        int myShakePos = sharedPreferences.getInt("PreferenceShakePosition", 2);
        spinner.setSelection(myShakePos);
        // The listener is attached after the stored position is restored.
        spinner.setOnItemSelectedListener(new ShakeSensitivityListener());

        addThemes();
        GridView gridView = (GridView) findViewById(R.id.gvBackground);
        LottoAdapter themeAdapter = new LottoAdapter(context, R.layout.background_selector_item, themes);

        gridView.setAdapter(themeAdapter);

        // pick a theme on click
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                int index = position;

                // With eight themes, valid positions are 0 to 7; anything else shows a warning and
                // falls back to index 0, the Green option.
                if (index < 0 || index >= themes.size()) {
                    Toast toast = Toast.makeText(BackgroundSelector.this, R.string.warning_background, Toast.LENGTH_LONG);
                    toast.show();
                    index = 0;
                }

                ThemeHelper.saveTheme(context, themes.get(index).getThemeId());

                // An empty intent with RESULT_OK tells an activity that started this for a result
                // that a theme was chosen.
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An inner class, so it reaches the outer activity's context to open the same preferences
     * file.
     */
    public class ShakeSensitivityListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            SharedPreferences sharedPreferences = BackgroundSelector.this.context.
                    getSharedPreferences("LotteryPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("PreferenceShakePosition", position);
            // commit writes synchronously, so the stored position is up to date when the handler
            // returns.
            editor.commit();
        }

        /**
         * Leaves the stored position unchanged.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Another interface callback
        }
    }
}
