package com.calralia.di;

import android.app.Application;

import com.stripe.android.Stripe;

import zi0.j_2;

/**
 * Builds the Stripe instance through the app module for the application.
 */
public abstract class StripeModule implements zi0.e_2 {

   public static Stripe provideStripe(Application application) {
      return (Stripe) j_2.d(AppModule.Companion.provideStripeService(application));
   }
}
