package app.resources.ids2;

import com.calvania.calralia.R;

/**
 * Drawable ids in mutable static fields, not compile-time constants.
 */
public abstract class DrawableIds {
    public static int drawableA = 2131233146;
    public static int drawableB = 2131233360;

    // Resources the callers read that hold no number here; R assigns them.
    public static int REFERRAL = R.drawable.referral;
    public static int WHATSAPP = R.drawable.whatsapp;
}
