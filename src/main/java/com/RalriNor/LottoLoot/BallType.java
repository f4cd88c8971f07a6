/*
 * Five ball types with fixed int codes; toCode and fromCode invert each other for all five. The
 * codes differ from the declaration order, where Unlucky is last.
 */
package com.RalriNor.LottoLoot;

/**
 * The ball types and their int codes.
 */

enum BallType
{
    None, FixedLocationAlways, FixedLocationRandom, RandomLocationAlways, Unlucky;

    /**
     *
     * @param aBallType the ball type
     * @return its int code; RandomLocationAlways maps to 4
     */

    public static int toCode (BallType aBallType)
    {
        int myCode;
        switch (aBallType)
        {
            case None: myCode = 0; break;
            case FixedLocationAlways: myCode = 1; break;
            case FixedLocationRandom: myCode = 2; break;
            case Unlucky: myCode = 3; break;
            default: myCode = 4; break;
        }
        return myCode;
    }

    /**
     * Any int other than 0 to 3, negative ones included, maps to RandomLocationAlways.
     */
    public static BallType fromCode (int code)
    {
        BallType type;
        switch (code)
        {
            case 0: type = None; break;
            case 1: type = FixedLocationAlways; break;
            case 2: type = FixedLocationRandom; break;
            case 3: type = Unlucky; break;
            default: type = RandomLocationAlways; break;
        }
        return type;
    }
}
