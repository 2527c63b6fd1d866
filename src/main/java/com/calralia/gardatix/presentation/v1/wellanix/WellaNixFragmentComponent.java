/*
 * Declares one inject method that takes a WellaNixFragment instance.
 */
package com.calralia.gardatix.presentation.v1.wellanix;

public interface WellaNixFragmentComponent {
    void inject(WellaNixFragment wellaNixFragment);
}
