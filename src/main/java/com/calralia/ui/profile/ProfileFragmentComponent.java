/*
 * Declares the entry point Hilt_ProfileFragment.inject calls on ProfileFragment.
 */
package com.calralia.ui.profile;

public interface ProfileFragmentComponent {
    void injectProfileFragment(ProfileFragment profileFragment);
}
