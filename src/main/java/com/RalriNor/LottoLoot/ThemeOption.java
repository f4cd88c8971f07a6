/*
 * Holds one theme's name, style id, image id and five colour resource ids, all set once in the
 * constructor. Only the style id has a getter, so other code in the package reads the remaining
 * fields directly.
 */
package com.RalriNor.LottoLoot;

/**
 * A background theme in BackgroundSelector's grid: its name, its style, an image (-1 for none)
 * and the colour resources of its header and body.
 */
public class ThemeOption
{
    String name;
    int themeId;
    int imageId;
    int headerBackgroundColor;
    int headerTextColor;
    int bodyBackgroundColor;
    int bodyAccentColor;
    int bodyTextColor;

    public ThemeOption(String name, int themeId, int imageId, int headerBackgroundColor,
                       int headerTextColor, int bodyBackgroundColor, int bodyAccentColor,
                       int bodyTextColor)
    {
        this.name=name;
        this.themeId=themeId;
        this.imageId=imageId;
        this.headerBackgroundColor=headerBackgroundColor;
        this.headerTextColor=headerTextColor;
        this.bodyBackgroundColor=bodyBackgroundColor;
        this.bodyAccentColor=bodyAccentColor;
        this.bodyTextColor=bodyTextColor;
    }

    /**
     * The style id is what callers use to pick the theme.
     */
    public int getThemeId()
    {
        return themeId;
    }
}
