/*
 * Drives a KYC flow through repository calls and reports each stage through LiveData events.
 * createTransaction must succeed first, because it stores the transaction that the status check
 * later reads for its id. Both calls post loading before they start and completion when they end,
 * and a failure also posts the repository message and finished. Every value is posted, so
 * observers receive it later on the main thread.
 */
package com.calralia.ui.kyc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.shared.model.KycTransaction
import com.calralia.shared.model.KycTransactionRequest
import com.calralia.shared.model.Status
import data.SeeMoreRepository
import event.ErrorEvent
import kotlinx.coroutines.launch

class KycProcessViewModel(
    val repository: SeeMoreRepository
) : ViewModel() {

    /**
     * This is sent as the request's session id, and it may still be null when createTransaction
     * runs.
     */
    var sessionId: String? = null

    val loading = MutableLiveData<ErrorEvent<*>>()
    val completion = MutableLiveData<ErrorEvent<*>>()
    val successMessage = MutableLiveData<ErrorEvent<*>>()
    val errorMessage = MutableLiveData<ErrorEvent<*>>()
    val token = MutableLiveData<ErrorEvent<*>>()
    val transaction = MutableLiveData<ErrorEvent<*>>()
    val fetchCompleted = MutableLiveData<ErrorEvent<*>>()
    val finished = MutableLiveData<ErrorEvent<*>>()

    /**
     * A loading event is queued as soon as the view model exists, before any call.
     */
    init {
        loading.postValue(ErrorEvent(Unit))
    }

    fun checkTransactionStatus() {
        fetchTransactionStatus()
    }

    private fun fetchTransactionStatus() {
        (transaction.value?.peek() as KycTransaction?)?.transactionId?.let {
            loading.postValue(ErrorEvent(Unit))

            viewModelScope.launch {
                val response = repository.getTransactionStatus(it)
                // A null response has no status and takes the else branch, whose error message is
                // then null too.
                when (response?.status) {
                    Status.SUCCESS -> {
                        fetchCompleted.postValue(ErrorEvent(Unit))

                        // A missing or empty message posts no success message.
                        response.data?.message?.let { message ->
                            if (message.isNotEmpty()) {
                                successMessage.postValue(ErrorEvent(message))
                            }
                        }
                    }

                    else -> {
                        completion.postValue(ErrorEvent(Unit))
                        errorMessage.postValue(ErrorEvent(response?.message))
                        finished.postValue(ErrorEvent(Unit))
                    }
                }

                // This runs after either branch, so a failure posts completion twice.
                completion.postValue(ErrorEvent(Unit))
            }
        }
    }

    fun createTransaction() {
        loading.postValue(ErrorEvent(Unit))

        viewModelScope.launch {
            val response = repository.createTransaction(
                KycTransactionRequest(sessionId)
            )
            when (response?.status) {
                Status.SUCCESS -> {
                    // The whole transaction is kept for the later status check, and its token is
                    // posted separately.
                    transaction.postValue(ErrorEvent(response.data))
                    token.postValue(ErrorEvent(response.data?.token))
                }

                else -> {
                    completion.postValue(ErrorEvent(Unit))
                    errorMessage.postValue(ErrorEvent(response?.message))
                    finished.postValue(ErrorEvent(Unit))
                }
            }

            completion.postValue(ErrorEvent(Unit))
        }
    }
}
