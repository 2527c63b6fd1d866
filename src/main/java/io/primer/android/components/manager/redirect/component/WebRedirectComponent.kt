/*
 * Wraps a WebRedirectDelegate as a ViewModel-backed headless redirect component and logs what it
 * reports. The step flow is the delegate's step flow with Loading placed first on every
 * collection. Errors pass through unchanged. Logging only begins once start() runs, and it stops
 * when the ViewModel is cleared.
 */
package io.primer.android.components.manager.redirect.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.primer.android.components.manager.formWithRedirect.component.PrimerHeadlessRedirectComponent
import io.primer.android.components.manager.redirect.composable.WebRedirectStep
import io.primer.android.domain.error.models.PrimerError
import io.primer.android.webRedirectShared.implementation.composer.presentation.delegate.WebRedirectDelegate
import io.primer.android.webRedirectShared.implementation.composer.presentation.delegate.WebRedirectLoggingDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class WebRedirectComponent(
    private val paymentMethodType: String,
    webRedirectDelegate: WebRedirectDelegate,
    private val loggingDelegate: WebRedirectLoggingDelegate,
) : ViewModel(),
    PrimerHeadlessRedirectComponent<Any, WebRedirectStep> {
    /**
     * This carries the delegate's errors, not steps; start() logs each error with the payment
     * method type.
     */
    override val redirectSteps: Flow<PrimerError> = webRedirectDelegate.observeErrors()
    private val pendingSteps: Flow<Any> = emptyFlow()
    override val componentStep: Flow<WebRedirectStep> =
        webRedirectDelegate
            .observeSteps()
            .onStart {
                // Loading reaches each new collector before any delegate step, so the UI and the
                // step logger both see it first.
                emit(WebRedirectStep.Loading)
            }

    /**
     * Each stream gets its own collector in viewModelScope, which lets one stream be logged
     * independently of the other.
     */
    override fun start() {
        redirectSteps
            .onEach { loggingDelegate.logError(it, paymentMethodType) }
            .launchIn(viewModelScope)
        componentStep
            .onEach { loggingDelegate.logStep(it, paymentMethodType) }
            .launchIn(viewModelScope)
    }
}
