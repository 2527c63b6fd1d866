package com.calralia.offlinemode;

/**
 * The component returned by generatedComponent() is cast to this interface, so it must implement it or injection
 * fails with a ClassCastException.
 */
public interface OfflineModeSavedEsimInjector {
   /**
    * This is the contract the component fulfils to inject the saved eSIM activity.
    */
   void inject(OfflineModeSavedEsimActivity activity);
}
