/*
 * Holds four string ids as literal numbers plus two raw-resource ids copied from R.raw.
 */
package app.resources;

import com.calvania.calralia.R;

public abstract class StringIds {
    public static int stringAgree_tips1 = 2132017152;
    public static int stringAgree_tips2 = 2132017153;
    public static int stringContactsync_consent_button_sure = 2132017164;
    public static int stringCrop_send = 2132017165;
    /**
     * These two are R.raw entries, not strings.
     */
    public static int loading_dark = R.raw.loading_dark;
    public static int loading_light = R.raw.loading_light;
}
