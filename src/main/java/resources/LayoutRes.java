package resources;

import com.calvania.calralia.R;

/**
 * Written from the order components, which inflate these layouts in the layout preview.
 */
public final class LayoutRes {
    public static final int cvButtonDelete = R.layout.cv_button_delete;
    public static final int cvOrderInformation = R.layout.cv_order_information;
    public static final int cvLoyaltyStatus = R.layout.cv_loyalty_status;
    public static final int cvPaymentDetail = R.layout.cv_payment_detail;

    private LayoutRes() {
    }
}
