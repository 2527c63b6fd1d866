/*
 * Maps each upstream GatewayUiState to the GOOGLE_PAY gateway in a Content state, or to null for
 * Loading, Error, or Content without one. It emits once for every upstream value.
 */
package com.calralia.ui.checkout.paymentmethod

import com.calralia.sdk.model.GatewayType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import gateway.Gateway

class GooglePayGatewayFlow(
    private val upstream: Flow<GatewayUiState>
): Flow<Gateway?> {

    override suspend fun collect(collector: FlowCollector<Gateway?>) {
        upstream.collect { state ->
            val googlePayGateway = when (state) {
                is GatewayUiState.Content -> {
                    // find returns the first match, so if there are two Google Pay gateways only
                    // the earlier one is used.
                    state.gateways.find { it.type == GatewayType.GOOGLE_PAY }
                }
                GatewayUiState.Error,
                GatewayUiState.Loading -> null
            }
            collector.emit(googlePayGateway)
        }
    }

}
