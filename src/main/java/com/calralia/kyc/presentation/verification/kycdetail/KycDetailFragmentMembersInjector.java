/*
 * Static helpers that each assign one dependency directly to a KycDetailFragment field. They
 * perform no checks, so a null argument is stored as is and simply overwrites whatever value was
 * there.
 */
package com.calralia.kyc.presentation.verification.kycdetail;

import app.analytics8.EventTracker;

import dagger.MembersInjector;

import app.util.Identifiable;

public abstract class KycDetailFragmentMembersInjector implements MembersInjector {
   public static void injectEventManager(KycDetailFragment fragment, EventTracker eventManager) {
      fragment.eventManager = eventManager;
   }

   public static void injectLanguageCodeHelper(KycDetailFragment fragment, Identifiable languageCodeHelper) {
      fragment.languageCodeHelper = languageCodeHelper;
   }
}
