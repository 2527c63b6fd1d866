/*
 * Maps names to style resource ids: literal numbers first, then ids copied from R.style under the
 * same names. Fields are public, static and non-final, so callers see the current value. The class
 * compiles only while every referenced R.style entry exists.
 */
package app.resources;

import com.calvania.calralia.R;

public abstract class StyleIds {
    /**
     * Literal ids keep their written values if resources are renumbered, so they can drift from
     * the styles they were meant to name.
     */
    public static int styleAliasStyleDropdownfield171Wbody = 2132148230;
    public static int styleAliasStyleDropdownfield261Xbody = 2132148231;
    public static int styleAppThemeNoshadow = 2132148245;
    public static int styleGallery_tab_strip_inversed = 2132148513;
    public static int styleGallery_tab_strip_text = 2132148514;
    public static int styleLoading_top_margin = 2132148579;
    public static int styleLoginScreenButton = 2132148580;
    public static int styleLoginScreenButton_register = 2132148581;
    public static int styleLoginScreenInput = 2132148582;
    public static int styleMain_tab_button = 2132148588;
    public static int styleScreeningTheme = 2132149010;
    public static int styleScreeningTheme_SmsContactsEmpty = 2132149020;
    public static int styleToast = 2132149451;
    public static int styleToastWait = 2132149452;

    // Resources the callers read that hold no number here; R assigns them.
    public static int alertTextStyle = R.style.alertTextStyle;
    /**
     * alertTextStyle and alertTextStyleWarning are separate styles; a caller that wants the
     * warning look must read the second field.
     */
    public static int alertTextStyleWarning = R.style.alertTextStyleWarning;
    public static int networkLabel = R.style.networkLabel;
    public static int dialogTheme = R.style.dialogTheme;
    /**
     * dialogAnimation, Animation_Dialog, DialogAnimation and dialogWindowAnimation are four
     * distinct R entries whose names differ mainly in case and word order, so picking the wrong
     * field silently gives a different animation.
     */
    public static int dialogAnimation = R.style.dialogAnimation;
    public static int dialogStyle = R.style.dialogStyle;
    public static int Theme_Calralia_SecureCheckout_Container = R.style.Theme_Calralia_SecureCheckout_Container;
    public static int Animation_Dialog = R.style.Animation_Dialog;
    public static int reasonText = R.style.reasonText;
    /**
     * FullScreenDialogStyle and FullScreenDialog below, BottomSheetDialogStyle and
     * MyBottomSheetTheme, and dialogTheme and dialogThemeCustom are separate styles, not aliases.
     */
    public static int FullScreenDialogStyle = R.style.FullScreenDialogStyle;
    public static int DialogAnimationSlideFromRight = R.style.DialogAnimationSlideFromRight;
    public static int DialogAnimation = R.style.DialogAnimation;
    public static int networkTextAppearance = R.style.networkTextAppearance;
    public static int dialogWindowAnimation = R.style.dialogWindowAnimation;
    public static int FullScreenDialog = R.style.FullScreenDialog;
    public static int BottomSheetDialogAnimation = R.style.BottomSheetDialogAnimation;
    public static int style10 = R.style.style10;
    public static int MyBottomSheetTheme = R.style.MyBottomSheetTheme;
    public static int MyBottomSheetBottomAnimation = R.style.MyBottomSheetBottomAnimation;
    public static int PackageHistoryDialogTheme = R.style.PackageHistoryDialogTheme;
    public static int actionSheetTheme = R.style.actionSheetTheme;
    public static int dialogThemeCustom = R.style.dialogThemeCustom;
    public static int ExpirationBottomSheetDialogTheme = R.style.ExpirationBottomSheetDialogTheme;
    public static int ThemeOverlay_Calralia_EditCardFragment = R.style.ThemeOverlay_Calralia_EditCardFragment;
    public static int BottomSheetDialogStyle = R.style.BottomSheetDialogStyle;
    public static int Dialog_DarkStatusBarButtons = R.style.Dialog_DarkStatusBarButtons;
    public static int WindowAnimationSlideFromBottom = R.style.WindowAnimationSlideFromBottom;
    public static int CountrySelectorTheme = R.style.CountrySelectorTheme;
    public static int CountrySelectorAnimation = R.style.CountrySelectorAnimation;
}
