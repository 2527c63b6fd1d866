package whatsnew;

import com.calvania.calralia.R;

/**
 * View ids of the what's-new dialog, as its bindings name them.
 */
public final class WhatsNewIds {

    public static final int itemImageView = R.id.itemImageView;
    public static final int titleText = R.id.titleText;
    public static final int subtitleText = R.id.subtitleText;

    private WhatsNewIds() {
    }
}
