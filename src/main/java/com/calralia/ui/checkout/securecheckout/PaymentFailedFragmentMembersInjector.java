/*
 * Static setter that assigns the Mobilytics instance to a PaymentFailedFragment's mobilytics
 * field.
 */
package com.calralia.ui.checkout.securecheckout;

import dagger.MembersInjector;
import analytics.Mobilytics;

public abstract class PaymentFailedFragmentMembersInjector implements MembersInjector<PaymentFailedFragment> {
  public static void injectMobilytics(PaymentFailedFragment instance, Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }
}
