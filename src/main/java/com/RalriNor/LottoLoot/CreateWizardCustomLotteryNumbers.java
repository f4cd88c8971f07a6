/*
 * Lets the user define a lottery's ball ranges by hand, for both the normal draw and an optional
 * mega draw. onCreate prefills the picks count, first and last ball and repeat box for each draw
 * from WizardPreferences. OK parses each field, runs one else-if chain of checks and shows a toast
 * only for the first check that fails. When the checks pass, it writes all eight values back to
 * the same preferences and returns RESULT_OK with an empty intent, so later wizard steps pick up
 * the values from the preferences. Cancel closes the screen without writing anything.
 */
package com.RalriNor.LottoLoot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.RalriNor.AppRes.ThemeHelper;

public class CreateWizardCustomLotteryNumbers extends android.support.v7.app.AppCompatActivity implements View.OnClickListener
{

    int selection = -1;

    Context context;

    // Maximum range of ball numbers allowed
    private final int maxRange = 200;


    /*! The maximum supported picks. */
    private final int maxSupportedPicks = 100;
    /**
     * These inputs are bound in onCreate and read only when OK is pressed, so edits are not stored
     * until the checks pass.
     */
    EditText nPicksInput;
    EditText megaNPicksInput;
    EditText startBallInput;
    EditText endBallInput;
    EditText megaStartBallInput;
    EditText megaEndBallInput;
    CheckBox picksRepeatBox;
    CheckBox megaPicksRepeatBox;
    /**
     * Preference store shared with the other wizard screens; the values on screen are read from it
     * and written back to it.
     */
    WizardPreferences settings;

    @Override
    public void onClick(View v)
    {
        // The repeat check boxes also send clicks here, but they match neither id, so a click only
        // toggles the box.
        int id = v.getId();
        if (id == R.id.bOK)
        {
            // number of balls to be drawn
            int nPicks;
            try
            {
                // A blank or non-numeric field throws and is treated as 0; for example "abc" gives
                // nPicks 0, which later fails the range check.
                nPicks = Integer.parseInt(nPicksInput.getText().toString());
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                nPicks = 0;
            }
            // number of mega balls to be drawn
            int megaNPicks;
            try
            {
                // An empty mega field also becomes 0, which the chain below treats as having no
                // mega draw.
                megaNPicks = Integer.parseInt(megaNPicksInput.getText().toString());
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                megaNPicks = 0;
            }
            // starting number of balls
            int startBall;
            try
            {
                startBall = Integer.parseInt(startBallInput.getText().toString());
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                startBall = 0;
            }
            // ending number of balls
            int endBall;
            try
            {
                endBall = Integer.parseInt(endBallInput.getText().toString());
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                endBall = 0;
            }
            // starting number of mega balls
            int megaStartBall;
            try
            {
                megaStartBall = Integer.parseInt(megaStartBallInput.getText().toString());
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                megaStartBall = 0;
            }
            // ending number of mega balls
            int megaEndBall;
            try
            {
                megaEndBall = Integer.parseInt(megaEndBallInput.getText().toString());
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                megaEndBall = 0;
            }
            // will the drawn number repeat?
            boolean picksRepeat = picksRepeatBox.isChecked();
            // will the drawn mega number repeat?
            boolean megaPicksRepeat = megaPicksRepeatBox.isChecked();

            // Only the two accepting branches set canExit, so any failed check leaves every stored
            // setting unchanged.
            boolean canExit = false;
            // Checks the raw text before the parsed value, so an empty field gets its own message
            // instead of the range message for 0.
            if (nPicksInput.getText().toString().trim().length() == 0)
            {
                String message = getString(R.string.warning_n_picks);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (startBallInput.getText().toString().trim().length() == 0)
            {
                String message = getString(R.string.warning_start_ball_number);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (endBallInput.getText().toString().trim().length() == 0)
            {
                String message = getString(R.string.warning_end_ball_number);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if ((nPicks <= 0) || (nPicks > maxRange))
            {
                String message = getString(R.string.warning_n_picks_range) + maxRange;
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (startBall >= endBall)
            {
                String message = getString(R.string.warning_end);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (endBall - startBall + 1 > maxRange)
            {
                String message = getString(R.string.warning_less) + maxRange;
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (nPicks > endBall - startBall + 1)
            {
                String message = getString(R.string.warning_specify);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (nPicks > maxSupportedPicks)
            {
                String message = getString(R.string.max_supported_picks) + maxSupportedPicks;
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (megaNPicks <= 0)
            {
                canExit = true;
            }
            else if (megaStartBallInput.getText().toString().trim().length() == 0)
            {
                String message = getString(R.string.warning_mega_starting_ball);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (megaEndBallInput.getText().toString().trim().length() == 0)
            {
                String message = getString(R.string.warning_specify_mega_end);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if ((megaNPicks <= 0) || (megaNPicks > maxRange))
            {
                String message = getString(R.string.warning_number_mega) + maxRange;
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (megaStartBall >= megaEndBall)
            {
                String message = getString(R.string.warning_start_mega_ball);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (megaEndBall - megaStartBall + 1 > maxRange)
            {
                String message = getString(R.string.warning_n_mega) + maxRange;
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (megaNPicks > megaEndBall - megaStartBall + 1)
            {
                String message = getString(R.string.warning_more_mega_balls);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else if (megaNPicks > maxSupportedPicks)
            {
                String message = getString(R.string.max_mega_picks_supported) + maxSupportedPicks;
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            else
            {
                canExit = true;
            }
            if (canExit)
            {
                // The mega range and repeat flag are saved even when megaNPicks is 0 or less.
                settings.setNPicks(nPicks);
                settings.setStartBall(startBall);
                settings.setEndBall(endBall);
                settings.setPicksRepeat(picksRepeat);
                settings.setMegaNPicks(megaNPicks);
                settings.setMegaStartBall(megaStartBall);
                settings.setMegaEndBall(megaEndBall);
                settings.setMegaPicksRepeat(megaPicksRepeat);
                // The caller only learns that custom numbers were accepted; the values travel
                // through the preferences.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
        else if (id == R.id.bCancel)
        {
            // No result is set, so the caller receives the default RESULT_CANCELED and the
            // preferences stay as they were.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        this.context = this;
        ThemeHelper.applyTheme(context, R.style.MyThemeGreenDark);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_new_lottery);

        context = this;

        // Settings must exist before the inputs are filled, because each field's initial text
        // comes from it.
        settings = new WizardPreferences(this);
        this.nPicksInput = (EditText) findViewById(R.id.etNPicks);
        this.megaNPicksInput = (EditText) findViewById(R.id.etMegaNPicks);
        this.startBallInput = (EditText) findViewById(R.id.etStartBall);
        this.endBallInput = (EditText) findViewById(R.id.etEndBall);
        this.megaStartBallInput = (EditText) findViewById(R.id.etMegaStartBall);
        this.megaEndBallInput = (EditText) findViewById(R.id.etMegaEndBall);
        this.picksRepeatBox = (CheckBox) findViewById(R.id.cbPicksRepeat);
        this.megaPicksRepeatBox = (CheckBox) findViewById(R.id.cbMegaPicksRepeat);

        // The fields show whatever the preferences hold, such as values loaded earlier from a
        // template lottery.
        nPicksInput.setText(Integer.toString(settings.getNPicks()));
        startBallInput.setText(Integer.toString(settings.getStartBall()));
        endBallInput.setText(Integer.toString(settings.getEndBall()));
        picksRepeatBox.setChecked(settings.getPicksRepeat());
        megaNPicksInput.setText(Integer.toString(settings.getMegaNPicks()));
        megaStartBallInput.setText(Integer.toString(settings.getMegaStartBall()));
        megaEndBallInput.setText(Integer.toString(settings.getMegaEndBall()));
        megaPicksRepeatBox.setChecked(settings.getMegaPicksRepeat());

        // The check boxes are routed to onClick too, which ignores their ids.
        picksRepeatBox.setOnClickListener(this);
        megaPicksRepeatBox.setOnClickListener(this);
        findViewById(R.id.bOK).setOnClickListener(this);
        findViewById(R.id.bCancel).setOnClickListener(this);
    }

    /**
     * These lifecycle overrides add nothing beyond the superclass behaviour.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

}
