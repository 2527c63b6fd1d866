// The activity component's injector for PrivacyPolicyActivity, written from AppComponent's override; app.di.AppScreenBase names it.
package com.calralia.moreinfo;

public interface PrivacyPolicyActivityComponent {
    void injectPrivacyPolicyActivity(PrivacyPolicyActivity privacyPolicyActivity);
}
