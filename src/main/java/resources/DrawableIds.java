package resources;

import com.calvania.calralia.R;

/**
 * Generated resource ID; it must match the packaged resources.
 */
public abstract class DrawableIds {
    public static int logoId = 2131232280;

    // Resources the callers read that hold no number here; R assigns them.
    public static int widgetBackground = R.drawable.widget_background;
}
