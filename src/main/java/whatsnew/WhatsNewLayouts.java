package whatsnew;

import com.calvania.calralia.R;

/**
 * Layouts of the what's-new dialog, as its bindings name them.
 */
public final class WhatsNewLayouts {

    public static final int itemWhatsNew = R.layout.item_whats_new;
    public static final int fragmentWhatsNew = R.layout.fragment_whats_new;

    private WhatsNewLayouts() {
    }
}
