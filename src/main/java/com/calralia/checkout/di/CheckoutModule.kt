/*
 * Binds checkout use cases into Hilt's ViewModel component by pulling each one from a single
 * CheckoutDependencies object. AppDependencies is handed back as CheckoutDependencies, and each
 * use-case provider then asks that object for the matching provider getter, so every binding rests
 * on that first one. All bindings are ViewModel-scoped, so one instance of each is shared within a
 * ViewModel.
 */
package com.calralia.checkout.di

import app.currency.selection.AppDependencies
import app.currency.selection.CheckoutDependencies
import app.payment2.CreateCheckoutUseCase
import app.payment2.GatewayListUseCase
import app.payment2.GetAppliableAirmoneysUseCase
import app.payment2.GetCheckoutWithPromotionUseCase
import app.payment2.RemovePromotionsForCheckoutUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
abstract class CheckoutModule {

    companion object {

        /**
         * Returns the same object it receives, which compiles only because AppDependencies is a
         * CheckoutDependencies; nothing is wrapped here.
         */
        @Provides
        @ViewModelScoped
        fun provideCheckoutDependencies(deps: AppDependencies): CheckoutDependencies = deps

        @Provides
        @ViewModelScoped
        fun provideCreateCheckoutUseCase(dependencies: CheckoutDependencies): CreateCheckoutUseCase {
            // The getter's return type must match CreateCheckoutUseCase for this to compile; the
            // providers below follow the same pattern.
            return dependencies.getConfigProvider()
        }

        @Provides
        @ViewModelScoped
        fun providesGetAppliableAirmoneysUseCase(deps: CheckoutDependencies): GetAppliableAirmoneysUseCase =
            deps.getCacheProvider()

        @Provides
        @ViewModelScoped
        fun provideGatewayListUseCase(dependencies: CheckoutDependencies): GatewayListUseCase {
            return dependencies.getEventProvider()
        }

        @Provides
        @ViewModelScoped
        fun provideGetCheckoutWithPromotionUseCase(
            dependencies: CheckoutDependencies
        ): GetCheckoutWithPromotionUseCase {
            return dependencies.getRenderProvider()
        }

        @Provides
        @ViewModelScoped
        fun provideRemovePromotionsForCheckoutUseCase(
            dependencies: CheckoutDependencies
        ): RemovePromotionsForCheckoutUseCase {
            return dependencies.getDataProvider()
        }
    }
}
