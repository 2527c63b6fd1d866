package com.calralia.mysim.presentation;

/**
 * Cast target for generatedComponent() in the package history fragment's injection.
 */
public interface PackageHistoryFragmentInjector {
  void injectPackageHistoryFragment(PackageHistoryFragment packageHistoryFragment);
}
