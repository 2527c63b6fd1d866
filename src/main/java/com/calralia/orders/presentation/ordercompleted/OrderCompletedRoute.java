/*
 * Holds the order-completed ViewModel's class name in a public, non-final static field.
 */
package com.calralia.orders.presentation.ordercompleted;

public abstract class OrderCompletedRoute {
    public static String targetName = "com.calralia.orders.presentation.ordercompleted.OrderCompletedViewModel";
}
