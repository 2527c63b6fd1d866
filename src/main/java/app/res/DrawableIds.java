package app.res;

import com.calvania.calralia.R;

public abstract class DrawableIds {
    /**
     * The value is assigned at runtime rather than being a compile-time constant.
     */
    public static int drawableId = 2131232268;

    // Resources the callers read that hold no number here; R assigns them.
    public static int ic_brand_logo = R.drawable.ic_brand_logo;
}
