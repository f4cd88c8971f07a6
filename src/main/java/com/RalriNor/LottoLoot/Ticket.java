package com.RalriNor.LottoLoot;

/**
 * A ball always drawn at a pick: the owning lottery's id, the pick's position, the ball number
 * (-1 for none) and whether the pick is a mega pick.
 */
public class Ticket
{
    long owner;
    int position;
    int ballNumber;
    boolean mega;

    public Ticket(long owner, int position, int ballNumber, boolean mega)
    {
        this.owner=owner;
        this.position=position;
        this.ballNumber=ballNumber;
        this.mega=mega;
    }

    public long getTimestamp()
    {
        return owner;
    }

    public int getNumber()
    {
        return position;
    }

    public int getQuantity()
    {
        return ballNumber;
    }

    public void setQuantity(int ballNumber)
    {
        this.ballNumber=ballNumber;
    }

    public boolean isDrawn()
    {
        return mega;
    }
}
