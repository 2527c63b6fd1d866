package com.calralia.moreinfo;

/**
 * Written from AppComponent's override: the activity component's injector for
 * TermsAndConditionsActivity, which has no injected members.
 */
public interface TermsAndConditionsActivityInjector {
    void injectTermsAndConditionsActivity(TermsAndConditionsActivity termsAndConditionsActivity);
}
