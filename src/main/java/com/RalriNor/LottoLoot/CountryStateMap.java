/*
 * Immutable triple that links a lottery code to a country code and a state code, read through
 * three getters; nothing here checks the codes.
 */
package com.RalriNor.LottoLoot;

/**
 * One row of the lottery/country/state map.
 */
public class CountryStateMap
{
    int lotteryCode;
    int countryCode;
    int stateCode;

    public CountryStateMap(int lotteryCode, int countryCode, int stateCode)
    {
        this.lotteryCode=lotteryCode;
        this.countryCode=countryCode;
        this.stateCode=stateCode;
    }

    public int getLotteryCode()
    {
        return lotteryCode;
    }

    public int getCountryCode()
    {
        return countryCode;
    }

    public int getStateCode()
    {
        return stateCode;
    }
}
