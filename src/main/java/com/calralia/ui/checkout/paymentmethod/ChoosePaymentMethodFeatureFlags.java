/*
 * Feature switch; isEnabled returns true regardless of any input or state.
 */
package com.calralia.ui.checkout.paymentmethod;

abstract public class ChoosePaymentMethodFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
