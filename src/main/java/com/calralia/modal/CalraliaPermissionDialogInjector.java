package com.calralia.modal;

/**
 * Implemented by the generated component; called once from Hilt_CalraliaPermissionDialog.inject.
 */
public interface CalraliaPermissionDialogInjector {
  void injectCalraliaPermissionDialog(CalraliaPermissionDialog calraliaPermissionDialog);
}
