package com.RalriNor.LottoLoot;

public final class BallTypeMapper
{
    // Maps a font face (Normal, Italic, Bold, Bold Italic) to its Typeface style; anything else is 0
    public static int toTypefaceStyle(int fontFace)
    {
        return
                (fontFace == 1 ?
                 2 :
                 (fontFace == 2 ?
                  1 :
                  (fontFace == 3 ? 3 : 0)));
    }
}
