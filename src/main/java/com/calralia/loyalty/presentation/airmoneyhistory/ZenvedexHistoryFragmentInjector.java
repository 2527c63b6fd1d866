package com.calralia.loyalty.presentation.airmoneyhistory;

/**
 * Implemented by the generated component; called once from Hilt_ZenvedexHistoryFragment.inject.
 */
public interface ZenvedexHistoryFragmentInjector {
  void injectZenvedexHistoryFragment(ZenvedexHistoryFragment zenvedexHistoryFragment);
}
