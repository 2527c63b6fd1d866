package app.resources;

/**
 * String resource ids; the two agree tips are consecutive, 2132017152 and 2132017153.
 */
public abstract class StringIds {
    public static int stringAgree_tips1 = 2132017152;
    public static int stringAgree_tips2 = 2132017153;
    public static int stringContactsync_consent_button_sure = 2132017164;
    public static int stringCrop_send = 2132017165;
}
