/*
 * Wraps the Primer headless checkout SDK behind PrimerManager and turns its listener callbacks
 * into replaying shared flows for payment methods, checkout data, errors and raw card validation.
 * initialize must succeed before submitCardData or fetchVaultData, which otherwise return a
 * failure. submitCardData builds a fresh raw data manager and submitRawData then works on that
 * same instance. cleanup drops the manager, clears both state flags and empties every replay
 * cache. The SDK-facing work runs on the io dispatcher from CalraliaDispatchers.
 */
package com.calralia.checkout.domain

import android.content.Context
import app.config.AppConfigProvider
import com.calralia.common.io.di.CalraliaDispatchers
import io.primer.android.components.PrimerHeadlessUniversalCheckout
import io.primer.android.components.PrimerHeadlessUniversalCheckoutListener
import io.primer.android.components.domain.core.models.PrimerHeadlessUniversalCheckoutPaymentMethod
import io.primer.android.components.domain.core.models.card.PrimerCardData
import io.primer.android.components.domain.error.PrimerInputValidationError
import io.primer.android.components.manager.raw.PrimerHeadlessUniversalCheckoutRawDataManager
import io.primer.android.components.manager.raw.PrimerHeadlessUniversalCheckoutRawDataManagerInterface
import io.primer.android.components.manager.raw.PrimerHeadlessUniversalCheckoutRawDataManagerListener
import io.primer.android.components.manager.vault.PrimerHeadlessUniversalCheckoutVaultManager
import io.primer.android.data.settings.PrimerDebugOptions
import io.primer.android.data.settings.PrimerPaymentMethodOptions
import io.primer.android.data.settings.PrimerSettings
import io.primer.android.data.settings.PrimerThreeDsOptions
import io.primer.android.domain.PrimerCheckoutData
import io.primer.android.domain.error.models.PrimerError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import payment.PaymentMethod
import rawdata.RawDataErrorEvent
import strings.ErrorMessageKey
import strings.StringResources
import java.util.Locale

/**
 * The SDK session, the flags and the current raw data manager live in one instance, so initialize,
 * the submits and cleanup all share that state.
 */
class PrimerManagerImpl(
    private val calraliaDispatchers: CalraliaDispatchers,
    private val applicationContext: Context,
    private val appConfigProvider: AppConfigProvider
) : PrimerManager {
    /**
     * Becomes true only after the SDK call in initialize returns, and false again in cleanup;
     * submitCardData and fetchVaultData refuse to run while it is false.
     */
    private var initialized = false
    /**
     * Holds at most one manager; each submitCardData replaces it, and cleanupRawDataManager
     * releases and clears it.
     */
    private var rawDataManager: PrimerHeadlessUniversalCheckoutRawDataManagerInterface? = null

    // region Listeners
    private val rawDataListener = object : PrimerHeadlessUniversalCheckoutRawDataManagerListener {
        // Pairs the validity flag with its error list into one RawDataErrorEvent, which is all
        // that rawDataErrorFlow carries.
        override fun k(
            isValid: Boolean,
            errors: List<PrimerInputValidationError>
        ) {
            // With DROP_OLDEST this tryEmit does not fail; a newer event replaces the stored one.
            rawDataErrorEvents.tryEmit(
                RawDataErrorEvent(
                    isValid = isValid,
                    errors = errors
                )
            )
        }
    }

    /**
     * Forwards each callback into its matching flow with non-suspending tryEmit.
     */
    private val checkoutListener = object : PrimerHeadlessUniversalCheckoutListener {
        override fun a(checkoutData: PrimerCheckoutData) {
            checkoutDataEvents.tryEmit(checkoutData)
        }

        override fun i(error: PrimerError) {
            errorEvents.tryEmit(PrimerErrorMapper.map(error.i()))
        }

        override fun c(paymentMethods: List<PrimerHeadlessUniversalCheckoutPaymentMethod>) {
            paymentMethodsEvents.tryEmit(paymentMethods)
        }

        // Both error callbacks map through PrimerErrorMapper into the same errorEvents; the
        // checkoutData passed here is discarded.
        override fun j(error: PrimerError, checkoutData: PrimerCheckoutData?) {
            errorEvents.tryEmit(PrimerErrorMapper.map(error.i()))
        }
    }

    /**
     * replay = 1 on this and the other flows gives a late collector the latest value until cleanup
     * resets the cache.
     */
    private val paymentMethodsEvents =
        MutableSharedFlow<List<PrimerHeadlessUniversalCheckoutPaymentMethod>>(replay = 1)
    override val paymentMethodsFlow: Flow<List<PrimerHeadlessUniversalCheckoutPaymentMethod>> =
        paymentMethodsEvents.asSharedFlow()

    private val checkoutDataEvents = MutableSharedFlow<PrimerCheckoutData>(replay = 1)
    override val checkoutDataFlow: Flow<PrimerCheckoutData> = checkoutDataEvents.asSharedFlow()

    private val errorEvents = MutableSharedFlow<PrimerErrorData>(replay = 1)
    override val errorFlow: Flow<PrimerErrorData> = errorEvents.asSharedFlow()

    private val rawDataErrorEvents = MutableSharedFlow<RawDataErrorEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val rawDataErrorFlow: Flow<RawDataErrorEvent> = rawDataErrorEvents.asSharedFlow()
    // endregion

    private companion object

    override fun isInitialized() = initialized
    /**
     * Within this class it is only reset, by cleanup; setting it true is left to callers.
     */
    override var isRunning: Boolean = false

    // region Lifecycle
    override fun cleanup() {
        // Releases the raw data manager before the flags drop, so no stale manager survives a
        // later initialize.
        cleanupRawDataManager()
        initialized = false
        isRunning = false

        // Emptying every replay cache stops new collectors from receiving the previous session's
        // payment methods, errors or checkout data.
        paymentMethodsEvents.resetReplayCache()
        errorEvents.resetReplayCache()
        rawDataErrorEvents.resetReplayCache()
        checkoutDataEvents.resetReplayCache()
    }

    private fun cleanupRawDataManager() {
        rawDataManager?.cleanup()
        rawDataManager = null
    }
    // endregion

    // region initialize
    override suspend fun initialize(clientToken: String) {
        // Starts with cleanup, so calling initialize again discards the old raw data manager and
        // replayed events first.
        withContext(calraliaDispatchers.io) {
            cleanup()
            val primerHeadlessUniversalCheckout = PrimerHeadlessUniversalCheckout
            primerHeadlessUniversalCheckout.current.d(true)

            // Receives the 3DS requestor URL from app config, with the 3DS sanity check and client
            // session caching both disabled, and registers checkoutListener for the callbacks.
            primerHeadlessUniversalCheckout.current.b(
                applicationContext,
                clientToken,
                PrimerSettings(
                    paymentMethodOptions = PrimerPaymentMethodOptions(
                        threeDsOptions = PrimerThreeDsOptions(
                            threeDsAppRequestorUrl = appConfigProvider.config.threeDsAppRequestorUrl
                        )
                    ),
                    debugOptions = PrimerDebugOptions(is3DSSanityCheckEnabled = false),
                    clientSessionCachingEnabled = false
                ),
                checkoutListener
            )

            // Reached only if the call above returns without throwing; otherwise the flag keeps
            // the false value cleanup gave it.
            initialized = true
        }
    }
    // endregion

    // region Card submit handlers
    override suspend fun submitCardData(
        cardNumber: String,
        expiryMonth: Int,
        expiryYear: Int,
        cvv: String,
        cardholderName: String
    ): Result<Unit> = withContext(calraliaDispatchers.io) {
        if (!initialized) {
            return@withContext Result.failure(IllegalStateException("SDK not initialized."))
        }

        // The previous manager is released before a new one is created for this card.
        cleanupRawDataManager()

        rawDataManager =
            PrimerHeadlessUniversalCheckoutRawDataManager.newInstance(PaymentMethod.Card.type)
        // rawDataListener is passed to the new manager, and its k callback is what feeds
        // rawDataErrorFlow.
        rawDataManager?.a(rawDataListener)

        val manager = rawDataManager
            ?: return@withContext Result.failure(
                IllegalStateException(StringResources.errorMessage(ErrorMessageKey.GENERIC))
            )

        // Two-digit years are taken as 20xx
        val normalizedYear = if (expiryYear < 100) 2000 + expiryYear else expiryYear
        // For example month 3 with year 27 becomes 2027 and formats as "03/2027"; Locale.US keeps
        // the digits ASCII.
        val expiryDate = "%02d/%04d".format(Locale.US, expiryMonth, normalizedYear)
        val cardData = PrimerCardData(
            cardNumber,
            expiryDate,
            cvv,
            cardholderName
        )

        manager.m(cardData)
        // This success carries no validation outcome; validity reaches callers only through
        // rawDataErrorFlow.
        Result.success(Unit)
    }

    override suspend fun submitRawData(): Result<Unit> = withContext(calraliaDispatchers.io) {
        // Works on the manager left by the latest submitCardData; with none, or after cleanup, it
        // returns the generic failure.
        val manager = rawDataManager
            ?: return@withContext Result.failure(
                IllegalStateException(StringResources.errorMessage(ErrorMessageKey.GENERIC))
            )
        // runCatching turns an exception from this call into a failed Result.
        runCatching { manager.l() }
    }

    override fun clearRawDataErrors() {
        // Clears only the raw data replay cache; the other flows keep their last value.
        rawDataErrorEvents.resetReplayCache()
    }
    // endregion


    // region Savedcards
    override suspend fun fetchVaultData(clientToken: String): Result<Unit> = withContext(calraliaDispatchers.io) {
        if (!initialized) {
            return@withContext Result.failure(IllegalStateException("SDK not initialized."))
        }

        // The vault manager is local and is not kept between calls.
        val vaultManager = PrimerHeadlessUniversalCheckoutVaultManager.newInstance()
        // A failed Result from d is returned unchanged before c runs.
        vaultManager.d().getOrElse { return@withContext Result.failure(it) }
        // The Result from c is the function's own result.
        vaultManager.c(clientToken)
    }
    // endregion
}
