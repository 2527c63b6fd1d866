/*
 * Reads the error message from the saved navigation arguments, using an empty string when it is
 * null, and emits it once when the view model is created.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SecureCheckoutViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    private val sourceText = PaymentFailedFragmentArgs.fromSavedStateHandle(savedStateHandle).errorMessage.orEmpty()

    /**
     * Replay of one keeps that message for collectors that subscribe after init has run.
     */
    private val mutableEvents = MutableSharedFlow<String>(1)

    val events: SharedFlow<String> = mutableEvents

    init {
        viewModelScope.launch {
            mutableEvents.emit(sourceText)
        }
    }
}
