/*
 * Puts each dependency directly into the matching OrderCompletedFragment field, one static method
 * per field. Each is a plain field write with no null check, so a null argument is stored as is.
 */
package com.calralia.orders.presentation.ordercompleted;

import analytics.Mobilytics;

import dagger.MembersInjector;

import navigation.OrdersNavigator;

import app.analytics8.EventTracker;

public abstract class OrderCompletedFragmentMembersInjector implements MembersInjector {
    /**
     * An EventTracker lands in the field named eventManager.
     */
    public static void injectEventManager(OrderCompletedFragment orderCompletedFragment, EventTracker eventTracker) {
        orderCompletedFragment.eventManager = eventTracker;
    }

    public static void injectMobilytics(OrderCompletedFragment orderCompletedFragment, Mobilytics mobilytics) {
        orderCompletedFragment.mobilytics = mobilytics;
    }

    public static void injectOrdersNavigator(OrderCompletedFragment orderCompletedFragment, OrdersNavigator ordersNavigator) {
        orderCompletedFragment.ordersNavigator = ordersNavigator;
    }
}
