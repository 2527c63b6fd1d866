// The order screens' navigation destination ids, written from DeepLinkRouter, which opens them in HomeActivity.
package orders;

import com.calvania.calralia.R;

public final class OrderNavigation {

    public static final int ORDERS = R.id.ordersFragment;
    public static final int ORDER_DETAILS = R.id.orderDetailFragment;

    private OrderNavigation() {
    }
}
