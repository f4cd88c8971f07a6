package com.RalriNor.LottoLoot;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.RalriNor.AppRes.ThemeHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/*! Collects basic information required to initialize a lottery. The
    identifier and name should have already been initialized previous
    to this screen. For the lottery template selections, the information
    from the template will have already been brought over into the
    preferences, thus its original values are defaults for this screen. */
public class CreateWizardStep2 extends android.support.v4.app.FragmentActivity implements View.OnClickListener
{
    private static final String TAG = CreateWizardStep2.class.getSimpleName();
	// Counter used to generate view ids
	private static final AtomicInteger nextViewIdCounter = new AtomicInteger(1);
	Context context;

	// User Preferences
	WizardPreferences settings;

	/*! Lottery currently being added or modified */
	LootItem lottery;
	/*! Lottery id. -1 if creating a new lottery. */
	long lotteryId;
	/*! true iff creating a new lottery */
	boolean isNewLottery;

	/*! Database holding the lottery information */
	private LotteryDatabase database = null;

    /*! Number of picks, ball range and repeat values of the normal and mega balls,
        read from the settings. */
    int normalPicks;
    int normalStart;
    int normalEnd;
    boolean normalRepeat;
    int normalRangeSize;
    int megaPicks;
    int megaStart;
    int megaEnd;
    int megaRangeSize;
    boolean megaRepeat;

	/*! Initialize the drawing balll slot */
	ArrayList<BallSlot> normalBalls = new ArrayList<BallSlot>();
	ArrayList<BallSlot> megaBalls = new ArrayList<BallSlot>();

    /*! A ball together with the id of its view on screen. */
    class BallSlot extends Ball
    {
    	/*! Corresponding view ID of the ball image on screen. */
    	int viewId;
    	
    	public BallSlot
    	(
    		int _viewId, long _id, int _number, int _row, BallType _type, int _column,
    	    int _bonus, int _size, int _ballColor, int _textColor, int _textShadowColor,
    	    int _lineOverlayColor
    	)
    	{
    		super (_id, _number, _row, _type, _column, _bonus, _size, _ballColor,
    		       _textColor, _textShadowColor, _lineOverlayColor, true);
    		// Slots are built with -1 and receive their real view id in createBallViews.
    		viewId = _viewId;
    	}
    	/*! gets the corresponding view id (screen event name) */
    	public int getViewId()
    	{
    		return (viewId);
    	}
    	/*! sets the corresponding view id (screen event name) */
    	public void setViewId(int _viewId)
    	{
    		viewId = _viewId;
    	}
    } // end BallSlot

    /*! Returns the next view id that should be available.

		@return int viewid
		 */
	public static int nextViewId() {
		// Lock-free allocation: read the counter, compute the next value, and retry if another
		// thread changed the counter in between. Each caller gets a distinct id.
		for (;;) {
			final int result = nextViewIdCounter.get();
			// clamp to the range under 0x00FFFFFF
			int newValue = result + 1;
			// As in View.generateViewId, ids stay at or below 0x00FFFFFF so they cannot collide
			// with resource ids, which use the high byte. A counter at 0x00FFFFFF hands out that
			// value and wraps to 1.
			if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
			if (nextViewIdCounter.compareAndSet(result, newValue)) {
				return result;
			}
		}
	}

	/*! Convert dp units to px for the current device */
	public static int dpToPx(Context context, float dp)
	{
	    // At a display density of 2.0, 50 dp gives 100 px. The cast drops any fraction, so 1.5 ×
	    // 25 dp gives 37 px.
	    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
	                                             dp, context.getResources().getDisplayMetrics());
	    return px;
	}

    /*! Initialize members from loaded settings. */
    private void loadSettings()
    {
        // Number of normal picks
        normalPicks = settings.getNPicks();
        // first normal ball number available
        normalStart = settings.getStartBall();
        // last normal ball number available
        normalEnd = settings.getEndBall();
        // Repeat normal ball
        normalRepeat = settings.getPicksRepeat();
        // Equal start and end count as 0 balls, not 1, so no slots are built. Otherwise the size
        // is inclusive: start 1, end 49 gives 49.
        if (normalStart == normalEnd)
        {
        	normalRangeSize = 0;
        }
        else
        {
        	normalRangeSize = normalEnd - normalStart + 1;
        }

        megaPicks = settings.getMegaNPicks();
        megaRepeat = settings.getMegaPicksRepeat();
        megaStart = settings.getMegaStartBall();
        megaEnd = settings.getMegaEndBall();
        if (megaStart == megaEnd)
        {
        	megaRangeSize = 0;
        }
        else
        {
        	megaRangeSize = megaEnd - megaStart + 1;
        }
    } // end loadSettings

    /*! Update lottery values when modifying an existing lottery */
	private void applySettingsToLottery()
	{
		// Number of normal picks
		lottery.setNPicks(normalPicks);
		// first normal ball number available
		lottery.setBallFirstNumber(normalStart);
		// last normal ball number available
		lottery.setBallLastNumber(normalEnd);
		// Repeat normal ball
		lottery.setPicksRepeat(normalRepeat);
		// The ball count holds the normal range size and decides how many normal ball views are
		// built. The mega ball count does the same for mega balls.
		lottery.setBallCount(normalRangeSize);

		// Number of mega picks
		lottery.setMegaNPicks(megaPicks);
		// first mega ball number available
		lottery.setMegaBallFirstNumber(megaStart);
		// last mega ball number available
		lottery.setMegaBallLastNumber(megaEnd);
		// Repeat mega ball
		lottery.setMegaPicksRepeat(megaRepeat);
		lottery.setMegaBallCount(megaRangeSize);
	}

	/*! Create the ball views in the flow layout */
	private void createBallViews()
	{
        final float ballSizeDp = 50.0f;
		// Get the flow layout
		ViewGroup flowBalls=(ViewGroup)findViewById(R.id.flowBalls);
        // define the size of the ball. This size is in dps
        ImageView ball;
        RelativeLayout combined_layout;
        int viewSize = dpToPx(context, ballSizeDp);
        BallColors.BallColor normalBallColor = BallColors.getColor(lottery.getBallColor());
        BallColors.BallColor megaBallColor = BallColors.getColor(lottery.getMegaBallColor());
        int id;
        
        // Loop through lottery balls and create for each
        //		a layout element with
		//	   (a) the ball image and (b) the ball number layered on top of it
        // set up normal balls
        for (int i=0; i<lottery.getBallCount(); i++)
        {
			// fill in ImageView first
            ball = new ImageView(context);
            ball.setImageResource(normalBallColor.getDrawableRes());
            // transparent background
            ball.setBackgroundColor(Color.TRANSPARENT);
            // This id links the view to its slot. The click handler finds the slot by matching it.
            id = nextViewId();
            normalBalls.get(i).setViewId(id);
            // Set the ball screen event selector name
            ball.setId(id);
            ball.setLayoutParams(new RelativeLayout.LayoutParams(viewSize, viewSize));

			// Now layer on the ball number
            final TextView ballStatus = new TextView(context);
            ballStatus.setGravity(Gravity.CENTER);
            ballStatus.setText(Integer.toString(lottery.getBallFirstNumber() + i));
            ballStatus.setTextColor(normalBallColor.getTextColor());
            ballStatus.setTextSize(18);
            ballStatus.setLayoutParams(new RelativeLayout.LayoutParams(viewSize, viewSize));
            // Finally add the above to the flow layout
            combined_layout = new RelativeLayout(context);
            combined_layout.setLayoutParams(new ActionBar.LayoutParams(viewSize, viewSize));
            combined_layout.addView(ball);
            combined_layout.addView(ballStatus);
            flowBalls.addView(combined_layout, new ActionBar.LayoutParams(viewSize, viewSize));

	        // open the ball options for the clicked ball
			ball.setOnClickListener
			(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						final int id = v.getId();
	                	// The clicked ball's number is stored in the preferences for the options
	                	// screen to read.
	                	for (int i = 0; i < normalBalls.size(); i++)
	                	{
	                		if (normalBalls.get(i).getViewId() == id)
	                		{
	                			settings.setBallOptions(normalBalls.get(i).getNumber());

	                			// jump to popup to find out Row values
	                			Intent ballOptionsIntent = new Intent(context, CreateWizardBallOptions.class);
	                			startActivityForResult(ballOptionsIntent, 1);
	                		}
	                	}
	                }
	            }
	        );
        } // end for loop over lotto balls in set up normal ball views

        // set up mega balls
        for (int i=0; i<lottery.getMegaBallCount(); i++)
        {
			// fill in ImageView first
            ball = new ImageView(context);
            ball.setImageResource(megaBallColor.getDrawableRes());
            // transparent background
            ball.setBackgroundColor(Color.TRANSPARENT);
            id = nextViewId();
            megaBalls.get(i).setViewId(id);
            // Set the ball screen event selector name
            ball.setId(id);
            ball.setLayoutParams(new RelativeLayout.LayoutParams(viewSize, viewSize));

			// Now layer on the ball number
            final TextView ballStatus = new TextView(context);
            ballStatus.setGravity(Gravity.CENTER);
            ballStatus.setText(Integer.toString(lottery.getMegaBallFirstNumber() + i));
            ballStatus.setTextColor(megaBallColor.getTextColor());
            ballStatus.setTextSize(18);
            ballStatus.setLayoutParams(new RelativeLayout.LayoutParams(viewSize, viewSize));
            // Finally add the above to the flow layout
            combined_layout = new RelativeLayout(context);
            combined_layout.setLayoutParams(new ActionBar.LayoutParams(viewSize, viewSize));
            combined_layout.addView(ball);
            combined_layout.addView(ballStatus);
            flowBalls.addView(combined_layout, new ActionBar.LayoutParams(viewSize, viewSize));

	        // open the ball options for the clicked mega ball
			ball.setOnClickListener
			(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						final int id = v.getId();
	                	for (int i = 0; i < megaBalls.size(); i++)
	                	{
	                		if (megaBalls.get(i).getViewId() == id)
	                		{
                                // jump to edit screen to modify the ball details
                                Intent ballOptionsIntent = new Intent(context, CreateWizardBallOptions.class);
                                settings.setBallOptions(megaBalls.get(i).getNumber());

                                // Mega balls also pass their number and both ball ranges as
                                // extras.
                                ballOptionsIntent.putExtra
                                (
                                     getString(R.string.extras_ball_number),
                                     megaBalls.get(i).getNumber()
                                );
                                // pass the normal and mega ball ranges
                                ballOptionsIntent.putExtra("first_ball_number", lottery.getBallFirstNumber());
                                ballOptionsIntent.putExtra("last_ball_number", lottery.getBallLastNumber());
                                ballOptionsIntent.putExtra("first_mega_ball_number", lottery.getMegaBallFirstNumber());
                                ballOptionsIntent.putExtra("last_mega_ball_number", lottery.getMegaBallLastNumber());
	                			startActivityForResult(ballOptionsIntent, 1);
	                		}
	                	}
	            	}
	        	}
	        );
        } // for loop over lotto mega balls
	} // end createBallViews

	/*! Returns false if a position of a non-repeating normal or mega draw
		is assigned the same ball as a later position. */
	private boolean hasNoDuplicatePicks()
	{
		boolean result;
		
		// Any match returns this false value. True is returned only after both passes find no
		// match.
		result = false;

		// When repeats are allowed, no comparison is made. Each assigned position is compared with
		// every later one: [5, -1, 5] fails, while [-1, -1] passes.
		if (settings.getPicksRepeat() == false)
		{
			for (int i=0; i< settings.getNPicks(); i++)
			{
				// only assigned positions are compared
				if (settings.getPosition(i) != -1)
				{
					int ballNumber = settings.getPosition(i);
		
					for (int j = i +1; j < settings.getNPicks(); j++)
					{
						if (ballNumber == settings.getPosition(j))
						{
							return (result);
						} // end if a ticket is matched in the always buffer
					} // end for loop
				}
			}
		} // end if picks repeat
		if (settings.getMegaPicksRepeat() == false)
		{
		    	for (int i=0; i< settings.getMegaNPicks(); i++)
			{
				// only assigned positions are compared
				if (settings.getMegaPosition(i) != -1)
				{
					int megaBallNumber = settings.getMegaPosition(i);
		
					for (int j = i +1; j < settings.getMegaNPicks(); j++)
					{
						if (megaBallNumber == settings.getMegaPosition(j))
						{
							return (result);
						} // end if a ticket is matched in the always buffer
					} // end for loop
				}
			}
		} // end if picks repeat
		return (true);
	} // end hasNoDuplicatePicks

	@Override
	public void onClick(View v)
	{
        final int id = v.getId();

        if (id == R.id.bFinish)
        {
			// Duplicates are rejected before any database work, so nothing is saved on failure.
			if (hasNoDuplicatePicks() == false)
			{
				String message = getString(R.string.warning_multiple_picks);
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			}
			else
			{
				// Check if database is open and exists
				if (database != null)
				{
					database.close();
				}
				database = new LotteryDatabase(context);
				database.open();

				if (isNewLottery)
				{
					// create a new lottery
					lottery.setPredefined(false);
					long newLotteryId = database.insertLotteryWithBalls(settings, lottery);
					
					// -1 from the insert means nothing was saved. The screen stays open so the
					// user can retry.
					if (newLotteryId == -1)
					{
						Toast.makeText(this, getString(R.string.warning_cannot_save), Toast.LENGTH_LONG).show();
					}
					else
					{
						// now pass the new lottery id back
						Intent returnIntent = new Intent();
						returnIntent.putExtra("lotteryId", newLotteryId);
						setResult(RESULT_OK, returnIntent);
						finish();
					}
				} // end adding new lottery to database
				else
				{
					// modify lottery operation
					if (!database.updateLottery(lotteryId, lottery, settings))
					{
						String message = getString(R.string.warning_lottery_info_db);
						Toast.makeText(this, message, Toast.LENGTH_LONG).show();
					}
					else
					{
						// now pass the lottery id back
						Intent returnIntent = new Intent();
						returnIntent.putExtra("lotteryId", lotteryId);
						setResult(RESULT_OK, returnIntent);
						finish();
					}
				}
            } // end all duplicates in always stream are validated
        }
        else if (id == R.id.bPrevious)
        {
        	// Step 1 acts only on RESULT_OK, so going back leaves step 1 open with its entries.
        	setResult(RESULT_CANCELED, new Intent());
        	finish();
        }
	}

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		this.context = this;
		ThemeHelper.applyTheme(context, R.style.MyThemeGreenDark);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.create_wizard_step2);

		settings = new WizardPreferences(this);
		// The id and mode come from the preferences written by step 1.
		lotteryId = settings.getLotteryId();
		isNewLottery = settings.getIsCreate();
		final String lotteryTitle = settings.getDrawingTitle();

		// Check if database is open and close if previously open
		if (database != null)
		{
			database.close();
		}
		database = new LotteryDatabase(context);
		database.open();

		// get the # picks, ball range and repeat values
		loadSettings();

		// Get the lottery information from the database
		if (lotteryId != -1)
		{
			// A stored id loads that row as the base, whether it is being modified or used as a
			// template for a new lottery.
			lottery = database.getLottery(lotteryId);

				// lottery lookup failed
			if (lottery == null)
			{
                // Returning here skips building slots, views and listeners, which all need the
                // lottery.
                Log.e(TAG, "Cannot get lottery information for id=" + lotteryId);
					String message = getString(R.string.warning_cannot_get_info) + lotteryId;
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
					setResult(RESULT_CANCELED, new Intent());
					finish(); // Since lottery data undefined can't proceed further.
					return;
			}
			// Otherwise the lottery is being modified
			else
			{
				lottery.setName(lotteryTitle);
				// apply the settings if they are loaded in
				if (normalPicks != 0)
				{
					applySettingsToLottery();
				}
			}
		}
		// begin creating lottery from scratch
		else
		{
			// set initial values for a new lottery
			lottery = new LootItem
			(
				-1L, -1, lotteryTitle, StatusCode.allCountriesCode(), ChoiceOption.allStatesCode(), false,
                normalPicks, false, normalRepeat, normalStart, normalEnd,
                normalRangeSize, BallColors.defaultColorIndex(), megaPicks, megaRepeat, megaStart, megaEnd, megaRangeSize, BallColors.fixedColorIndex(),
				"", true, "", 2
			);
		}

        if (isNewLottery)
        {
			setTitle("" + getString(R.string.create_header));
			((TextView) findViewById(R.id.Header)).setText(getString(R.string.create_header));
        }
        else
        {
			setTitle("" + getString(R.string.menu_modify) + " " + lotteryTitle);
			((TextView) findViewById(R.id.Header)).setText(getString(R.string.menu_modify));
        }

        // set up the normal ball slots
        for (int i=0; i<lottery.getBallCount(); i++)
        {
			normalBalls.add
			(
				new BallSlot
				(
					-1, -1L, lottery.getBallFirstNumber() + i, 1,
					BallType.None, -1, -1,
					-1, -1, -1, -1, -1
				)
			);
		} // end for loop for each lotto ball
        // set up the mega ball slots
        for (int i=0; i<lottery.getMegaBallCount(); i++)
        {
			megaBalls.add
			(
				new BallSlot
				(
					-1, -1L, lottery.getMegaBallFirstNumber() + i, 1,
					BallType.None, -1, -1,
					-1, -1, -1, -1, -1
				)
			);
		} // end for loop for each lotto ball
		// now create these balls as views
		createBallViews();
		findViewById(R.id.bFinish).setOnClickListener(this);
		findViewById(R.id.bPrevious).setOnClickListener(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (database != null)
			database.close();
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
