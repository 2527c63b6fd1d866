/*
 * Runs an identity verification session from start to finish and reports each step to the UI and
 * to analytics. startKyc asks the SDK to open a session from optional package, order and
 * destination values, stores the returned transaction, then looks up the package and sends a
 * started event. finishKyc asks for the session status by the stored transaction id and sends a
 * completed event. Results reach observers as one-shot Event values in LiveData: loading before a
 * request, then finished, and either success with status or error with failure. kycSession and
 * selectedPackage are set by startKyc, so finishKyc requests no status until a session has
 * started.
 */
package com.calralia.kyc.presentation.process

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.mobilytics.event.knowyourclient.KycCompletedEvent
import com.calralia.mobilytics.event.knowyourclient.KycStartedEvent
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage
import arrow.core.raise.recover
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.KycTransaction
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.TransactionRequest
import dispatch.CardsDispatcher
import ekyc.toEKyc
import eb.toAnalyticsEkycProvider
import errors.errorMessage
import com.calvania.calralia.shared.model.Event
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import kotlinx.coroutines.launch
import analytics.Mobilytics
import app.analytics4.packageCoverage
import app.analytics4.statusOf
import result.ApiError
import app.sdk.delegate.CalraliaApi
import timber.log.Timber
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker

class KycProcessViewModel(
    private val calraliaSDK: CalraliaApi,
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker
) : ViewModel() {

    /**
     * Posted from init and again when startKyc begins, so observers can get it twice before the
     * first result.
     */
    val loading: MutableLiveData<Event<Any>> = MutableLiveData()
    val finished: MutableLiveData<Event<Any>> = MutableLiveData()
    /**
     * Receives the status field of a successful status lookup, which may be null.
     */
    val status: MutableLiveData<Event<Any?>> = MutableLiveData()
    val error: MutableLiveData<Event<String>> = MutableLiveData()
    val sessionResult: MutableLiveData<Event<KycTransaction>> = MutableLiveData()
    val success: MutableLiveData<Event<Any>> = MutableLiveData()
    val failure: MutableLiveData<Event<Any>> = MutableLiveData()

    /**
     * Stays null when no package id was given or the lookup raised an ApiError; the completed
     * event is built from it as it stands.
     */
    private var selectedPackage: Package? = null
    /**
     * Set only when startKyc gets content back; the status lookup and both analytics events read
     * its transactionId.
     */
    private var kycSession: KycTransaction? = null

    init {
        loading.postValue(Event(Unit))
    }

    /**
     * The Mobilytics event is sent only when a transaction id exists, otherwise an error is
     * logged, but the user property is set in every case, with null map values for whatever is
     * missing.
     */
    private fun sendCompletedEvent(selectedPackage: Package?) {
        val kycSessionId = kycSession?.transactionId
        val kycProvider = kycSession?.kycProvider?.toAnalyticsEkycProvider()
        (kycSessionId ?: run {
            Timber.e("LogKycCompletedEvent failed: kycSessionId is null")
            null
        })?.let {
            val properties = KycCompletedEvent.Params(
                kycSessionId = it,
                kycProvider = kycProvider,
                kycType = toEKyc(selectedPackage),
                locationCoverage = selectedPackage?.packageCoverage()?.let { LocationCoverage.valueOf(it.name) },
                country = selectedPackage?.operator
                    ?.run { region?.slug ?: country.firstOrNull()?.title },
                esimType = selectedPackage?.statusOf()?.let { EsimType.valueOf(it.name) },
                details = selectedPackage?.title,
                esimTotalDataMB = selectedPackage?.amount ?: 0,
                esimValidity = selectedPackage?.validity,
                value = selectedPackage?.price?.amount?.toDoubleOrNull() ?: 0.0,
            )

            mobilytics.track(KycCompletedEvent(properties))
        }

        val data = mapOf(
            "package" to selectedPackage,
            "ekyc_provider" to kycProvider,
            "transaction_id" to kycSessionId
        )
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.EKYC_FLOW_COMPLETED,
                params = data
            )
        )
    }

    private fun sendStartedEvent(selectedPackage: Package?) {
        val kycSessionId = kycSession?.transactionId
        // Here the conversion is called on a possibly null provider, while the completed event
        // skips the call when the provider is null.
        val kycProvider = kycSession?.kycProvider.toAnalyticsEkycProvider()
        (kycSessionId ?: run {
            Timber.e("LogKycStartedEvent failed kycSessionId: is null")
            null
        })?.let {
            val properties = KycStartedEvent.Params(
                kycSessionId = it,
                kycProvider = kycProvider,
                kycType = toEKyc(selectedPackage),
                locationCoverage = selectedPackage?.packageCoverage()?.let { LocationCoverage.valueOf(it.name) },
                country = selectedPackage?.operator
                    ?.run { region?.slug ?: country.firstOrNull()?.title },
                esimType = selectedPackage?.statusOf()?.let { EsimType.valueOf(it.name) },
                details = selectedPackage?.title,
                esimTotalDataMB = selectedPackage?.amount ?: 0,
                esimValidity = selectedPackage?.validity,
                value = selectedPackage?.price?.amount?.toDoubleOrNull() ?: 0.0,
            )

            mobilytics.track(KycStartedEvent(properties))
        }

        val data = mapOf(
            "package" to selectedPackage,
            "ekyc_provider" to kycProvider,
            "transaction_id" to kycSessionId
        )
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.EKYC_FLOW_STARTED,
                params = data
            )
        )
    }

    /**
     * With a null id the started event goes out at once with no package, and selectedPackage keeps
     * its current value.
     */
    private suspend fun loadPackage(packageId: String?) {
        packageId ?: run {
            sendStartedEvent(selectedPackage = null)
            return
        }

        // A failed lookup leaves the package unset instead of failing the flow
        selectedPackage = recover({
            ConfiguredRaiser(this, CardsDispatcher).bind(
                calraliaSDK.getPackage(
                    PackageIdRequest(
                        packageId = packageId
                    )
                )
            )
        }) { _: ApiError -> null }

        // Sent after the lookup, so the event carries package details whenever the lookup
        // succeeded.
        sendStartedEvent(selectedPackage = selectedPackage)
    }

    private fun loadKycSession() {
        // Without a started session this returns before posting loading, so observers get no
        // signal at all.
        val kycSessionId = kycSession?.transactionId ?: return

        loading.postValue(Event(Unit))

        viewModelScope.launch {
            when (val result = calraliaSDK.getKycSessionStatus(
                TransactionRequest(
                    transactionId = kycSessionId
                )
            )) {
                // Idle posts nothing, so a preceding loading signal is never followed by finished.
                FetchState.Idle -> Unit
                is FetchState.Content -> {
                    success.postValue(Event(Unit))

                    status.postValue(Event(result.value.status))

                    finished.postValue(Event(Unit))
                }

                is FetchState.Error -> {
                    // On failure, finished is posted before the message, then failure, so the
                    // loading state ends before the error is shown.
                    finished.postValue(Event(Unit))

                    error.postValue(Event(errorMessage(result.error)))

                    failure.postValue(Event(Unit))
                }
            }
        }
    }

    /**
     * The status request runs in a coroutine, so the completed event is sent before the status
     * result arrives and does not depend on it.
     */
    fun finishKyc() {
        loadKycSession()
        sendCompletedEvent(selectedPackage)
    }

    /**
     * Each null argument is passed to the SDK as a null request rather than being left out.
     */
    fun startKyc(packageId: String?, orderId: Int?, destination: String?) {
        loading.postValue(Event(Unit))

        viewModelScope.launch {
            when (val result = calraliaSDK.startKycSession(
                packageId?.let { PackageIdRequest(packageId = it) },
                orderId?.let { OrderIdRequest(orderId = it) },
                destination?.let {
                    DestinationRequest(
                        destination = it
                    )
                },
            )) {
                FetchState.Idle -> Unit
                is FetchState.Content -> {
                    val kycSession = result.value
                    // The session must be stored before loadPackage, because the started event
                    // reads its transactionId.
                    this@KycProcessViewModel.kycSession = kycSession
                    sessionResult.postValue(Event(kycSession))
                    finished.postValue(Event(Unit))

                    // Runs in the same coroutine after finished is posted, so observers see the
                    // end of loading before the package lookup completes.
                    loadPackage(packageId)
                }

                is FetchState.Error -> {
                    finished.postValue(Event(Unit))

                    error.postValue(Event(errorMessage(result.error)))

                    failure.postValue(Event(Unit))
                }
            }
        }
    }
}
