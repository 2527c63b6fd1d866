/*
 * Provides GetCheckoutWithPromotionUseCase by delegating to CheckoutModule.Companion with
 * CheckoutDependencies; checkNotNullFromProvides throws NullPointerException if the companion
 * returns null, so no consumer receives a null use case.
 */
package com.calralia.checkout.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.currency.selection.CheckoutDependencies;

import app.payment2.GetCheckoutWithPromotionUseCase;

public abstract class GetCheckoutWithPromotionUseCaseModule implements Factory<GetCheckoutWithPromotionUseCase> {
   public static GetCheckoutWithPromotionUseCase provideGetCheckoutWithPromotionUseCase(CheckoutDependencies checkoutDependencies) {
      return Preconditions.checkNotNullFromProvides(CheckoutModule.Companion.provideGetCheckoutWithPromotionUseCase(checkoutDependencies));
   }
}
