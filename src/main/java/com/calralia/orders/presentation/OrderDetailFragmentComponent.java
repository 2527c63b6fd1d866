/*
 * Declares the injection entry point that fills in an OrderDetailFragment's members.
 */
package com.calralia.orders.presentation;

public interface OrderDetailFragmentComponent {
    void injectOrderDetailFragment(OrderDetailFragment orderDetailFragment);
}
