/*
 * Holds one non-final static layout resource id taken from R.
 */
package app.resourceids2;

import com.calvania.calralia.R;

public abstract class QuaroBexLayoutIds {
    public static int extraResId = R.layout.screen_profile_change_email;
}
