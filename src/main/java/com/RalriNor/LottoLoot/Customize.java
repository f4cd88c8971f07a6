/*
 * Lets the user pick a font face, a ball color and a mega ball color for one lottery, then writes
 * the choices back to the database. onCreate opens LotteryDatabase, loads the LootItem whose id
 * arrives in the intent extras, hides the mega ball section when there are no mega balls, and
 * calls setupColorButtons to paint the swatches and check the saved colors. The colorOptions table
 * ties each color index to its row, radio and swatch views. Every click handler maps a view id
 * back to that index, so only one radio per group stays checked. OK copies the checked indexes
 * into the lottery and saves it; Cancel just closes.
 */
package com.RalriNor.LottoLoot;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Customize extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
	Spinner fontSpinner;
	private LotteryDatabase lotteryDb = null;// Stores the lottery items
	/**
	 * Edited in place by the spinner listener and the OK handler; the changes are stored only when
	 * OK calls updateCustomization and it succeeds.
	 */
	LootItem lottery;
	Context context;
	
	/**
	 * View ids of one ball color row and of the matching mega ball color row
	 */
	public static class ColorOption {
		int rowId;
		int radioId;
		int buttonId;
		int megaRowId;
		int megaRadioId;
		int megaButtonId;

		public ColorOption(int rowId, int radioId, int buttonId, int megaRowId, int megaRadioId, int megaButtonId) {
			this.rowId = rowId;
			this.radioId = radioId;
			this.buttonId = buttonId;
			this.megaRowId = megaRowId;
			this.megaRadioId = megaRadioId;
			this.megaButtonId = megaButtonId;
		}

		public int getRowId() {
			return rowId;
		}

		public int getRadioId() {
			return radioId;
		}

		public int getButtonId() {
			return buttonId;
		}

		public int getMegaRowId() {
			return megaRowId;
		}

		public int getMegaRadioId() {
			return megaRadioId;
		}

		public int getMegaButtonId() {
			return megaButtonId;
		}
	}

	/**
	 * The index in this table is the color number stored in the lottery: 0 is the random choice
	 * and 1 to 9 match BallColors.getColor(i). The random entry has no swatch button, so its
	 * button ids repeat its radio ids, and the loops that touch buttons start at 1. For example,
	 * checking the radio in row 4 makes OK store 4 as the ball color.
	 */
	static Customize.ColorOption[] colorOptions = { new Customize.ColorOption(R.id.rlBallColorRandom, R.id.rbBallColorRandom, R.id.rbBallColorRandom, R.id.rlMegaBallColorRandom, R.id.rbMegaBallColorRandom, R.id.rbMegaBallColorRandom),
			new Customize.ColorOption(R.id.rlBallColor1, R.id.rbBallColor1, R.id.bBallColor1, R.id.rlMegaBallColor1, R.id.rbMegaBallColor1, R.id.bMegaBallColor1),
			new Customize.ColorOption(R.id.rlBallColor2, R.id.rbBallColor2, R.id.bBallColor2, R.id.rlMegaBallColor2, R.id.rbMegaBallColor2, R.id.bMegaBallColor2),
			new Customize.ColorOption(R.id.rlBallColor3, R.id.rbBallColor3, R.id.bBallColor3, R.id.rlMegaBallColor3, R.id.rbMegaBallColor3, R.id.bMegaBallColor3),
			new Customize.ColorOption(R.id.rlBallColor4, R.id.rbBallColor4, R.id.bBallColor4, R.id.rlMegaBallColor4, R.id.rbMegaBallColor4, R.id.bMegaBallColor4),
			new Customize.ColorOption(R.id.rlBallColor5, R.id.rbBallColor5, R.id.bBallColor5, R.id.rlMegaBallColor5, R.id.rbMegaBallColor5, R.id.bMegaBallColor5),
			new Customize.ColorOption(R.id.rlBallColor6, R.id.rbBallColor6, R.id.bBallColor6, R.id.rlMegaBallColor6, R.id.rbMegaBallColor6, R.id.bMegaBallColor6),
			new Customize.ColorOption(R.id.rlBallColor7, R.id.rbBallColor7, R.id.bBallColor7, R.id.rlMegaBallColor7, R.id.rbMegaBallColor7, R.id.bMegaBallColor7),
			new Customize.ColorOption(R.id.rlBallColor8, R.id.rbBallColor8, R.id.bBallColor8, R.id.rlMegaBallColor8, R.id.rbMegaBallColor8, R.id.bMegaBallColor8),
			new Customize.ColorOption(R.id.rlBallColor9, R.id.rbBallColor9, R.id.bBallColor9, R.id.rlMegaBallColor9, R.id.rbMegaBallColor9, R.id.bMegaBallColor9) };

	public class FontSpinnerListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// pos is the entry's index in fontStyleSelector_array and is written straight into the
			// lottery as its font face.
			lottery.setFontFace(pos);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	private void setupColorButtons() {

		// Restores the saved font index so the spinner opens on the current choice.
		fontSpinner.setSelection(lottery.getFontFace());

		//colors range 1-9
		for (int i = 1; i < colorOptions.length; i++) {
			
			//setup normal ball colors for slots
			Button buttonBall = (Button) findViewById(colorOptions[i].getButtonId());
			// Each swatch shows its color drawable, its own number as text and the text color
			// BallColors pairs with that color; for example, swatch 3 is labeled 3.
			buttonBall.setBackgroundResource(BallColors.getColor(i).getDrawableRes());
			buttonBall.setText(Integer.toString(i));
			buttonBall.setTextColor(BallColors.getColor(i).getTextColor());
			
			//setup mega ball colors for multipliers
			Button buttonMegaBall = (Button) findViewById(colorOptions[i].getMegaButtonId());
			buttonMegaBall.setBackgroundResource(BallColors.getColor(i).getDrawableRes());
			buttonMegaBall.setText(Integer.toString(i));
			buttonMegaBall.setTextColor(BallColors.getColor(i).getTextColor());
		}
		// Each group is cleared first and then the radio at the saved index is checked; the saved
		// value indexes colorOptions directly, so it must lie between 0 and 9.
		uncheckBallColors();
		((RadioButton) findViewById(colorOptions[lottery.getBallColor()].getRadioId())).setChecked(true);
		uncheckMegaBallColors();
		((RadioButton) findViewById(colorOptions[lottery.getMegaBallColor()].getMegaRadioId())).setChecked(true);
		
		// This loop includes the random entry at index 0, so all ten rows in both groups are
		// clickable, and a click anywhere on a row selects that row's radio.
		for (int i = 0; i < colorOptions.length; i++) {
			((RelativeLayout) findViewById(colorOptions[i].getRowId())).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					uncheckBallColors();

					// The inner loop's i hides the outer one, so the row is found again from the
					// clicked view's id rather than from a captured index.
					int id = v.getId();
					for (int i = 0; i < colorOptions.length; i++) {
						if (id == colorOptions[i].getRowId()) {
							((RadioButton) findViewById(colorOptions[i].getRadioId())).setChecked(true);
							break;
						}
					}
				}
			});
			((RelativeLayout) findViewById(colorOptions[i].getMegaRowId())).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					uncheckMegaBallColors();

					int id = v.getId();
					for (int i = 0; i < colorOptions.length; i++) {
						if (id == colorOptions[i].getMegaRowId()) {
							((RadioButton) findViewById(colorOptions[i].getMegaRadioId())).setChecked(true);
							break;
						}
					}
				}
			});
		}
		// Swatch buttons start at 1 because the random entry has no separate button; a swatch
		// click selects its row's radio just as a row click does.
		for (int i = 1; i < colorOptions.length; i++) {
			((Button) findViewById(colorOptions[i].getButtonId())).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					uncheckBallColors();
					int id = v.getId();
					for (int i = 0; i < colorOptions.length; i++) {
						if (id == colorOptions[i].getButtonId()) {
							((RadioButton) findViewById(colorOptions[i].getRadioId())).setChecked(true);
							break;
						}
					}
				}
			});
			((Button) findViewById(colorOptions[i].getMegaButtonId())).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					uncheckMegaBallColors();
					int id = v.getId();
					for (int i = 0; i < colorOptions.length; i++) {
						if (id == colorOptions[i].getMegaButtonId()) {
							((RadioButton) findViewById(colorOptions[i].getMegaRadioId())).setChecked(true);
							break;
						}
					}
				}
			});
		}
	}

	/**
	 * Every selection path calls this before checking one radio, which is what keeps at most one
	 * ball color checked.
	 */
	private void uncheckBallColors() {
		// Uncheck every radio button
		for (int i = 0; i < colorOptions.length; i++) {
			((RadioButton) findViewById(colorOptions[i].getRadioId())).setChecked(false);
		}
	}

	/**
	 * Works like uncheckBallColors, but for the mega group; the two groups are cleared separately,
	 * so a pick in one never disturbs the other.
	 */
	private void uncheckMegaBallColors() {
		// Uncheck every radio button
		for (int i = 0; i < colorOptions.length; i++) {
			((RadioButton) findViewById(colorOptions[i].getMegaRadioId())).setChecked(false);
		}
	}

	/**
	 * This method is overrode to detect if the user has clicked any buttons on
	 * this view, if the button is pressed it determines which one and acts
	 * accordingly
	 */
	public void onClick(View v) {
		int id = v.getId();// Get the button id which was pressed

		if (id == R.id.bOK)// OK button pressed
		{
			//save color selections
			for (int i = 0; i < colorOptions.length; i++) {
				// The first checked radio wins; if none is checked, the lottery keeps its previous
				// ball color.
				if (((RadioButton) findViewById(colorOptions[i].getRadioId())).isChecked()) {
					lottery.setBallColor(i);
					break;
				}
			}
			
			//save mega ball selections
			for (int i = 0; i < colorOptions.length; i++) {
				// This runs even when the mega section is hidden, so the radio checked from the
				// saved value is written back unchanged.
				if (((RadioButton) findViewById(colorOptions[i].getMegaRadioId())).isChecked()) {
					lottery.setMegaBallColor(i);
					break;
				}
			}
			
			// saves the customization of the selected lottery in the database
			// and closes the activity
			if (!lotteryDb.updateCustomization(lottery)) {
				// On a failed save the activity stays open, so the user can try again or cancel.
				Toast.makeText(getBaseContext(), R.string.customize_save_fail, Toast.LENGTH_LONG).show();
			} else {
				finish();
			}
		} else if (id == R.id.bCancel)// Cancel button pressed
		{
			// Closes the activity
			finish();
		}

	}

	/**
	 * This method sets up the lottery information and setting for the
	 * application
	 */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this;
		// The theme is applied before super.onCreate and setContentView so that the inflated views
		// use it.
		com.RalriNor.AppRes.ThemeHelper.applyTheme(context,R.style.MyThemeGreenDark);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customize);
		context = this;
		fontSpinner = (Spinner) findViewById(R.id.fontFaceSelector);
		// Spinner entries come from the font array resource, and their positions are the font face
		// values stored on the lottery.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.fontStyleSelector_array, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fontSpinner.setAdapter(adapter);
		fontSpinner.setOnItemSelectedListener(new Customize.FontSpinnerListener());

		if (lotteryDb != null) {
			lotteryDb.close();
		}
		lotteryDb = new LotteryDatabase(this);
		// Opened before any lookup; onDestroy closes it, even when the activity finishes early
		// below.
		lotteryDb.open();// Open the database

		// Get the values sent from the lottery picker activity
		Bundle bundle = getIntent().getExtras();

		// If there are no values sent close the activity
		if (bundle == null) {
			Toast.makeText(getBaseContext(), R.string.customize_error, Toast.LENGTH_LONG).show();
			finish();
		} else {
			// Get lottery information from database
			long id = bundle.getLong("LotteryId", -1);
			// A missing LotteryId extra yields -1, which is passed to getLottery as is; a null
			// result closes the activity below.
			lottery = lotteryDb.getLottery(id);

			if (lottery == null) {
				Toast.makeText(context, R.string.warning_cant_get_info, Toast.LENGTH_LONG).show();
				finish();
			} else {
				
				// With no mega balls, the table, its heading and vMegaBall are hidden, but the
				// mega radios still exist, so setupColorButtons can still check them.
				if (lottery.getMegaBallCount() <= 0) {
					TableLayout tlMegaBall = (TableLayout) findViewById(R.id.tlMegaBall);
					tlMegaBall.setVisibility(View.GONE);

					TextView tvMegaBall = (TextView) findViewById(R.id.tvMegaBall);
					tvMegaBall.setVisibility(View.GONE);

					View vMegaBall = (View) findViewById(R.id.vMegaBall);
					vMegaBall.setVisibility(View.GONE);
					
				}

				// Color handlers and the OK and Cancel listeners are wired only on this path,
				// after lottery has loaded.
				setupColorButtons();
				// Set the listener for the OK button
				Button button = (Button) findViewById(R.id.bOK);
				button.setOnClickListener(this);

				// Set the listener for the Cancel button
				button = (Button) findViewById(R.id.bCancel);
				button.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// lotteryDb is assigned in onCreate before any early finish, so there is always a database
		// to close here.
		lotteryDb.close();
	}

	public void onRadioButtonClicked(View v) {

		// Ball radios are searched first and the method returns on a match, so only the group that
		// owns the clicked radio is cleared and checked again.
		int id = v.getId();
		for (int i = 0; i < colorOptions.length; i++) {
			if (id == colorOptions[i].getRadioId()) {
				uncheckBallColors();
				((RadioButton) findViewById(colorOptions[i].getRadioId())).setChecked(true);
				return;
			}
		}

		for (int i = 0; i < colorOptions.length; i++) {
			if (id == colorOptions[i].getMegaRadioId()) {
				uncheckMegaBallColors();
				((RadioButton) findViewById(colorOptions[i].getMegaRadioId())).setChecked(true);
				return;
			}
		}
	}
}
