/*
 * Public static route string; it holds the same text as LoyaltyFragmentTags.TAG.
 */
package com.calralia.loyalty.presentation;

public abstract class LoyaltyFragmentRoutes {
    public static String ROUTE = "com.calralia.loyalty.presentation.ZenvedexTransactionsViewModel";
}
