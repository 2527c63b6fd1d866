/*
 * Declares the injection entry point that fills in an OrdersFragment's members.
 */
package com.calralia.orders.presentation;

public interface OrdersFragmentComponent {
    void injectOrdersFragment(OrdersFragment ordersFragment);
}
