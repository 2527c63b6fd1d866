/*
 * Provides GetAppliableAirmoneysUseCase from CheckoutDependencies through
 * CheckoutModule.Companion; checkNotNullFromProvides throws NullPointerException rather than let a
 * null use case be injected into any consumer.
 */
package com.calralia.checkout.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.currency.selection.CheckoutDependencies;

import app.payment2.GetAppliableAirmoneysUseCase;

public abstract class GetAppliableAirmoneysUseCaseModule implements Factory<GetAppliableAirmoneysUseCase> {
   public static GetAppliableAirmoneysUseCase providesGetAppliableAirmoneysUseCase(CheckoutDependencies checkoutDependencies) {
      return Preconditions.checkNotNullFromProvides(CheckoutModule.Companion.providesGetAppliableAirmoneysUseCase(checkoutDependencies));
   }
}
