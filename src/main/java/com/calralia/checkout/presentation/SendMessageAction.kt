/*
 * Posts its fixed message to the view model as an error each time it is invoked.
 */
package com.calralia.checkout.presentation

import kotlinx.coroutines.CoroutineScope

internal class SendMessageAction(private val viewModel: CheckoutViewModel, private val message: String) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.postError(message)
    }
}
