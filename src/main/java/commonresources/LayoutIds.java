package commonresources;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class LayoutIds {
    public static int item_selectable = R.layout.item_selectable;
    public static int tutorial_view = R.layout.tutorial_view;
}
