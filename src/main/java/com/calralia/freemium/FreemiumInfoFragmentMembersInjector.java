/*
 * Injects a FreemiumInfoFragment by writing the given PackageDetailNavigator straight into its
 * navigator field, with no null check.
 */
package com.calralia.freemium;

import navigation.PackageDetailNavigator;

import dagger.MembersInjector;

public abstract class FreemiumInfoFragmentMembersInjector implements MembersInjector<FreemiumInfoFragment> {
  public static void injectNavigator(FreemiumInfoFragment instance, PackageDetailNavigator navigator) {
    instance.navigator = navigator;
  }
}
