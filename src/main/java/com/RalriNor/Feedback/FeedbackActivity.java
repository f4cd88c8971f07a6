/*
 * Collects free text and hands it to an e-mail app through a chooser. onCreate themes the screen
 * from the caller's "Application Theme" extra, inflates the layout and wires the send button. That
 * button runs sendFeedback, which builds the mail intent from the EditText and then closes the
 * screen.
 */
package com.RalriNor.Feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.RalriNor.AppRes.ThemeHelper;
import com.RalriNor.LottoLoot.R;

/**
 * Lets the user write feedback and sends it by e-mail.
 */
public class FeedbackActivity extends Activity
{
    private EditText feedbackText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Bundle extras = getIntent().getExtras();

        // Without extras no theme is applied, and the screen keeps its default theme.
        if (extras != null)
        {
            ThemeHelper.applyTheme(this, extras.getInt("Application Theme"));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        setTitle(R.string.feedback_title);

        feedbackText = (EditText) findViewById(R.id.etFeedback);
        Button sendButton = (Button) findViewById(R.id.bSendFeedback);
        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendFeedback();
            }
        });
    }

    /**
     * Hands the typed text to an e-mail app, then closes the screen.
     */
    private void sendFeedback()
    {
        // ACTION_SENDTO with a bare mailto: URI matches only apps that handle mailto, so the
        // chooser lists mail clients, and the user fills in the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
        intent.putExtra(Intent.EXTRA_TEXT, feedbackText.getText().toString());
        startActivity(Intent.createChooser(intent, getString(R.string.feedback_send_with)));
        // The screen closes as soon as the chooser starts, whether or not the mail is sent, so
        // backing out of the chooser loses the typed text.
        finish();
    }
}
