/*
 * Saves and applies the app's theme through one SharedPreferences int, "PreferenceTheme" in the
 * "LotteryPreferences" file. saveTheme writes the value and resolveTheme reads it back with a
 * fallback the caller chooses. applyTheme sets the result on a context, so a screen must call it
 * before super.onCreate and setContentView for the theme to reach its views.
 */
package com.RalriNor.AppRes;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import com.RalriNor.LottoLoot.R;

/**
 * Keeps the chosen theme in the "LotteryPreferences" file, next to the shake setting that
 * BackgroundSelector stores there, and sets it on a screen before its layout is inflated.
 */
public class ThemeHelper
{
    /**
     * Sets the saved theme, or defaultTheme when none is saved, on the context. Call it before
     * super.onCreate and setContentView. A screen that is no AppCompat activity gets the
     * platform's action bar, as AppCompat's bar only shows on AppCompat activities.
     */
    public static void applyTheme(Context context, int defaultTheme)
    {
        context.setTheme(resolveTheme(context, defaultTheme));
        if (!(context instanceof AppCompatActivity)) {
            // applyStyle with force true overrides attributes the theme already set, so the action
            // bar style here wins over the theme's own.
            context.getTheme().applyStyle(R.style.PlatformActionBar, true);
        }
    }

    /**
     * The saved theme's style resource, or defaultTheme when none is saved.
     */
    public static int resolveTheme(Context context, int defaultTheme)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LotteryPreferences",
                Context.MODE_PRIVATE);
        // With no saved entry, getInt returns defaultTheme; otherwise it returns the style id that
        // saveTheme stored.
        return sharedPreferences.getInt("PreferenceTheme", defaultTheme);
    }

    public static void saveTheme(Context context, int theme)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LotteryPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("PreferenceTheme", theme);
        // commit writes synchronously, so a resolveTheme call right after, as in the next screen's
        // onCreate, already sees the new theme.
        editor.commit();
    }
}
