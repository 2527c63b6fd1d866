/*
 * Holds a fully qualified class name as a mutable static string.
 */
package com.calralia.checkout.presentation;

public abstract class OrderSummaryDialogNames {
   public static String className = "com.calralia.checkout.presentation.CheckoutViewModel";
}
