package com.calralia.moreinfo;

/**
 * Written from its callers (Hilt_SeeMoreFragment, the screen component): injects a SeeMoreFragment.
 */
public interface SeeMoreFragmentComponent {
    void inject(SeeMoreFragment seeMoreFragment);
}
