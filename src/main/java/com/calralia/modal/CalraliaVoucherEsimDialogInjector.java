package com.calralia.modal;

/**
 * Implemented by the generated component; called once from Hilt_CalraliaVoucherEsimDialog.inject.
 */
public interface CalraliaVoucherEsimDialogInjector {
  void injectCalraliaVoucherEsimDialog(CalraliaVoucherEsimDialog calraliaVoucherEsimDialog);
}
