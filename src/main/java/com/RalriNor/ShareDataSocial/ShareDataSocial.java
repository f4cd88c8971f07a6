/*
 * Builds a plain-text ACTION_SEND intent from the subject and text extras of its own start intent,
 * shows the system chooser and finishes at once, so this activity never shows content of its own.
 */
package com.RalriNor.ShareDataSocial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.RalriNor.AppRes.ThemeHelper;
import com.RalriNor.LottoLoot.R;

/**
 * Shares the subject and text it is started with through the system's share chooser, then
 * closes. The Facebook extras (app id, URL, description, app name) are for a sign-in service
 * that is not part of this app and are not read.
 */
public class ShareDataSocial extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Without extras, the share goes out with an empty subject and text, and no theme is
        // applied.
        Bundle extras = getIntent().getExtras();
        String subject = "";
        String text = "";

        if (extras != null)
        {
            // Kept before super.onCreate, so the theme is set before the activity's own setup
            // runs.
            ThemeHelper.applyTheme(this, extras.getInt("Application Theme"));
            // Bundle.getString returns null for a missing key, and that null is then put into the
            // share intent as is.
            subject = extras.getString(Intent.EXTRA_SUBJECT);
            text = extras.getString(Intent.EXTRA_TEXT);
        }

        super.onCreate(savedInstanceState);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_chooser_title)));
        // Finishing right after starting the chooser means that, after the share, the user comes
        // back to the screen below this one.
        finish();
    }
}
