package com.calralia.ui.store;

/**
 * Component entry point that the Hilt base casts generatedComponent() to in order to inject StoreFragment.
 */
public interface StoreFragmentInjector {
    void injectStoreFragment(StoreFragment fragment);
}
