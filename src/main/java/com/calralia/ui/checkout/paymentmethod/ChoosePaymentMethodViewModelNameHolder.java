package com.calralia.ui.checkout.paymentmethod;

/**
 * Lookup by name fails if this text and the class name drift apart.
 */
abstract public class ChoosePaymentMethodViewModelNameHolder {
  // Fully qualified view model class name, kept as text for lookup by name.
  public static String viewModelClassName = "com.calralia.ui.checkout.paymentmethod.ViewState";
}
