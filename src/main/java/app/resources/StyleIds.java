package app.resources;

/**
 * Style resource ids for themes, buttons, inputs and toasts.
 */
public abstract class StyleIds {
    public static int styleAliasStyleDropdownfield171Wbody = 2132148230;
    public static int styleAliasStyleDropdownfield261Xbody = 2132148231;
    public static int styleAppThemeNoshadow = 2132148245;
    public static int styleGallery_tab_strip_inversed = 2132148513;
    public static int styleGallery_tab_strip_text = 2132148514;
    public static int styleLoading_top_margin = 2132148579;
    /**
     * The register button style and the login button style have consecutive ids, 2132148580 and
     * 2132148581.
     */
    public static int styleLoginScreenButton = 2132148580;
    public static int styleLoginScreenButton_register = 2132148581;
    public static int styleLoginScreenInput = 2132148582;
    public static int styleMain_tab_button = 2132148588;
    public static int styleScreeningTheme = 2132149010;
    /**
     * Style nested under the screening theme, with its own id 2132149020.
     */
    public static int styleScreeningTheme_SmsContactsEmpty = 2132149020;
    public static int styleToast = 2132149451;
    public static int styleToastWait = 2132149452;
}
