/*
 * Holds a lottery's row id and name exactly as given to the constructor, and reads them back
 * through the two getters.
 */
package com.RalriNor.LottoLoot;

/**
 * A lottery in a list: its row id and its name.
 */
public class Reminder
{
    long id;
    String name;

    public Reminder(long id, String name)
    {
        this.id=id;
        this.name=name;
    }

    public long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
