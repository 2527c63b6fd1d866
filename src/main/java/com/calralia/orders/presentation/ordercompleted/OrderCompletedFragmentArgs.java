/*
 * Turns the order-completed screen's navigation input into an orderId, read from either a
 * SavedStateHandle or a Bundle under the key order_id. Both readers throw IllegalArgumentException
 * when the key is absent, so a built instance always holds a value.
 */
package com.calralia.orders.presentation.ordercompleted;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OrderCompletedFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private OrderCompletedFragmentArgs() {
    }

    public static OrderCompletedFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        OrderCompletedFragmentArgs orderCompletedFragmentArgs = new OrderCompletedFragmentArgs();
        if (savedStateHandle.contains("order_id")) {
            // A key that is present with a null value fails on unboxing with a
            // NullPointerException, not the missing-argument error.
            Integer num = (Integer) savedStateHandle.get("order_id");
            orderCompletedFragmentArgs.arguments.put("order_id", Integer.valueOf(num.intValue()));
            return orderCompletedFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue");
    }

    public static OrderCompletedFragmentArgs fromBundle(Bundle bundle) {
        OrderCompletedFragmentArgs orderCompletedFragmentArgs = new OrderCompletedFragmentArgs();
        bundle.setClassLoader(OrderCompletedFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("order_id")) {
            // Bundle.getInt yields the stored int, or 0 when the entry is not an int.
            orderCompletedFragmentArgs.arguments.put("order_id", Integer.valueOf(bundle.getInt("order_id")));
            return orderCompletedFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue");
    }

    public int getOrderId() {
        return ((Integer) this.arguments.get("order_id")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OrderCompletedFragmentArgs orderCompletedFragmentArgs = (OrderCompletedFragmentArgs) obj;
        // Both instances always hold the key, so equality reduces to comparing IDs.
        return this.arguments.containsKey("order_id") == orderCompletedFragmentArgs.arguments.containsKey("order_id") && getOrderId() == orderCompletedFragmentArgs.getOrderId();
    }

    @Override
    public int hashCode() {
        // For orderId 12 this gives 43.
        return 31 + getOrderId();
    }

    @Override
    public String toString() {
        // Prints the field as orderId although the stored key is order_id.
        return "OrderCompletedFragmentArgs{orderId=" + getOrderId() + "}";
    }
}
