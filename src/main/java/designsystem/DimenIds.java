/*
 * Gathers four dimension resource ids from R in one holder. Each field is an id to resolve through
 * Resources, not a size.
 */
package designsystem;

import com.calvania.calralia.R;

public abstract class DimenIds {
    public static int titleTextSize = R.dimen.title_text_size;
    public static int buttonTextSize = R.dimen.button_text_size;
    public static int spacing = R.dimen.spacing;
    public static int dividerHeight = R.dimen.divider_height;
}
