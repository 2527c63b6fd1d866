/*
 * Maps names to color resource ids that callers read as static fields. The first block stores each
 * id as a literal number. The second copies each id from the generated R class, so those follow
 * whatever the build assigns, and the class stops compiling if a referenced R entry disappears.
 * Every field is public, static and non-final, so javac does not fold the values into callers:
 * each read sees the current value, and an assignment anywhere is seen by all later readers.
 */
package app.resources;

import com.calvania.calralia.R;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and is used
 * only through its fields.
 */
public abstract class ColorIds {
    /**
     * Literal ids are not linked to R, so if the build renumbers resources these keep their old
     * values and may then name a different color or none at all.
     */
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
    public static int colorAliasColorGlobalBlue300 = 2131100941;
    public static int colorAliasColorGlobalBlue400 = 2131100942;
    public static int colorAliasColorGlobalBlue500 = 2131100943;
    /**
     * The App group holds lower numbers than the Alias group above, and its last four entries jump
     * ahead of the rest, so position in the file says nothing about numeric order; lookups go by
     * value alone.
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

    // Resources the callers read that hold no number here; R assigns them.
    public static int colorExtra1 = R.color.colorExtra1;
    /**
     * Each field takes the R.color entry of the same name, so renaming the resource changes only
     * the right-hand side here, while renaming the field changes what callers must write.
     */
    public static int iconTint = R.color.iconTint;
    public static int packageInfoCardFrame = R.color.packageInfoCardFrame;
    public static int packageInfoCardBackground = R.color.packageInfoCardBackground;
    public static int colorExtra2 = R.color.colorExtra2;
    public static int buttonColor = R.color.buttonColor;
    public static int bannerBackground = R.color.bannerBackground;
    /**
     * These three and the three from operatorLightBackground down read separate R entries despite
     * similar names, so switching a caller between them can change the color it gets.
     */
    public static int operatorBackgroundLight = R.color.operatorBackgroundLight;
    public static int operatorBackgroundDark = R.color.operatorBackgroundDark;
    public static int operatorContentDark = R.color.operatorContentDark;
    public static int alertSuccess = R.color.alertSuccess;
    public static int alertError = R.color.alertError;
    public static int alertInfo = R.color.alertInfo;
    public static int alertWarning = R.color.alertWarning;
    /**
     * colorExtra14 and color_extra14 below differ only by case and underscore, yet they read two
     * separate R entries.
     */
    public static int colorExtra14 = R.color.colorExtra14;
    public static int operatorLightBackground = R.color.operatorLightBackground;
    public static int operatorDarkBackground = R.color.operatorDarkBackground;
    public static int operatorDarkContent = R.color.operatorDarkContent;
    public static int operatorLightTagBackground = R.color.operatorLightTagBackground;
    public static int colorExtra3 = R.color.colorExtra3;
    public static int color12 = R.color.color12;
    public static int colorCard = R.color.colorCard;
    public static int colorExtra7 = R.color.colorExtra7;
    public static int cardBackground = R.color.cardBackground;
    public static int colorExtra10 = R.color.colorExtra10;
    public static int colorExtra11 = R.color.colorExtra11;
    public static int dividerColor = R.color.dividerColor;
    public static int color18 = R.color.color18;
    public static int cardEdge = R.color.cardEdge;
    public static int color_extra14 = R.color.color_extra14;
    public static int warningBackground = R.color.warningBackground;
    public static int screenBackground = R.color.screenBackground;
    public static int searchBarBackground = R.color.searchBarBackground;
    public static int messageText = R.color.messageText;
    public static int defaultLinkColor = R.color.defaultLinkColor;
    public static int titleText = R.color.titleText;
    public static int colorExtra17 = R.color.colorExtra17;
    public static int loaderBackground = R.color.loaderBackground;
    public static int colorBodyText = R.color.colorBodyText;
    public static int textColor = R.color.textColor;
    public static int color23 = R.color.color23;
    /**
     * Each status-bar field here and further down (statusBarDark, statusBarLight, statusBarColor
     * and the orders, tutorial and freemium ones) reads its own R entry, and nothing in this class
     * picks among them.
     */
    public static int statusBar = R.color.statusBar;
    public static int statusBarBackground = R.color.statusBarBackground;
    public static int color_btn_strong = R.color.color_btn_strong;
    public static int colorExtra16 = R.color.colorExtra16;
    public static int colorExtra13 = R.color.colorExtra13;
    public static int toggleTextActive = R.color.toggleTextActive;
    public static int toggleTextInactive = R.color.toggleTextInactive;
    public static int color8 = R.color.color8;
    public static int color15 = R.color.color15;
    public static int fieldText = R.color.fieldText;
    /**
     * error, errorText, errorAccent, containerError and alertError are separate R entries, so
     * names that look alike do not imply equal colors.
     */
    public static int error = R.color.error;
    public static int hint = R.color.hint;
    /**
     * Start and end are kept as two ids; nothing here interpolates between them.
     */
    public static int focusAnimationStart = R.color.focusAnimationStart;
    public static int focusAnimationEnd = R.color.focusAnimationEnd;
    public static int color9 = R.color.color9;
    public static int color1 = R.color.color1;
    public static int colorExtra19 = R.color.colorExtra19;
    public static int linkText = R.color.linkText;
    public static int statusBarDark = R.color.statusBarDark;
    public static int statusBarLight = R.color.statusBarLight;
    public static int ordersStatusBar = R.color.ordersStatusBar;
    public static int colorExtra4 = R.color.colorExtra4;
    public static int colorExtra15 = R.color.colorExtra15;
    public static int actionTextLight = R.color.actionTextLight;
    public static int actionTextDark = R.color.actionTextDark;
    public static int checked = R.color.checked;
    public static int unchecked = R.color.unchecked;
    public static int md_theme_light_surface = R.color.md_theme_light_surface;
    public static int tutorialStatusBar = R.color.tutorialStatusBar;
    public static int statusBarColor = R.color.statusBarColor;
    public static int color_smoke = R.color.color_smoke;
    public static int freemiumStatusBar = R.color.freemiumStatusBar;
    public static int statusDefault = R.color.statusDefault;
    public static int statusApproved = R.color.statusApproved;
    public static int statusNegative = R.color.statusNegative;
    public static int colorPositive = R.color.colorPositive;
    public static int colorNegative = R.color.colorNegative;
    public static int colorExtra8 = R.color.colorExtra8;
    public static int errorText = R.color.errorText;
    public static int errorAccent = R.color.errorAccent;
    public static int hintText = R.color.hintText;
    public static int textPrimary = R.color.textPrimary;
    /**
     * Focused, unfocused and error container colors are three separate ids, and the caller decides
     * which state applies.
     */
    public static int containerFocused = R.color.containerFocused;
    public static int containerUnfocused = R.color.containerUnfocused;
    public static int containerError = R.color.containerError;
    /**
     * cursorDark and cursorLight, like the other Dark and Light pairs in this class, are plain
     * separate ids with no theme logic here to choose one.
     */
    public static int cursorDark = R.color.cursorDark;
    public static int cursorLight = R.color.cursorLight;
    public static int overlay = R.color.overlay;
    /**
     * DrawableIds also declares a field named divider, read from R.drawable; importing both
     * statically makes an unqualified use ambiguous, so callers qualify it by class.
     */
    public static int divider = R.color.divider;
    public static int color25 = R.color.color25;
    public static int colorExtra12 = R.color.colorExtra12;
    public static int standing_surface_blue = R.color.standing_surface_blue;
}
