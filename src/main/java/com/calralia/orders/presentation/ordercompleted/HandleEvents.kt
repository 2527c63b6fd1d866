/*
 * Sends one OrderCompletedEvent to the matching view model action. The action can be router
 * navigation, an analytics call, retry, reload, back, or an emitted OrderCompletedMutation that
 * changes screen state. A ShowToast event goes to HandleEventSuspending in a coroutine launched on
 * viewModelScope, so run returns without waiting for the toast. Every other branch runs inline in
 * the caller's coroutine, in the order written.
 */
package com.calralia.orders.presentation.ordercompleted

import androidx.lifecycle.viewModelScope
import com.calralia.mobilytics.event.simactivation.InstallationStartedFrom
import com.calralia.mobilytics.event.navigation.ScreenName
import kotlinx.coroutines.launch

class HandleEvents(
    private val event: OrderCompletedEvent,
    private val viewModel: OrderCompletedViewModel
) {
    suspend fun run() {
        when (event) {
            is OrderCompletedEvent.ShowToast -> {
                // Launched rather than awaited, so the toast is not tied to this call and is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    HandleEventSuspending(
                        viewModel,
                        event
                    ).run()
                }

            }

            is OrderCompletedEvent.ShowDialog -> {
                viewModel.router.showDialog(
                    title = event.title,
                    message = event.message,
                    positiveText = event.positiveText,
                    negativeText = event.negativeText
                )
            }

            OrderCompletedEvent.Close -> viewModel.router.close()
            OrderCompletedEvent.StartInstallation ->
                viewModel.analytics.trackInstallationStarted(from = InstallationStartedFrom.ORDER)

            OrderCompletedEvent.Dismiss -> viewModel.analytics.dismiss()
            // Reset returns the screen to Idle by emitting a SetState mutation instead of calling
            // a view model method.
            OrderCompletedEvent.Reset -> viewModel.emit(
                OrderCompletedMutation.SetState(
                    OrderCompletedState.Idle
                )
            )

            OrderCompletedEvent.Retry -> viewModel.retry()
            // markAsSeen is awaited before Hide is emitted, so the guide hides only after the call
            // returns; if it throws, Hide is never emitted.
            OrderCompletedEvent.MarkTopUpGuideSeen -> {
                viewModel.topUpGuideSeenUseCase.markAsSeen()
                viewModel.emit(OrderCompletedMutation.Hide)
            }

            // ShowComplete and HideComplete mirror each other: each makes a router call for
            // ScreenName.OrderComplete, then toggles the complete button through a mutation.
            OrderCompletedEvent.ShowComplete -> {
                viewModel.router.trackScreen(screenName = ScreenName.OrderComplete)
                viewModel.emit(OrderCompletedMutation.ShowCompleteButton(show = true))
            }

            OrderCompletedEvent.HideComplete -> {
                viewModel.router.hideScreen(screenName = ScreenName.OrderComplete)
                viewModel.emit(OrderCompletedMutation.ShowCompleteButton(show = false))
            }

            OrderCompletedEvent.Reload -> viewModel.reload()
            // Top-up guide visibility changes only through ShowTopUpGuide mutations here; neither
            // branch makes a router or analytics call.
            OrderCompletedEvent.ShowTopUpGuide ->
                viewModel.emit(OrderCompletedMutation.ShowTopUpGuide(show = true))

            OrderCompletedEvent.HideTopUpGuide ->
                viewModel.emit(OrderCompletedMutation.ShowTopUpGuide(show = false))

            OrderCompletedEvent.Back -> viewModel.onBack()
        }
    }
}
