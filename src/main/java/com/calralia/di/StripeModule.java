/*
 * Creates the Stripe client for the Application via AppModule.Companion.provideStripeService. A
 * null result makes checkNotNullFromProvides throw.
 */
package com.calralia.di;

import android.app.Application;

import com.stripe.android.Stripe;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class StripeModule implements Factory {

   public static Stripe provideStripe(Application application) {
      return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideStripeService(application));
   }
}
