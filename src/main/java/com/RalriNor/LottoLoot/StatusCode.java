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

    public static boolean isNeutral(int code)
    {
        return code==0;
    }

    public static int neutralCode()
    {
        return 0;
    }

    public static boolean isFailure(int code)
    {
        return code==-1;
    }

    public static boolean isSuccess(int code)
    {
        return code==1;
    }

    public static int successCode()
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
