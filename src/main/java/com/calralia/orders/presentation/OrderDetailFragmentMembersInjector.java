/*
 * Assigns the analytics and navigator dependencies straight into OrderDetailFragment's fields, one
 * static method per field. Those fields must therefore be reachable from this package.
 */
package com.calralia.orders.presentation;

import analytics.Mobilytics;

import dagger.MembersInjector;

import navigation.OrdersNavigator;

public abstract class OrderDetailFragmentMembersInjector implements MembersInjector {
    public static void injectMobilytics(OrderDetailFragment orderDetailFragment, Mobilytics mobilytics) {
        orderDetailFragment.mobilytics = mobilytics;
    }

    public static void injectOrdersNavigator(OrderDetailFragment orderDetailFragment, OrdersNavigator ordersNavigator) {
        orderDetailFragment.ordersNavigator = ordersNavigator;
    }
}
