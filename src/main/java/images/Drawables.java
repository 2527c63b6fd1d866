package images;

import com.calvania.calralia.R;

/**
 * Drawable resource ids the contact-us screen paints.
 */
public abstract class Drawables {
    public static int ic_chat = R.drawable.ic_chat;
    public static int ic_contact_us_hero = R.drawable.ic_contact_us_hero;
    public static int ic_whatsapp = R.drawable.ic_whatsapp;
}
