/*
 * Reads the order-detail screen's navigation arguments from a Bundle into a map and exposes
 * orderId, with value equality over it.
 */
package com.calralia.orders.presentation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OrderDetailFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private OrderDetailFragmentArgs() {
    }

    public static OrderDetailFragmentArgs fromBundle(Bundle bundle) {
        OrderDetailFragmentArgs orderDetailFragmentArgs = new OrderDetailFragmentArgs();
        bundle.setClassLoader(OrderDetailFragmentArgs.class.getClassLoader());
        // An absent key falls back to 0, so fromBundle never fails and getOrderId always finds a
        // value.
        if (bundle.containsKey("orderId")) {
            orderDetailFragmentArgs.arguments.put("orderId", Integer.valueOf(bundle.getInt("orderId")));
        } else {
            orderDetailFragmentArgs.arguments.put("orderId", 0);
        }
        return orderDetailFragmentArgs;
    }

    public int getOrderId() {
        return ((Integer) this.arguments.get("orderId")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OrderDetailFragmentArgs orderDetailFragmentArgs = (OrderDetailFragmentArgs) obj;
        // Both objects always hold the key after fromBundle, so this comes down to comparing the
        // two IDs.
        return this.arguments.containsKey("orderId") == orderDetailFragmentArgs.arguments.containsKey("orderId") && getOrderId() == orderDetailFragmentArgs.getOrderId();
    }

    @Override
    public int hashCode() {
        // The hash is 31 plus the ID, so orderId 7 gives 38. Equal arguments give equal hashes.
        return 31 + getOrderId();
    }

    @Override
    public String toString() {
        return "OrderDetailFragmentArgs{orderId=" + getOrderId() + "}";
    }
}
