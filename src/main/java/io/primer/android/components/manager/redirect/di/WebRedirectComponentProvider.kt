/*
 * Builds or reuses the WebRedirectComponent stored in a ViewModelStoreOwner and wires it to
 * delegates from the SDK container. ViewModelProvider looks the component up by class in the
 * owner's store. It calls the anonymous factory only when no component is stored yet. So the
 * delegates are resolved, and paymentMethodType captured, only on first creation for that owner.
 */
package io.primer.android.components.manager.redirect.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import io.primer.android.components.manager.formWithRedirect.component.PrimerHeadlessRedirectComponent
import io.primer.android.components.manager.redirect.component.WebRedirectComponent
import io.primer.android.components.manager.redirect.composable.WebRedirectStep
import io.primer.android.core.di.DISdkComponent
import io.primer.android.webRedirectShared.implementation.composer.presentation.delegate.WebRedirectDelegate
import io.primer.android.webRedirectShared.implementation.composer.presentation.delegate.WebRedirectLoggingDelegate

internal object WebRedirectComponentProvider : DISdkComponent {
    /**
     * Calling this again on the same owner with another paymentMethodType returns the existing
     * component, which still logs with the first type.
     */
    fun provideInstance(
        owner: ViewModelStoreOwner,
        paymentMethodType: String,
    ): PrimerHeadlessRedirectComponent<Any, WebRedirectStep> = ViewModelProvider(
        owner,
        object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a WebRedirectComponent; the cast to
            // T holds because the only lookup below asks for that class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras,
            ): T {
                // Use the existing sdkContainer to retrieve the delegates
                val webRedirectDelegate: WebRedirectDelegate = sdkContainer.resolve<WebRedirectDelegate>()
                val webRedirectLoggingDelegate: WebRedirectLoggingDelegate =
                    sdkContainer.resolve<WebRedirectLoggingDelegate>()

                // Pass the delegates to the component
                return WebRedirectComponent(
                    paymentMethodType = paymentMethodType,
                    webRedirectDelegate = webRedirectDelegate,
                    loggingDelegate = webRedirectLoggingDelegate,
                ) as T
            }
        },
    )[WebRedirectComponent::class.java]
}
