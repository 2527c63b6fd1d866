/*
 * Declares the injection entry point that Hilt_TopUpListFragment.inject calls.
 */
package com.calralia.ui.mysims.topuplist;

public interface TopUpListFragmentComponent {
    void injectTopUpListFragment(TopUpListFragment topUpListFragment);
}
