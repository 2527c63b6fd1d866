/*
 * Single method the activity's component implements to inject a WebContentActivity.
 */
package com.calralia.customcontent.presentation;

// Injector for WebContentActivity
public interface WebContentActivityInjector {
    void inject(WebContentActivity activity);
}
