package com.calralia.modal;

/**
 * Implemented by the generated component; called once from Hilt_CalraliaApnSelectedDialog.inject.
 */
public interface CalraliaApnSelectedDialogInjector {
  void injectCalraliaApnSelectedDialog(CalraliaApnSelectedDialog calraliaApnSelectedDialog);
}
