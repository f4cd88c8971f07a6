/*
 * Mutable record of one ball, used both for a lottery's modified balls read from the database and
 * for the draw pools that PerformDrawing builds. The drawing reads odds as a weight and active as
 * whether the ball may still be drawn. takeOut clears active on the ball and on its sprite, once
 * the board has attached one.
 */
package com.RalriNor.LottoLoot;

/**
 * A lottery ball: the owning lottery's id, its number, its odds (used as its weight in a
 * drawing), its type, its location, its drawn orders, its always and random positions, whether
 * it can still be drawn, and the sprite that shows it on the board.
 */
public class Ball
{
    long lotteryId;
    int number;
    /**
     * Weight in PerformDrawing.drawNext: among the active balls, a ball with odds 3 is three times
     * as likely as one with odds 1.
     */
    int odds;
    /**
     * Only RandomLocationAlways and Unlucky change the drawing: the first places the ball in a
     * free pick, and the second leaves its pool ball inactive.
     */
    BallType type;
    int location;
    int order;
    int megaOrder;
    int positionAlways;
    int megaPositionAlways;
    int positionRandom;
    int megaPositionRandom;
    /**
     * False keeps the ball out of the weighted draw and its odds out of the weight total.
     */
    boolean active;
    /**
     * Null until the board attaches a sprite, which is why takeOut checks it before deactivating.
     */
    com.RalriNor.Graphics.Ball sprite;

    /**
     * Pool balls are built with -1 for the lottery id, location, orders and positions, with odds
     * 1, type None and active true.
     */
    public Ball(long lotteryId, int number, int odds, BallType type, int location, int order,
                int megaOrder, int positionAlways, int megaPositionAlways, int positionRandom,
                int megaPositionRandom, boolean active)
    {
        this.lotteryId=lotteryId;
        this.number=number;
        this.odds=odds;
        this.type=type;
        this.location=location;
        this.order=order;
        this.megaOrder=megaOrder;
        this.positionAlways=positionAlways;
        this.megaPositionAlways=megaPositionAlways;
        this.positionRandom=positionRandom;
        this.megaPositionRandom=megaPositionRandom;
        this.active=active;
    }

    public long getLotteryId()
    {
        return lotteryId;
    }

    public int getNumber()
    {
        return number;
    }

    public int getOdds()
    {
        return odds;
    }

    public void setOdds(int odds)
    {
        this.odds=odds;
    }

    public BallType getType()
    {
        return type;
    }

    public void setType(BallType type)
    {
        this.type=type;
    }

    public int getLocation()
    {
        return location;
    }

    public int getPositionAlways()
    {
        return positionAlways;
    }

    public void setPositionAlways(int positionAlways)
    {
        this.positionAlways=positionAlways;
    }

    public int getMegaPositionAlways()
    {
        return megaPositionAlways;
    }

    public void setMegaPositionAlways(int megaPositionAlways)
    {
        this.megaPositionAlways=megaPositionAlways;
    }

    public int getPositionRandom()
    {
        return positionRandom;
    }

    public void setPositionRandom(int positionRandom)
    {
        this.positionRandom=positionRandom;
    }

    public int getMegaPositionRandom()
    {
        return megaPositionRandom;
    }

    public void setMegaPositionRandom(int megaPositionRandom)
    {
        this.megaPositionRandom=megaPositionRandom;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active=active;
    }

    public com.RalriNor.Graphics.Ball getSprite()
    {
        return sprite;
    }

    public void setSprite(com.RalriNor.Graphics.Ball sprite)
    {
        this.sprite=sprite;
    }
}
