/*
 * Implemented by the generated component so that Hilt can inject the order summary dialog.
 */
package com.calralia.checkout.presentation;

public interface OrderSummaryBottomSheetDialogInjector {
   void injectOrderSummaryBottomSheetDialog(OrderSummaryBottomSheetDialog orderSummaryBottomSheetDialog);
}
