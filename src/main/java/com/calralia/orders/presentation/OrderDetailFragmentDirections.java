/*
 * Builds the navigation action with ID action_order_detail and its orderId argument. Callers set
 * the ID on the builder, and getArguments turns it into the Bundle passed to the destination.
 */
package com.calralia.orders.presentation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.calvania.calralia.R;

import java.util.HashMap;

public abstract class OrderDetailFragmentDirections {
    public static ActionOrderDetail actionOrderDetail() {
        return new ActionOrderDetail();
    }

    /**
     * Each actionOrderDetail call returns a new instance with an empty argument map.
     */
    public static class ActionOrderDetail implements NavDirections {
        private final HashMap arguments;

        private ActionOrderDetail() {
            this.arguments = new HashMap();
        }

        /**
         * Returns this so calls can be chained after actionOrderDetail().
         */
        public ActionOrderDetail setOrderId(int orderId) {
            this.arguments.put("orderId", Integer.valueOf(orderId));
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_order_detail;
        }

        /**
         * Unboxes the stored value, so setOrderId must have been called first. equals, hashCode
         * and toString read it the same way.
         */
        public int getOrderId() {
            return ((Integer) this.arguments.get("orderId")).intValue();
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("orderId")) {
                bundle.putInt("orderId", ((Integer) this.arguments.get("orderId")).intValue());
            } else {
                // An unset ID is sent as 0, matching the default that
                // OrderDetailFragmentArgs.fromBundle applies.
                bundle.putInt("orderId", 0);
            }
            return bundle;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionOrderDetail actionOrderDetail = (ActionOrderDetail) obj;
            return this.arguments.containsKey("orderId") == actionOrderDetail.arguments.containsKey("orderId") && getOrderId() == actionOrderDetail.getOrderId() && getActionId() == actionOrderDetail.getActionId();
        }

        @Override
        public int hashCode() {
            // For orderId 5 this is (5 + 31) * 31 = 1116, plus the action ID.
            return ((getOrderId() + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionOrderDetail(actionId=" + getActionId() + "){orderId=" + getOrderId() + "}";
        }
    }

}
