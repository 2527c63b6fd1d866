package resourceids;

import com.calvania.calralia.R;

/**
 * A single resource identifier kept apart from the other groups.
 */
public abstract class ResourceIdsMisc {
   public static int resIdGroupCA = 2132148246;

   // Resources the callers read that hold no number here; R assigns them.
   public static int ixrerexTheme = R.style.ixrerexTheme;
}
