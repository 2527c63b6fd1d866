/*
 * Provides GatewayListUseCase by having CheckoutModule.Companion build it from
 * CheckoutDependencies; checkNotNullFromProvides turns a null result into a NullPointerException
 * at injection time.
 */
package com.calralia.checkout.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.currency.selection.CheckoutDependencies;

import app.payment2.GatewayListUseCase;

public abstract class GatewayListUseCaseModule implements Factory<GatewayListUseCase> {
   public static GatewayListUseCase provideGatewayListUseCase(CheckoutDependencies checkoutDependencies) {
      return Preconditions.checkNotNullFromProvides(CheckoutModule.Companion.provideGatewayListUseCase(checkoutDependencies));
   }
}
