/*
 * Holds the same class name string as OrderSummaryDialogNames; it is also mutable and static.
 */
package com.calralia.checkout.presentation;

public abstract class OrderSummaryDialogTags {
   public static String className = "com.calralia.checkout.presentation.CheckoutViewModel";
}
