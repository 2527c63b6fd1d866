/*
 * Declares the single method the fragment's component uses to inject a PackageListingFragment.
 */
package com.calralia.store.presentation.packagelisting;

public interface PackageListingFragmentInjector {
  void injectPackageListingFragment(PackageListingFragment packageListingFragment);
}
