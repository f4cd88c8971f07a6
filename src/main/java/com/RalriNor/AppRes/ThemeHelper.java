package com.RalriNor.AppRes;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen theme in the "LotteryPreferences" file, next to the shake setting that
 * BackgroundSelector stores there, and sets it on a screen before its layout is inflated.
 */
public class ThemeHelper
{
    /**
     * Sets the saved theme, or defaultTheme when none is saved, on the context. Call it before
     * super.onCreate and setContentView.
     */
    public static void applyTheme(Context context, int defaultTheme)
    {
        context.setTheme(resolveTheme(context, defaultTheme));
    }

    /**
     * The saved theme's style resource, or defaultTheme when none is saved.
     */
    public static int resolveTheme(Context context, int defaultTheme)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LotteryPreferences",
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt("PreferenceTheme", defaultTheme);
    }

    public static void saveTheme(Context context, int theme)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LotteryPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("PreferenceTheme", theme);
        editor.commit();
    }
}
