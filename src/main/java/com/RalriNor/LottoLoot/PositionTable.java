package com.RalriNor.LottoLoot;

public class PositionTable
{
    static int[] values =
    {
    };

    public static int valueAt(int inIndex)
    {
        return inIndex < 0 || inIndex >= values.length ? -1 : values[inIndex];
    }
}
