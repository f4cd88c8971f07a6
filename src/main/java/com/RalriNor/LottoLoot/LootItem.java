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
    int nPicks;
    /** The eighth constructor argument; no column stores it. */
    boolean extraFlag;
    boolean picksRepeat;
    int ballFirstNumber;
    int ballLastNumber;
    int nBalls;
    int ballColor;
    int nMegaPicks;
    boolean megaPicksRepeat;
    int megaBallFirstNumber;
    int megaBallLastNumber;
    int nMegaBalls;
    int megaBallColor;
    String maxMegaBallText;
    boolean isFree;
    String url;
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
    public long getTimestamp()
    {
        return rowId;
    }

    /** lotteryCode */
    public int getId()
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

    /** countryCode */
    public int getPrize()
    {
        return countryCode;
    }

    /** stateCode */
    public int getCost()
    {
        return stateCode;
    }

    /** predefined */
    public boolean isUnlocked()
    {
        return predefined;
    }

    public void setUnlocked(boolean predefined)
    {
        this.predefined=predefined;
    }

    /** nPicks */
    public int getRank()
    {
        return nPicks;
    }

    public void setRank(int nPicks)
    {
        this.nPicks=nPicks;
    }

    /** picksRepeat */
    public boolean isOwned()
    {
        return picksRepeat;
    }

    public void setOwned(boolean picksRepeat)
    {
        this.picksRepeat=picksRepeat;
    }

    /** ballFirstNumber */
    public int getLevel()
    {
        return ballFirstNumber;
    }

    public void setLevel(int ballFirstNumber)
    {
        this.ballFirstNumber=ballFirstNumber;
    }

    /** ballLastNumber */
    public int getBonus()
    {
        return ballLastNumber;
    }

    public void setBonus(int ballLastNumber)
    {
        this.ballLastNumber=ballLastNumber;
    }

    /** nBalls */
    public int getTier()
    {
        return nBalls;
    }

    public void setTier(int nBalls)
    {
        this.nBalls=nBalls;
    }

    /** ballColor */
    public int getSlots()
    {
        return ballColor;
    }

    public void setSlots(int ballColor)
    {
        this.ballColor=ballColor;
    }

    /** nMegaPicks */
    public int getCooldown()
    {
        return nMegaPicks;
    }

    public void setCooldown(int nMegaPicks)
    {
        this.nMegaPicks=nMegaPicks;
    }

    /** picksMegaRepeat */
    public boolean isHidden()
    {
        return megaPicksRepeat;
    }

    public void setHidden(boolean megaPicksRepeat)
    {
        this.megaPicksRepeat=megaPicksRepeat;
    }

    /** megaBallFirstNumber */
    public int getStock()
    {
        return megaBallFirstNumber;
    }

    public void setStock(int megaBallFirstNumber)
    {
        this.megaBallFirstNumber=megaBallFirstNumber;
    }

    /** megaBallLastNumber */
    public int getCap()
    {
        return megaBallLastNumber;
    }

    public void setCap(int megaBallLastNumber)
    {
        this.megaBallLastNumber=megaBallLastNumber;
    }

    /** nMegaBalls */
    public int getReward()
    {
        return nMegaBalls;
    }

    public void setReward(int nMegaBalls)
    {
        this.nMegaBalls=nMegaBalls;
    }

    /** megaBallColor */
    public int getMultiplier()
    {
        return megaBallColor;
    }

    public void setMultiplier(int megaBallColor)
    {
        this.megaBallColor=megaBallColor;
    }

    /** maxMegaBallText */
    public String getDescription()
    {
        return maxMegaBallText;
    }

    /** is_f */
    public boolean isPremium()
    {
        return isFree;
    }

    /** u */
    public String getIcon()
    {
        return url;
    }

    /** fontFace */
    public int getSortOrder()
    {
        return fontFace;
    }

    public void setSortOrder(int fontFace)
    {
        this.fontFace=fontFace;
    }
}
