/*
 * Supplies CreateCheckoutUseCase by delegating to CheckoutModule.Companion with the checkout
 * dependencies; a null result makes checkNotNullFromProvides throw NullPointerException instead of
 * being injected.
 */
package com.calralia.checkout.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.currency.selection.CheckoutDependencies;

import app.payment2.CreateCheckoutUseCase;

public abstract class CreateCheckoutUseCaseModule implements Factory<CreateCheckoutUseCase> {
   public static CreateCheckoutUseCase provideCreateCheckoutUseCase(CheckoutDependencies checkoutDependencies) {
      return Preconditions.checkNotNullFromProvides(CheckoutModule.Companion.provideCreateCheckoutUseCase(checkoutDependencies));
   }
}
