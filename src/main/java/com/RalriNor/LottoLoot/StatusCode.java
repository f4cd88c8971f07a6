/*
 * Pairs a country code with its label and offers static tests on raw codes, so callers can check
 * the special codes 0, -1 and 1 without building an instance.
 */
package com.RalriNor.LottoLoot;

/**
 * A country: its code and its title. Code 0 is "All", -1 is "My Lotteries" and 1 is the
 * country that has states.
 */
public class StatusCode
{
    int code;
    String label;

    public StatusCode(int code, String label)
    {
        this.code=code;
        this.label=label;
    }

    public static boolean isAllCountries(int code)
    {
        return code==0;
    }

    /**
     * Returns the same 0 that isAllCountries tests for, so a code built here always passes that
     * check while both literals match.
     */
    public static int allCountriesCode()
    {
        return 0;
    }

    public static boolean isMyLotteries(int code)
    {
        return code==-1;
    }

    public static boolean hasStates(int code)
    {
        return code==1;
    }

    /**
     * Mirrors hasStates: the value returned here is the only one that method accepts.
     */
    public static int statesCountryCode()
    {
        return 1;
    }

    public int getCode()
    {
        return code;
    }

    public String getLabel()
    {
        return label;
    }
}
