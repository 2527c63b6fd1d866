package com.calralia.mysim.presentation;

/**
 * Implemented by the component returned from generatedComponent(); the sheet casts it to this type.
 */
public interface EsimActionsSheetInjector {
  void injectEsimActionsSheetFragment(EsimActionsSheetFragment esimActionsSheetFragment);
}
