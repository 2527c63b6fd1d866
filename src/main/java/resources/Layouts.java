package resources;

import com.calvania.calralia.R;

/**
 * Layouts of the orders and checkout views, as their bindings name them.
 */
public final class Layouts {

    public static final int bottomSheetOrderSummary = R.layout.bottom_sheet_order_summary;
    public static final int fragment_order_completed = R.layout.fragment_order_completed;
    public static final int fragment_order_detail = R.layout.fragment_order_detail;
    public static final int fragment_orders = R.layout.fragment_orders;
    public static final int item_order = R.layout.item_order;
    public static final int item_order_list_progressview = R.layout.item_order_list_progressview;
    public static final int item_order_organisation = R.layout.item_order_organisation;
    public static final int item_payment_detail = R.layout.item_payment_detail;
    public static final int shimmer_card_button = R.layout.shimmer_card_button;
    public static final int shimmer_cv_order_information = R.layout.shimmer_cv_order_information;
    public static final int shimmer_cv_sim_view = R.layout.shimmer_cv_sim_view;
    public static final int shimmer_item_order = R.layout.shimmer_item_order;
    public static final int shimmer_item_payment_detail = R.layout.shimmer_item_payment_detail;

    private Layouts() {
    }
}
