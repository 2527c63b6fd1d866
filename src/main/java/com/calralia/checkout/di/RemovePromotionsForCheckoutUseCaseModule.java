/*
 * Provides RemovePromotionsForCheckoutUseCase built by CheckoutModule.Companion from
 * CheckoutDependencies; checkNotNullFromProvides throws NullPointerException on a null result, so
 * a missing use case fails at injection instead of later.
 */
package com.calralia.checkout.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.currency.selection.CheckoutDependencies;

import app.payment2.RemovePromotionsForCheckoutUseCase;

public abstract class RemovePromotionsForCheckoutUseCaseModule implements Factory<RemovePromotionsForCheckoutUseCase> {
   public static RemovePromotionsForCheckoutUseCase provideRemovePromotionsForCheckoutUseCase(CheckoutDependencies checkoutDependencies) {
      return Preconditions.checkNotNullFromProvides(CheckoutModule.Companion.provideRemovePromotionsForCheckoutUseCase(checkoutDependencies));
   }
}
