package com.RalriNor.LottoLoot;

public final class BallTypeMapper
{
    // Swaps types 1 and 2, keeps 3, and maps anything else to 0
    public static int mapType(int inType)
    {
        return
                (inType == 1 ?
                 2 :
                 (inType == 2 ?
                  1 :
                  (inType == 3 ? 3 : 0)));
    }
}
