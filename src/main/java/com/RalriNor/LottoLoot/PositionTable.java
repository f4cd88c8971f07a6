/*
 * Maps a country code to an icon resource; while the table is empty, every code returns -1.
 */
package com.RalriNor.LottoLoot;

public class PositionTable
{
    static int[] countryIcons =
    {
    };

    public static int countryIcon(int countryCode)
    {
        return countryCode < 0 || countryCode >= countryIcons.length ? -1 : countryIcons[countryCode];
    }
}
