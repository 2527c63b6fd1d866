/*
 * Empty abstract class with no members, methods or bindings to register.
 */
package com.calralia.ui.checkout.paymentmethod;

abstract public class ChoosePaymentMethodFragmentModule {
}
