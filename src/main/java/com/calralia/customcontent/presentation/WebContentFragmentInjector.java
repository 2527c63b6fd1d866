/*
 * Single method the fragment's component implements to inject a WebContentFragment.
 */
package com.calralia.customcontent.presentation;

// Injector for WebContentFragment
public interface WebContentFragmentInjector {
    void inject(WebContentFragment fragment);
}
