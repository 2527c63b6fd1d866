/*
 * Gives the tooltip layout's resource id through one static field.
 */
package uiresources;

import com.calvania.calralia.R;

public abstract class LayoutIds {
    public static int tooltip = R.layout.tooltip;
}
