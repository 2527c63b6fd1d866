package com.calralia.modal;

/**
 * Implemented by the generated component; called once from Hilt_CalraliaDialog.inject.
 */
public interface CalraliaDialogInjector {
  void injectCalraliaDialog(CalraliaDialog calraliaDialog);
}
