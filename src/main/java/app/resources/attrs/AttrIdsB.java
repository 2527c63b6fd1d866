package app.resources.attrs;

import com.calvania.calralia.R;

public abstract class AttrIdsB {
    /**
     * Mutable static id, not a compile-time constant.
     */
    public static int attrF = 2130970067;

    // Resources the callers read that hold no number here; R assigns them.
    public static int rippleBackground = R.attr.rippleBackground;
}
