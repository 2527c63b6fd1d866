package com.calralia.ui.checkout.paymentmethod;

/**
 * Same text as the holder class; both must be changed together.
 */
abstract public class ChoosePaymentMethodViewModelNameCopy {
  // Fully qualified view model class name, kept as text for lookup by name.
  public static String viewModelClassName = "com.calralia.ui.checkout.paymentmethod.ViewState";
}
