/*
 * Builds the payment-method navigation handler on demand from the handlers held by the
 * StepUiHandlerRegistry found through dependency resolution.
 */
package io.primer.checkout.orchestrator.presentation

import io.primer.android.core.di.DISdkComponent
import io.primer.android.core.di.extensions.resolve
import io.primer.android.paymentmethods.core.ui.navigation.PaymentMethodNavigationHandler
import io.primer.android.paymentmethods.core.ui.navigation.PaymentMethodNavigationHandlerFactory
import navigation.DeviceSimNicknameUpdater
import stepui.StepUiHandlerRegistry

internal class BackendDrivenNavigationHandlerFactory : PaymentMethodNavigationHandlerFactory, DISdkComponent {

    /**
     * The registry and its handlers are read again on each call; nothing is cached here.
     */
    override fun create(): PaymentMethodNavigationHandler =
        DeviceSimNicknameUpdater(resolve<StepUiHandlerRegistry>().handlers())
}
