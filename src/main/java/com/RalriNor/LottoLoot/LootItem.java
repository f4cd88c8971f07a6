/*
 * Mutable record of one lottery's settings, built with every column in the constructor and read by
 * PerformDrawing to size a drawing. nPicks and nMegaPicks set how many picks there are, first
 * number and count build each pool, and first and last number bound which pool a random always
 * ball may join. The repeat flags decide whether a drawn ball stays drawable. Setters exist for
 * the editable settings; the codes, url, mega text and free flag are set only through the
 * constructor.
 */
package com.RalriNor.LottoLoot;

/**
 * A lottery row of tblLottery. The getters and setters carry the column names that
 * LotteryDatabase.insertLottery writes them to.
 */
public class LootItem
{
    long rowId;
    int lotteryCode;
    String name;
    int countryCode;
    int stateCode;
    boolean predefined;
    /**
     * Number of main picks; PerformDrawing makes that many NumberPicks and draws all of them
     * before any mega pick.
     */
    int nPicks;
    /** The eighth constructor argument; no column stores it. */
    boolean extraFlag;
    /**
     * When true, takeOut leaves a drawn main ball active, so the same number can come up again in
     * one drawing.
     */
    boolean picksRepeat;
    /**
     * Together with nBalls it builds the pool: first number 1 and 49 balls give the numbers 1 to
     * 49.
     */
    int ballFirstNumber;
    /**
     * Used only to check whether a random always ball fits the main range. takeOut indexes the
     * pool by number minus first, so a number up to the last but past first + count - 1 would fall
     * outside the pool.
     */
    int ballLastNumber;
    int nBalls;
    /**
     * Passed to the board together with the pools, as is megaBallColor.
     */
    int ballColor;
    /**
     * Zero mega picks leaves the mega pick list empty, so the drawing ends after the main picks.
     */
    int nMegaPicks;
    boolean megaPicksRepeat;
    int megaBallFirstNumber;
    int megaBallLastNumber;
    int nMegaBalls;
    int megaBallColor;
    /**
     * Shown in the picks text ahead of the mega numbers once the first mega pick is drawn; null
     * leaves it out.
     */
    String maxMegaBallText;
    boolean isFree;
    String url;
    /**
     * Passed to the board as the last setUp argument.
     */
    int fontFace;

    public LootItem(long rowId, int lotteryCode, String name, int countryCode, int stateCode,
                    boolean predefined, int nPicks, boolean extraFlag, boolean picksRepeat,
                    int ballFirstNumber, int ballLastNumber, int nBalls, int ballColor,
                    int nMegaPicks, boolean megaPicksRepeat, int megaBallFirstNumber,
                    int megaBallLastNumber, int nMegaBalls, int megaBallColor,
                    String maxMegaBallText, boolean isFree, String url, int fontFace)
    {
        this.rowId=rowId;
        this.lotteryCode=lotteryCode;
        this.name=name;
        this.countryCode=countryCode;
        this.stateCode=stateCode;
        this.predefined=predefined;
        this.nPicks=nPicks;
        this.extraFlag=extraFlag;
        this.picksRepeat=picksRepeat;
        this.ballFirstNumber=ballFirstNumber;
        this.ballLastNumber=ballLastNumber;
        this.nBalls=nBalls;
        this.ballColor=ballColor;
        this.nMegaPicks=nMegaPicks;
        this.megaPicksRepeat=megaPicksRepeat;
        this.megaBallFirstNumber=megaBallFirstNumber;
        this.megaBallLastNumber=megaBallLastNumber;
        this.nMegaBalls=nMegaBalls;
        this.megaBallColor=megaBallColor;
        this.maxMegaBallText=maxMegaBallText;
        this.isFree=isFree;
        this.url=url;
        this.fontFace=fontFace;
    }

    /** The row's _id. */
    public long getRowId()
    {
        return rowId;
    }

    public int getLotteryCode()
    {
        return lotteryCode;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name=name;
    }

    public int getCountryCode()
    {
        return countryCode;
    }

    public int getStateCode()
    {
        return stateCode;
    }

    public boolean isPredefined()
    {
        return predefined;
    }

    public void setPredefined(boolean predefined)
    {
        this.predefined=predefined;
    }

    public int getNPicks()
    {
        return nPicks;
    }

    public void setNPicks(int nPicks)
    {
        this.nPicks=nPicks;
    }

    public boolean isPicksRepeat()
    {
        return picksRepeat;
    }

    public void setPicksRepeat(boolean picksRepeat)
    {
        this.picksRepeat=picksRepeat;
    }

    public int getBallFirstNumber()
    {
        return ballFirstNumber;
    }

    public void setBallFirstNumber(int ballFirstNumber)
    {
        this.ballFirstNumber=ballFirstNumber;
    }

    public int getBallLastNumber()
    {
        return ballLastNumber;
    }

    public void setBallLastNumber(int ballLastNumber)
    {
        this.ballLastNumber=ballLastNumber;
    }

    public int getBallCount()
    {
        return nBalls;
    }

    public void setBallCount(int nBalls)
    {
        this.nBalls=nBalls;
    }

    public int getBallColor()
    {
        return ballColor;
    }

    public void setBallColor(int ballColor)
    {
        this.ballColor=ballColor;
    }

    public int getMegaNPicks()
    {
        return nMegaPicks;
    }

    public void setMegaNPicks(int nMegaPicks)
    {
        this.nMegaPicks=nMegaPicks;
    }

    public boolean isMegaPicksRepeat()
    {
        return megaPicksRepeat;
    }

    public void setMegaPicksRepeat(boolean megaPicksRepeat)
    {
        this.megaPicksRepeat=megaPicksRepeat;
    }

    public int getMegaBallFirstNumber()
    {
        return megaBallFirstNumber;
    }

    public void setMegaBallFirstNumber(int megaBallFirstNumber)
    {
        this.megaBallFirstNumber=megaBallFirstNumber;
    }

    public int getMegaBallLastNumber()
    {
        return megaBallLastNumber;
    }

    public void setMegaBallLastNumber(int megaBallLastNumber)
    {
        this.megaBallLastNumber=megaBallLastNumber;
    }

    public int getMegaBallCount()
    {
        return nMegaBalls;
    }

    public void setMegaBallCount(int nMegaBalls)
    {
        this.nMegaBalls=nMegaBalls;
    }

    public int getMegaBallColor()
    {
        return megaBallColor;
    }

    public void setMegaBallColor(int megaBallColor)
    {
        this.megaBallColor=megaBallColor;
    }

    public String getMaxMegaBallText()
    {
        return maxMegaBallText;
    }

    public boolean isFree()
    {
        return isFree;
    }

    public String getUrl()
    {
        return url;
    }

    public int getFontFace()
    {
        return fontFace;
    }

    public void setFontFace(int fontFace)
    {
        this.fontFace=fontFace;
    }
}
