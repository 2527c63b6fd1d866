/*
 * Assigns the mobilytics field of a MultipleApnDialogFragment directly; that field must be visible
 * within this package.
 */
package com.calralia.additionalinfo.presentation;

import analytics.Mobilytics;
import dagger.MembersInjector;

public abstract class MultipleApnDialogFragmentMembersInjector implements MembersInjector<MultipleApnDialogFragment> {
  public static void injectMobilytics(MultipleApnDialogFragment instance, Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }
}
