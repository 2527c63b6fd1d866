/*
 * An abstract class with no members, so it holds no arguments itself.
 */
package com.calralia.orders.presentation;

public abstract class OrdersNavigationArgs {
}
