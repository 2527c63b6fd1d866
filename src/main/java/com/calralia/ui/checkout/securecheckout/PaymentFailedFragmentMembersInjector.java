package com.calralia.ui.checkout.securecheckout;

import app.injection.MembersInjector;
import analytics.Mobilytics;

public abstract class PaymentFailedFragmentMembersInjector implements MembersInjector {
  /**
   * Sets the fragment's mobilytics field directly, so that field must stay visible to this
   * package.
   */
  public static void injectMobilytics(PaymentFailedFragment instance, Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }
}
