package com.RalriNor.LottoLoot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.RalriNor.AppRes.ThemeHelper;

import java.util.ArrayList;

/*! Set the lottery name and use an existing lottery or custom numbers as its template */
public class CreateWizardStep1 extends android.support.v7.app.AppCompatActivity implements View.OnClickListener
{
    Context context;
    /*! The text box where the user enters the information */
    EditText titleInput;

    /*! Lottery title */
    String lotteryName;
    /*! Original supplied name
     */
    String originalName;
    /*! Original supplied id
     */
    long originalId;
    /*! Database to store the lottery information */
    private LotteryDatabase database = null;
    /*! Lottery id. -1 for a new lottery. */
    long lotteryId = -1;
    /*! true iff create a new lottery. false means modify an existing one. */
    boolean isNewLottery = true;
    /*! Source type: 1 for an existing lottery, 2 for custom numbers, -1 if none selected */
    private int sourceType = -1;
    /*! Sub-intent request code for a existing lottery selection */
    private final int REQUEST_EXISTING = 1;
    /*! Sub-intent request code for a custom lottery selection */
    private final int REQUEST_CUSTOM = 2;
    /*! Sub-intent request code for sub-intent to enter key information */
    private final int REQUEST_STEP2 = 3;
    /**
     * Wizard values are passed between the wizard screens through these preferences rather than
     * through intent extras.
     */
    WizardPreferences settings;
    /*! Read in the lottery information from the database, and store its information
        in the user preferences with fields from the database row mapping into
        corresponding preference fields. Note that this function can be called
        during a create operation. In this case this lottery becomes the template */
    private void loadLottery(long _id)
    {
        LootItem lottery;
        // Check if database is open
        if (database != null)
        {
            database.close();
        }
        // Any earlier connection is closed first, so this activity holds at most one open
        // database.
        database = new LotteryDatabase(context);
        database.open();

        // get lottery details from database
        lottery = database.getLottery(_id);
        if (lottery == null)
        {
            // A missing row only shows a toast and leaves the stored settings unchanged.
            Toast.makeText(context, R.string.error_title_info, Toast.LENGTH_LONG).show();
            database.close();
        }
        else
        {
            int i; // loop counter

            // initialize user preferences from database entry
            WizardPreferences newSettings = new WizardPreferences(context);
            // Clearing first ensures nothing from an earlier template or custom entry survives.
            newSettings.clearAll();
            newSettings.setDrawingTitle(lottery.getName());
            newSettings.setLotteryId(_id);
            newSettings.setNPicks(lottery.getNPicks());
            newSettings.setStartBall(lottery.getBallFirstNumber());
            newSettings.setEndBall(lottery.getBallLastNumber());
            newSettings.setPicksRepeat(lottery.isPicksRepeat());
            newSettings.setMegaNPicks(lottery.getMegaNPicks());
            newSettings.setMegaStartBall(lottery.getMegaBallFirstNumber());
            newSettings.setMegaEndBall(lottery.getMegaBallLastNumber());
            newSettings.setMegaPicksRepeat(lottery.isMegaPicksRepeat());

            // Retrieve always ball entries from database, each for
            //      normal and mega if supported. Since these can be in any
            //      order, we need to reorder them based on the ticket number.
            ArrayList<Ticket> alwaysEntries, normalEntries, megaEntries;
            normalEntries = new ArrayList<Ticket>();
            megaEntries = new ArrayList<Ticket>();
            // insert a default entry for each position
            for (i=0; i< lottery.getNPicks(); i++)
            {
                // Placeholders are held in position order, so stored entries can be dropped in by
                // number whatever order they arrive in.
                Ticket ticket = new Ticket(lottery.getRowId(), i, -1, false);
                normalEntries.add(ticket);
            }
            for (i=0; i<lottery.getMegaNPicks(); i++)
            {
                Ticket ticket = new Ticket(lottery.getRowId(), i, -1, true);
                megaEntries.add(ticket);
            }

            // now read the entries from the database
            alwaysEntries = database.getAlwaysBalls(_id);

            // merge the entries in order of the drawing position
            if (alwaysEntries != null)
            {
                // fill in the ticket quantities from the table if row valid
                for (i=0; i<alwaysEntries.size(); i++)
                {
                    // isMega separates mega entries (true) from normal ones, matching the flag
                    // given to the placeholders above.
                    if (!alwaysEntries.get(i).isMega())
                    {
                        // validate row before setting non-drawings
                        if (alwaysEntries.get(i).getPosition() < lottery.getNPicks())
                        {
                            // The bound check above keeps this index below the list size. Entries
                            // for positions beyond the pick count are ignored.
                            normalEntries.get(alwaysEntries.get(i).getPosition()).
                                    setBallNumber(alwaysEntries.get(i).getBallNumber());
                        }
                    }
                    else
                    {
                        // validate row before setting non-drawings
                        if (alwaysEntries.get(i).getPosition() < lottery.getMegaNPicks())
                        {
                            megaEntries.get(alwaysEntries.get(i).getPosition()).
                                    setBallNumber(alwaysEntries.get(i).getBallNumber());
                        }
                    }
                }
            }
            // done ordering the entries

            // copy the drawing and mega positions into settings
            ArrayList<Ball> normalBalls = null;
            for (i=0; i<lottery.getNPicks(); i++)
            {
                // Position i in the settings always receives the entry for draw position i.
                newSettings.setPosition(normalEntries.get(i).getBallNumber(), i);
            }

            for (i=0; i<lottery.getMegaNPicks(); i++)
            {
                newSettings.setMegaPosition(megaEntries.get(i).getBallNumber(), i);
            }

            newSettings.setNPosAlways(lottery.getNPicks());
            newSettings.setNPosMegaAlways(lottery.getMegaNPicks());

            // now the database for ball information
            normalBalls = database.getDrawingBalls(_id);
            if (normalBalls != null)
            {
                // The modified-ball count equals the number of rows returned.
                newSettings.setNBallsModified(normalBalls.size());
                for (i=0; i<normalBalls.size(); i++)
                {
                    // set ball offset location first since it serves 
                    // as array index
                    int ballNumber = normalBalls.get(i).getNumber();
                    newSettings.setBallNumber(ballNumber, i);
                    // these entries are arrays indexed by ballNumber
                    newSettings.setBallType(BallType.toCode(normalBalls.get(i).getType()), ballNumber);
                    newSettings.setOdds(normalBalls.get(i).getOdds(), ballNumber);
                }
            }
            database.close();
        } // end loading lottery info for modify mode or template
    }

    /*! Process the result from the sub-intents: lottery picker, custom numbers
        and step 2 of the wizard. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode == REQUEST_EXISTING)
        {
            if (resultCode == RESULT_OK)
            {
                // existing lottery selected
                sourceType = 1;
                // now retrieve the original id which is saved in user preferences
                lotteryId = settings.getLotteryId();
                // use the selected lottery as the template
                loadLottery(lotteryId);
            }
        }
        else if (requestCode == REQUEST_CUSTOM)
        {
            if (resultCode == RESULT_OK)
            {
                // custom numbers entered
                sourceType = 2;
            }
        }
        else if (requestCode == REQUEST_STEP2)
        {
            if (resultCode == RESULT_OK)
            {
                // decode the lottery id that is returned
                long id = intent.getLongExtra("lotteryId", -1L);
                // pass the lottery id back and finish
                Intent returnIntent = new Intent();
                returnIntent.putExtra("lotteryId", id);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.bNextStep)
        {
            // next step. This is executed when the next button is clicked
            // save the selected name
            lotteryName = titleInput.getText().toString();

            // Check if database is open and close if previously open
            if (database != null)
            {
                database.close();
            }
            database = new LotteryDatabase(context);
            database.open();
            boolean lotteryExists = database.lotteryExists(lotteryName);
            database.close();

            if ((lotteryName == null) || (lotteryName.length() == 0))
            {
                Toast.makeText(this, R.string.warning_name, Toast.LENGTH_LONG).show();
            }
            else if (isNewLottery && lotteryExists)
            {
                Toast.makeText(this, R.string.warning_title_exists, Toast.LENGTH_LONG).show();
            }
            else if (isNewLottery && (sourceType == -1))
            {
                Toast.makeText(this, R.string.warning_select_correct, Toast.LENGTH_LONG).show();
            }
            else
            {
                settings.setOriginalDrawingTitle(originalName);
                settings.setOriginalLotteryId(originalId);
                // now replace with new information from this screen
                settings.setDrawingTitle(lotteryName);
                // After a template is picked, this is the template's id even in create mode. Step
                // 2 then loads that row as its starting values and still inserts a new lottery
                // while getIsCreate is true.
                settings.setLotteryId(lotteryId);
                // jump to next screen which collects the other information
                Intent createStep2Intent = new Intent(context, CreateWizardStep2.class);
                // now expect a result of RESULT_OK
                startActivityForResult(createStep2Intent, REQUEST_STEP2);
            }
        }
        else if (id == R.id.bExistingLottery)
        {
            // let the user pick an existing lottery as the template
            Intent existingLotteryIntent = new Intent(context, LotteryPicker.class);
            existingLotteryIntent.putExtra("create_existing_lotteries", true);
            startActivityForResult(existingLotteryIntent, REQUEST_EXISTING);
        }
        else if (id == R.id.bCustomNumbers)
        {
            // begin activity which allows custom number
            // to be entered
            Intent customIntent = new Intent(context, CreateWizardCustomLotteryNumbers.class);
            startActivityForResult(customIntent, REQUEST_CUSTOM);
        }
        else if (id == R.id.bExit)
        {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        this.context = this;
        ThemeHelper.applyTheme(context, R.style.MyThemeGreenDark);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_wizard_step1);

        settings = new WizardPreferences(this);
        // Mode, id and name all come from the wizard preferences, not from the launching intent.
        lotteryId = settings.getLotteryId();
        lotteryName = settings.getDrawingTitle();
        isNewLottery = settings.getIsCreate();

        // since Lottery selection button is only for create mode, remove it in Modify mode
        Button existingButton = (Button) findViewById (R.id.bExistingLottery);
        existingButton.setOnClickListener(this);
        Button customNumbersButton = (Button) findViewById (R.id.bCustomNumbers);
        customNumbersButton.setOnClickListener(this);
        if (isNewLottery == true)
        {
            // create new lottery from scratch
            setTitle("" + getString(R.string.create_header));
            ((TextView) findViewById(R.id.Header)).setText(getString(R.string.create_header));
        }
        else
        {
            // Modify existing lottery
            setTitle(getString(R.string.menu_modify) + " " + lotteryName);
            ((TextView) findViewById(R.id.Header)).setText(getString(R.string.menu_modify));
            // Create mode is only for lottery selection button.
            // this is removed in modify mode
            existingButton.setVisibility(View.GONE);
        }

            // text input fields
        titleInput = (EditText) findViewById(R.id.etDrawingTitle);

            // set input text from preference variables
        titleInput.setText(lotteryName);

        findViewById(R.id.bNextStep).setOnClickListener(this);
        findViewById(R.id.bExit).setOnClickListener(this);
    }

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
