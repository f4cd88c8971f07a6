package com.RalriNor.LottoLoot;

/**
 * A lottery ball: the owning lottery's id, its number, its odds (the row, used as its weight
 * in a drawing), its type, its location, its drawn orders, its always and random positions
 * (height, speed, offsetX, offsetY), whether it can still be drawn, and the sprite that shows
 * it on the board.
 */
public class Ball
{
    long id;
    int number;
    int row;
    BallType type;
    int column;
    int order;
    int megaOrder;
    int height;
    int speed;
    int offsetX;
    int offsetY;
    boolean active;
    com.RalriNor.Graphics.Ball sprite;

    public Ball(long id, int number, int row, BallType type, int column, int order, int megaOrder,
                int height, int speed, int offsetX, int offsetY, boolean active)
    {
        this.id=id;
        this.number=number;
        this.row=row;
        this.type=type;
        this.column=column;
        this.order=order;
        this.megaOrder=megaOrder;
        this.height=height;
        this.speed=speed;
        this.offsetX=offsetX;
        this.offsetY=offsetY;
        this.active=active;
    }

    public long getId()
    {
        return id;
    }

    public int getNumber()
    {
        return number;
    }

    public int getRow()
    {
        return row;
    }

    public void setRow(int row)
    {
        this.row=row;
    }

    public BallType getType()
    {
        return type;
    }

    public void setType(BallType type)
    {
        this.type=type;
    }

    public int getColumn()
    {
        return column;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height=height;
    }

    public int getSpeed()
    {
        return speed;
    }

    public void setSpeed(int speed)
    {
        this.speed=speed;
    }

    public int getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(int offsetX)
    {
        this.offsetX=offsetX;
    }

    public int getOffsetY()
    {
        return offsetY;
    }

    public void setOffsetY(int offsetY)
    {
        this.offsetY=offsetY;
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
