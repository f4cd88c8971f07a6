/*
 * Holds the fixed table of ball color choices, each pairing a ball drawable and a contrasting text
 * color with the layout ids of its row, radio button and button. Callers get an entry by index,
 * where any out-of-range index falls back to the first entry, or draw a random entry from the
 * entries after the first.
 */
package com.RalriNor.LottoLoot;

import android.graphics.Color;

import java.util.Random;

public class BallColors
{
    public static class BallColor
    {
        /**
         * The id fields have no getters, so code in this package reads them directly.
         */
        int rowId;
        int radioId;
        int buttonId;
        int drawableRes;
        int textColor;

        public BallColor(int inDrawableRes,
                         int inTextColor,
                         int inRowId,
                         int inRadioId,
                         int inButtonId)
        {
            drawableRes = inDrawableRes;
            textColor = inTextColor;
            rowId = inRowId;
            radioId = inRadioId;
            buttonId = inButtonId;
        }
        public int getDrawableRes() { return drawableRes; }
        public int getTextColor() { return textColor; }
    }

    /**
     * Entry 0 is the random choice: all three of its ids are rbBallColorRandom, and it reuses the
     * white drawable.
     */
    static BallColor[] colors =
    {
        new BallColor(R.drawable.ball_white, Color.BLACK, R.id.rbBallColorRandom, R.id.rbBallColorRandom, R.id.rbBallColorRandom),
        new BallColor(R.drawable.ball_white, Color.BLACK, R.id.rlBallColor1, R.id.rbBallColor1, R.id.bBallColor1),
        new BallColor(R.drawable.ball_red, Color.WHITE, R.id.rlBallColor2, R.id.rbBallColor2, R.id.bBallColor2),
        new BallColor(R.drawable.ball_green, Color.DKGRAY, R.id.rlBallColor3, R.id.rbBallColor3, R.id.bBallColor3),
        new BallColor(R.drawable.ball_gold, Color.BLACK, R.id.rlBallColor4, R.id.rbBallColor4, R.id.bBallColor4),
        new BallColor(R.drawable.ball_turquoise, Color.BLACK, R.id.rlBallColor5, R.id.rbBallColor5, R.id.bBallColor5),
        new BallColor(R.drawable.ball_maroon, Color.WHITE, R.id.rlBallColor6, R.id.rbBallColor6, R.id.bBallColor6),
        new BallColor(R.drawable.ball_mustard, Color.BLACK, R.id.rlBallColor7, R.id.rbBallColor7, R.id.bBallColor7),
        new BallColor(R.drawable.ball_blue, Color.WHITE, R.id.rlBallColor8, R.id.rbBallColor8, R.id.bBallColor8),
        new BallColor(R.drawable.ball_black, Color.WHITE, R.id.rlBallColor9, R.id.rbBallColor9, R.id.bBallColor9)
    };

    /**
     * One shared generator serves every randomColor call.
     */
    static Random random = new Random();

    public static BallColor getColor(int inIndex)
    {
        // For example, getColor(-1) and getColor(10) both return colors[0], and getColor(3)
        // returns the green entry.
        return inIndex < 0 || inIndex >= colors.length ? colors[0] : colors[inIndex];
    }

    /**
     * Index 2 is the red entry.
     */
    public static int fixedColorIndex() { return 2; }

    public static int defaultColorIndex()
    {
        // Index 1 is the white entry, the first one after the random choice.
        return 1;
    }

    // Picks any entry except the first
    public static BallColor randomColor()
    {
        // With 10 entries, nextInt(9) yields 0..8, and adding 1 gives indexes 1..9.
        return colors[random.nextInt(colors.length - 1) + 1];
    }
}
