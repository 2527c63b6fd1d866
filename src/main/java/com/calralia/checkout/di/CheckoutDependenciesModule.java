/*
 * Provides CheckoutDependencies built from AppDependencies by CheckoutModule.Companion;
 * checkNotNullFromProvides throws NullPointerException if that call returns null, so consumers
 * never receive null.
 */
package com.calralia.checkout.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.currency.selection.AppDependencies;
import app.currency.selection.CheckoutDependencies;

public abstract class CheckoutDependenciesModule implements Factory<CheckoutDependencies> {
   public static CheckoutDependencies provideCheckoutDependencies(AppDependencies appDependencies) {
      return Preconditions.checkNotNullFromProvides(CheckoutModule.Companion.provideCheckoutDependencies(appDependencies));
   }
}
