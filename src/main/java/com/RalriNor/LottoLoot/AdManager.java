/*
 * Wraps one AdView for a screen. The constructor shows the loading text, requests an ad and hides
 * the text once onAdLoaded fires. pauseAds, resumeAds and destroyAds pass the host's lifecycle on
 * to the AdView. checkReminder keeps a call counter in the default shared preferences and, on
 * every fifth call, offers PurchaseActivity with request code 3, which the host handles in
 * onActivityResult.
 */
package com.RalriNor.LottoLoot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Runs the banner ad of an ad screen: loads an ad into the AdView, the loading text showing until
 * it has, and passes the screen's pause, resume and destroy on to the AdView. checkReminder offers
 * the upgrade (PurchaseActivity, request code 3) on every fifth call.
 */
public class AdManager {
    /**
     * This counter lives in the default shared preferences, not in the "LotteryPreferences" file
     * that ThemeHelper uses.
     */
    private static final String REMINDER_COUNT_KEY = "AdManagerReminderCount";
    private static final int REMINDER_EVERY = 5;

    Context context;
    AdView adView;
    TextView loadingText;

    public AdManager(Context context, AdView adView, TextView loadingText) {
        this.context = context;
        this.adView = adView;
        this.loadingText = loadingText;

        loadingText.setVisibility(View.VISIBLE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdManager.this.loadingText.setVisibility(View.GONE);
            }
        });
        // The ad is requested at once, so building an AdManager is what starts loading; the
        // listener is set first so that even an early load hides the text.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void pauseAds() {
        adView.pause();
    }

    public void resumeAds() {
        adView.resume();
    }

    public void destroyAds() {
        adView.destroy();
    }

    // Counts the calls in the preferences; every fifth one asks whether to buy the full version
    public void checkReminder() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The counter starts at 0 when absent, so the first call stores 1, and calls 5, 10 and 15
        // show the dialog.
        int count = prefs.getInt(REMINDER_COUNT_KEY, 0) + 1;
        prefs.edit().putInt(REMINDER_COUNT_KEY, count).commit();

        if (count % REMINDER_EVERY == 0) {
            AlertDialog.Builder reminder = new AlertDialog.Builder(context);
            reminder.setMessage(R.string.purchase_reminder);
            reminder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The context must be an Activity, since it is cast to start PurchaseActivity
                    // for a result; request code 3 is the code PerformDrawing.onActivityResult
                    // checks for.
                    Intent purchaseIntent = new Intent(context, PurchaseActivity.class);
                    ((Activity) context).startActivityForResult(purchaseIntent, 3);
                }
            });
            reminder.setNegativeButton(R.string.cancel, null);
            reminder.show();
        }
    }
}
