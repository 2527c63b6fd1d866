/*
 * Public static tag string, equal in content to LoyaltyFragmentRoutes.ROUTE.
 */
package com.calralia.loyalty.presentation;

public abstract class LoyaltyFragmentTags {
    public static String TAG = "com.calralia.loyalty.presentation.ZenvedexTransactionsViewModel";
}
