/*
 * Copies the input field's view ids from the app's R into static fields, one per id, each keeping
 * R's own resId-prefixed name.
 */
package appresources;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class AppIds {
    public static int resIdLeadingIcon = R.id.resIdLeadingIcon;
    public static int resIdTrailingIcon = R.id.resIdTrailingIcon;
    public static int resIdClearIcon = R.id.resIdClearIcon;
    /**
     * Reads R.id.resIdContentLayout, not R.id.contentLayout, which AuthIds exposes under this same
     * field name.
     */
    public static int resIdContentLayout = R.id.resIdContentLayout;
    public static int resIdInputLayout = R.id.resIdInputLayout;
    public static int resIdLabelText = R.id.resIdLabelText;
    public static int resIdHelperText = R.id.resIdHelperText;
    public static int resIdInputField = R.id.resIdInputField;
    public static int resIdErrorText = R.id.resIdErrorText;
}
