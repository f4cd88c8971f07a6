/*
 * Immutable holder for one saved drawing, filled through the constructor and read through getters.
 * The drawn numbers and mega numbers stay as the strings they were stored as.
 */
package com.RalriNor.LottoLoot;

/**
 * A past drawing: its row id, the lottery's name and id, the time in epoch milliseconds, the
 * numbers drawn, the mega ball text and the mega numbers drawn.
 */
public class HistoryEntry
{
    long id;
    String name;
    long lotteryId;
    long time;
    /**
     * Held as one string; nothing here parses it into numbers.
     */
    String ballString;
    String megaText;
    String megaBallString;

    public HistoryEntry(long id, String name, long lotteryId, long time, String ballString,
                        String megaText, String megaBallString)
    {
        this.id=id;
        this.name=name;
        this.lotteryId=lotteryId;
        this.time=time;
        this.ballString=ballString;
        this.megaText=megaText;
        this.megaBallString=megaBallString;
    }

    public long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public long getTimestamp()
    {
        return time;
    }

    public String getNumbers()
    {
        return ballString;
    }

    public String getMegaText()
    {
        return megaText;
    }

    public String getMegaNumbers()
    {
        return megaBallString;
    }
}
