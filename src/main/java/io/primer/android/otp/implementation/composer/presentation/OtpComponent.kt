/*
 * Drives a one-time-passcode payment. It takes passcode data from the caller, validates it,
 * tokenizes it, hands the token to the payment delegate, and polls an asynchronous status source
 * so the payment can resume. start must run first, because it stores the session intent and method
 * type and subscribes to polling-start events. updateCollectedData caches the latest data, which
 * tokenize later reads. Tokenization and polling failures go to the payment delegate's error
 * handler, while cancellation is rethrown.
 */
package io.primer.android.otp.implementation.composer.presentation

import io.primer.android.PrimerSessionIntent
import io.primer.android.components.domain.error.PrimerInputValidationError
import io.primer.android.components.domain.inputs.models.PrimerInputElementType
import io.primer.android.core.domain.BaseFlowInteractor
import io.primer.android.errors.domain.ErrorMapperRegistry
import io.primer.android.errors.extensions.handleFailure
import io.primer.android.errors.utils.requireNotNullCheck
import io.primer.android.otp.PrimerOtpData
import io.primer.android.otp.implementation.errors.data.exception.OtpIllegalValueKey
import io.primer.android.otp.implementation.payment.delegate.OtpPaymentDelegate
import io.primer.android.otp.implementation.tokenization.presentation.OtpTokenizationDelegate
import io.primer.android.otp.implementation.tokenization.presentation.composable.OtpTokenizationInputable
import io.primer.android.paymentmethods.CollectableDataValidator
import io.primer.android.paymentmethods.analytics.delegate.PaymentMethodSdkAnalyticsEventLoggingDelegate
import io.primer.android.paymentmethods.core.composer.RawDataPaymentMethodComponent
import io.primer.android.payments.core.helpers.PollingStartHandler
import io.primer.android.payments.core.status.domain.model.AsyncStatusParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import kotlin.properties.Delegates

internal class OtpComponent(
    private val tokenizationDelegate: OtpTokenizationDelegate,
    private val pollingInteractor: BaseFlowInteractor,
    private val paymentDelegate: OtpPaymentDelegate,
    private val pollingStartHandler: PollingStartHandler,
    private val collectableDataValidator: CollectableDataValidator<PrimerOtpData>,
    private val errorMapperRegistry: ErrorMapperRegistry,
    private val sdkAnalyticsEventLoggingDelegate: PaymentMethodSdkAnalyticsEventLoggingDelegate
) : RawDataPaymentMethodComponent<PrimerOtpData>() {
    /**
     * Reading either notNull property before start has assigned it throws IllegalStateException.
     * updateCollectedData reads paymentMethodType directly on the calling thread, so it throws
     * there; inside launchTokenization the read falls within runCatching and reaches handleError
     * instead.
     */
    private var primerSessionIntent: PrimerSessionIntent by Delegates.notNull()
    private var paymentMethodType: String by Delegates.notNull()

    /**
     * This flow has no replay or buffer, so validation results emitted while nobody collects
     * validationErrorsFlow are dropped.
     */
    private val validationErrors: MutableSharedFlow<List<PrimerInputValidationError>> = MutableSharedFlow()
    override val validationErrorsFlow: Flow<List<PrimerInputValidationError>> = validationErrors

    /**
     * Both dataFlow and actionFlow are empty, so this component never emits data or actions
     * through them.
     */
    override val dataFlow: Flow<PrimerOtpData> = emptyFlow()
    /**
     * replay = 1 keeps only the most recent data. Tokenization reads replayCache instead of
     * collecting, so it gets the last emitted value without suspending.
     */
    private val collectedData: MutableSharedFlow<PrimerOtpData> = MutableSharedFlow(replay = 1)

    override val actionFlow: Flow<OneTimePasscodeAction> = emptyFlow()

    fun startPolling(url: String, paymentMethodType: String) =
        scope.launch {
            val result: Result<Unit> =
                runCatching {
                    // Each status the interactor emits is turned into a handleAsyncStatus call
                    // with its resume token. Errors inside the flow are caught and sent to
                    // handleError, and collect() drives the flow until it completes.
                    pollingInteractor(
                        AsyncStatusParams(url, paymentMethodType)
                    ).map {
                        paymentDelegate.handleAsyncStatus(it.resumeToken)
                    }.catch {
                        paymentDelegate.handleError(it)
                    }.collect()
                }
            // runCatching also catches errors thrown outside the flow's catch operator, including
            // cancellation. Those are passed to handleFailure with handleError as its callback.
            result.handleFailure(paymentMethodType) {
                paymentDelegate.handleError(it)
            }
        }

    private fun launchTokenization() =
        scope.launch {
            val result =
                runCatching {
                    // The cache holds at most one item, so firstOrNull yields the latest data, or
                    // null if nothing has been emitted yet. A null fails requireNotNullCheck under
                    // the OTP_DATA key and ends in handleError.
                    val otpData = collectedData.replayCache.firstOrNull().requireNotNullCheck(OtpIllegalValueKey.OTP_DATA)
                    val tokenData =
                        tokenizationDelegate.tokenize(
                            OtpTokenizationInputable(otpData, paymentMethodType, primerSessionIntent)
                        ).getOrThrow()
                    // Both getOrThrow calls turn a failed Result into an exception inside
                    // runCatching. Either step's failure therefore reaches the single handleError
                    // below.
                    paymentDelegate.handleTokenData(tokenData, primerSessionIntent).getOrThrow()
                }
            result.onFailure { error ->
                // cancellation is passed on instead of being reported as a payment error
                if (error is CancellationException) throw error
                paymentDelegate.handleError(error)
            }
        }

    private fun validateRawData(data: PrimerOtpData) =
        scope.launch {
            runCatching {
                // validate returns a Result. On success every entry is mapped to an OTP_CODE
                // error, and an empty list is still emitted. On failure the exception is mapped
                // into a single-entry list.
                collectableDataValidator.validate(data).fold(
                    onSuccess = { validationErrorList ->
                        validationErrors.emit(validationErrorList.map { validationError ->
                            PrimerInputValidationError(
                                errorId = validationError.errorId,
                                message = validationError.description,
                                inputElementType = PrimerInputElementType.OTP_CODE
                            )
                        })
                    },
                    onFailure = {
                        val primerError = errorMapperRegistry.map(it)
                        validationErrors.emit(
                            listOf(
                                PrimerInputValidationError(
                                    errorId = primerError.errorId,
                                    message = primerError.description,
                                    inputElementType = PrimerInputElementType.OTP_CODE
                                )
                            )
                        )
                    }
                )
            }.onFailure {
                // other failures are ignored, cancellation is passed on
                if (it is CancellationException) throw it
            }
        }

    private fun logSdkAnalyticsEvent(
        methodName: String,
        paymentMethodType: String,
        keyData: Map<String, String>
    ) = scope.launch {
        // Logging runs in its own coroutine, so it neither delays nor fails the caller.
        sdkAnalyticsEventLoggingDelegate.logEvent(methodName, paymentMethodType, keyData)
    }

    override fun start(
        paymentMethodType: String,
        sessionIntent: PrimerSessionIntent
    ) {
        this.paymentMethodType = paymentMethodType
        this.primerSessionIntent = sessionIntent
        scope.launch {
            // Each polling-start event launches a separate job in scope through startPolling.
            pollingStartHandler.pollingStartFlow().collectLatest {
                startPolling(url = it.url, paymentMethodType = it.paymentMethodType)
            }
        }
    }

    override fun tokenize() {
        launchTokenization()
    }

    override fun updateCollectedData(data: PrimerOtpData) {
        // filterValues drops the entry when paymentMethodType is blank, leaving keyData empty.
        logSdkAnalyticsEvent(
            methodName = "PrimerHeadlessUniversalCheckoutRawDataManager.setRawData",
            paymentMethodType = paymentMethodType,
            keyData = mapOf(
                "paymentMethodType" to paymentMethodType
            ).filterValues { it.isNotBlank() }
        )
        // Storing the data and validating it run in separate coroutines, so neither waits for the
        // other.
        scope.launch {
            collectedData.emit(data)
        }
        validateRawData(data)
    }
}
