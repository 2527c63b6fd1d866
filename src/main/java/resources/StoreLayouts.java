package resources;

import com.calvania.calralia.R;

/**
 * Layouts of the store's package items, as the store bindings name them.
 */
public final class StoreLayouts {

    public static final int fragment_package_listing = R.layout.fragment_package_listing;
    public static final int item_new_package_store = R.layout.item_new_package_store;
    public static final int layout_skeleton_package_store = R.layout.layout_skeleton_package_store;

    private StoreLayouts() {
    }
}
