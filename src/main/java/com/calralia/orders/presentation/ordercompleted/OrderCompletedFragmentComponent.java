/*
 * Declares the injection entry point that fills in an OrderCompletedFragment's members.
 */
package com.calralia.orders.presentation.ordercompleted;

public interface OrderCompletedFragmentComponent {
    void injectOrderCompletedFragment(OrderCompletedFragment orderCompletedFragment);
}
