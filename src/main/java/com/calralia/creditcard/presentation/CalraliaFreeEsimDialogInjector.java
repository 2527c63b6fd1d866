package com.calralia.creditcard.presentation;

/**
 * The generated component is cast to this type to inject an CalraliaFreeEsimDialog.
 */
public interface CalraliaFreeEsimDialogInjector {
    void injectCalraliaFreeEsimDialog(CalraliaFreeEsimDialog calraliaFreeEsimDialog);
}
