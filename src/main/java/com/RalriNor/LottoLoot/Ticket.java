/*
 * Records one pick of a lottery: the lottery id, the pick's position, the ball number and the mega
 * flag. Only the ball number can change after construction, through setBallNumber; the other three
 * stay as built.
 */
package com.RalriNor.LottoLoot;

/**
 * A ball always drawn at a pick: the owning lottery's id, the pick's position, the ball number
 * (-1 for none) and whether the pick is a mega pick.
 */
public class Ticket
{
    long lotteryId;
    int position;
    int ballNumber;
    boolean mega;

    public Ticket(long lotteryId, int position, int ballNumber, boolean mega)
    {
        this.lotteryId=lotteryId;
        this.position=position;
        this.ballNumber=ballNumber;
        this.mega=mega;
    }

    public long getLotteryId()
    {
        return lotteryId;
    }

    public int getPosition()
    {
        return position;
    }

    public int getBallNumber()
    {
        return ballNumber;
    }

    /**
     * Accepts any int, including -1 for no ball; no range is checked here.
     */
    public void setBallNumber(int ballNumber)
    {
        this.ballNumber=ballNumber;
    }

    public boolean isMega()
    {
        return mega;
    }
}
