package app.resources;

/**
 * Color resource ids. The alias colors sit in the 2131100781 to 2131100943 range and the app
 * colors mostly lower, so the two groups are not contiguous and must not be picked by offset.
 */
public abstract class ColorIds {
    public static int colorAliasColorAccent = 2131100781;
    public static int colorAliasColorError = 2131100782;
    public static int colorAliasColorExtendForegroundRed = 2131100787;
    public static int colorAliasColorExtraDanger = 2131100794;
    public static int colorAliasColorExtraDangerHighlighted = 2131100795;
    public static int colorAliasColorExtraDangerSubtle = 2131100796;
    public static int colorAliasColorExtraRed = 2131100801;
    public static int colorAliasColorExtraSuccess = 2131100802;
    public static int colorAliasColorFocusOutline = 2131100892;
    public static int colorAliasColorForegroundDanger = 2131100893;
    public static int colorAliasColorForegroundInverse = 2131100904;
    public static int colorAliasColorForegroundInverseBase = 2131100905;
    public static int colorAliasColorForegroundList = 2131100908;
    public static int colorAliasColorForegroundNeutralStrong = 2131100909;
    public static int colorAliasColorForegroundPrimaryOnDark = 2131100931;
    public static int colorAliasColorForegroundSuccess = 2131100933;
    /**
     * The blue shades 300, 400 and 500 have consecutive ids, 2131100941 to 2131100943.
     */
    public static int colorAliasColorGlobalBlue300 = 2131100941;
    public static int colorAliasColorGlobalBlue400 = 2131100942;
    public static int colorAliasColorGlobalBlue500 = 2131100943;
    /**
     * App colors start here; the fields are ordered by name, not by id, and the three viewfinder
     * ids near the end are far above the rest.
     */
    public static int colorAppColoraccent = 2131099676;
    public static int colorAppColorbackgroundMonochromeBase = 2131099685;
    public static int colorAppColorblack = 2131099694;
    public static int colorAppColorblue = 2131099695;
    public static int colorAppColorcardBackgroundMonochromeBase = 2131099709;
    public static int colorAppColorcardForegroundFontsInput = 2131099720;
    public static int colorAppColorcardForegroundPlaceholder = 2131099728;
    public static int colorAppColoremergency = 2131099780;
    public static int colorAppColorerror = 2131099784;
    public static int colorAppColorerrorDark50 = 2131099823;
    public static int colorAppColorerrorMonochromeBase = 2131099824;
    public static int colorAppColorforegroundMonochromeBase = 2131099829;
    public static int colorAppColorgray6 = 2131099831;
    public static int colorAppColorgray7 = 2131099832;
    public static int colorAppColorign = 2131099836;
    public static int colorAppColorignDark50 = 2131099837;
    public static int colorAppColorinfo = 2131099840;
    public static int colorAppColorletterColor = 2131099846;
    public static int colorAppColorlineMonochromeBase = 2131099848;
    public static int colorAppColorlink = 2131099854;
    public static int colorAppColorwarning = 2131099958;
    public static int colorAppColorwarningDark25 = 2131099959;
    public static int colorAppColorviewFinderMask = 2131100615;
    public static int colorAppColorviewfinderUnder = 2131100696;
    public static int colorAppColorviewfinderUpper = 2131100697;
    public static int colorAppColorzoomBackground = 2131100778;
}
