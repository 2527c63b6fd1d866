package authresources;

import com.calvania.calralia.R;

/**
 * Layouts of the auth part's smaller views, as their bindings name them.
 */
public final class Layouts {

    public static final int fragment_reset_password = R.layout.fragment_reset_password;
    public static final int item_referee_banner = R.layout.item_referee_banner;
    public static final int layout_loading = R.layout.layout_loading;
    public static final int view_register_active_privacy_footer = R.layout.view_register_active_privacy_footer;
    public static final int view_register_passive_privacy_footer = R.layout.view_register_passive_privacy_footer;

    private Layouts() {
    }
}
