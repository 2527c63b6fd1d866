/*
 * Holds one static helper that writes an injected Identifiable into the fragment's
 * languageCodeHelper field, so that field must be reachable from this package.
 */
package com.calralia.kyc.presentation.verification.onetimelist;

import app.util.Identifiable;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class OneTimeKycListFragmentFieldSetter implements MembersInjector {
  public static void injectFragmentField(OneTimeKycListFragment instance, Identifiable languageCodeHelper) {
    instance.languageCodeHelper = languageCodeHelper;
  }
}
