/*
 * Passes each SendResult collected from the flow to the fragment's handleLoginResult, in the order
 * they are emitted.
 */
package com.calralia.contactus.presentation

import com.calralia.support.SupportViewModel.SendResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoginResultCollector(
    private val fragment: ContactUsFragment
) : FlowCollector<SendResult> {

    override suspend fun emit(value: SendResult) {
        fragment.handleLoginResult(value)
    }
}
