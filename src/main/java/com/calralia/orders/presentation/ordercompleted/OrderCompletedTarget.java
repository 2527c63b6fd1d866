/*
 * Stores the same ViewModel class name string as OrderCompletedRoute, also in a reassignable
 * field.
 */
package com.calralia.orders.presentation.ordercompleted;

public abstract class OrderCompletedTarget {
    public static String targetName = "com.calralia.orders.presentation.ordercompleted.OrderCompletedViewModel";
}
