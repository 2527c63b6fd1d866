/*
 * Runs the loyalty screen's state. onIntent starts coroutines that call the transactions or
 * voucher use case. State changes are sent as LoyaltyAction values through emitRight and applied
 * by transform, while one-off presenter events such as redemption notices and errors go out
 * through emitLeft. Each operation sets loading to true when it starts and back to false when it
 * ends; a redemption does this on both the success and the failure path.
 */
package zenvedex.presentation

import androidx.lifecycle.viewModelScope
import app.calralia.data.GetZenvedexTransactionsUseCase
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.referral2.GetVoucherUseCase
import app.referral2.RedeemRequest
import app.sdk.delegate.SdkApi
import app.viewmodel.FlowViewModel
import arrow.core.Either
import com.calralia.sdk.model.RewardSource
import com.calralia.sdk.model.Voucher
import kotlinx.coroutines.launch
import result.ApiError
import mapper.ErrorMapper

/**
 * The initial state has an empty history and is not loading.
 */
internal class VoucherViewModel(
    private val getZenvedexTransactionsUseCase: GetZenvedexTransactionsUseCase,
    private val eventManager: EventTracker,
    private val sdk: SdkApi,
    private val voucherUseCase: GetVoucherUseCase
) : FlowViewModel<LoyaltyModel, LoyaltyAction, LorneZoPresenter>(LoyaltyModel(emptyList(), false)) {

    /**
     * Each action copies the state and replaces a single field, so SetLoading leaves the history
     * untouched and UpdateZenvedexHistory leaves the loading flag untouched.
     */
    override fun transform(
        state: LoyaltyModel,
        mutation: LoyaltyAction
    ): LoyaltyModel {
        fun handleMutation() = when (mutation) {
            is LoyaltyAction.SetLoading -> state.copy(isLoading = mutation.isLoading)
            is LoyaltyAction.UpdateZenvedexHistory -> state.copy(
                zenvedexTransactionHistory = mutation.history
            )
        }
        return handleMutation()
    }

    fun onIntent(intent: Coupon) {
        fun handleIntent() = when (intent) {
            is Coupon.LoadZenvedexTransactions -> loadZenvedexTransactions()
            is Coupon.RedeemVoucher -> redeemVoucher(intent.code)
        }
        handleIntent()
    }

    private fun loadZenvedexTransactions() {
        fun initiateLoadTransactions() {
            // Loading is raised before the coroutine starts, so the UI shows it at once.
            emitRight(LoyaltyAction.SetLoading(true))
            viewModelScope.launch {
                val transactions = getZenvedexTransactionsUseCase.load()
                fun handleTransactions() {
                    if (transactions.isNotEmpty()) {
                        emitRight(LoyaltyAction.UpdateZenvedexHistory(transactions))
                    } else {
                        emitRight(LoyaltyAction.UpdateZenvedexHistory(emptyList()))
                    }
                }
                handleTransactions()
                // Loading is cleared only after the history update, so the list is in place when
                // loading ends.
                emitRight(LoyaltyAction.SetLoading(false))
            }
        }
        initiateLoadTransactions()
    }

    private fun redeemVoucher(code: String) {
        fun performRedemption() {
            emitRight(LoyaltyAction.SetLoading(true))
            viewModelScope.launch {
                // The request pairs a fixed identifier string with the user's code. The Either
                // result holds the redeemed Voucher on Right and an ApiError on Left.
                val result = voucherUseCase.redeem(
                    redeemRequest = RedeemRequest.VoucherCode("X-Support-Sim-Voucher", code)
                )
                when (result) {
                    is Either.Right -> handleVoucherResult(result.value)
                    is Either.Left -> showFailure(result.value)
                }
            }
        }
        performRedemption()
    }

    private suspend fun handleVoucherResult(voucher: Voucher) {
        // The suspend steps run in order: refresh the account, reload the history, send the
        // presenter event, then clear loading. The redemption notice therefore comes after the new
        // history.
        suspend fun processVoucherResult() {
            sdk.refreshAccount()
            fetchZenvedexTransactions()
            dispatchVoucherStatus(voucher)
            emitRight(LoyaltyAction.SetLoading(false))
        }
        processVoucherResult()
    }

    private fun dispatchVoucherStatus(voucher: Voucher) {
        fun dispatch() {
            // Only ZenveDex redemptions are tracked; referral or unknown types emit nothing
            when (voucher.voucherType) {
                RewardSource.ZENVEDEX -> {
                    // For a ZenveDex voucher, the presenter event is sent before the analytics
                    // property is set.
                    emitLeft(LorneZoPresenter.ZenvedexVoucherRedeemed(voucher))
                    trackRedeemedZenveDex(voucher)
                }
                RewardSource.SIM -> emitLeft(LorneZoPresenter.SimVoucherRedeemed(voucher))
                else -> Unit
            }
        }
        dispatch()
    }

    private suspend fun fetchZenvedexTransactions() {
        suspend fun fetch() {
            // The loaded list is emitted as it is, even when empty. Loading is not touched here,
            // because handleVoucherResult clears it afterwards.
            val transactions = getZenvedexTransactionsUseCase.load()
            emitRight(LoyaltyAction.UpdateZenvedexHistory(transactions))
        }
        fetch()
    }

    private fun trackRedeemedZenveDex(voucher: Voucher) {
        fun track() {
            // The whole voucher object is stored as a user property, not an event, under the
            // redeemed-ZenveDex name.
            eventManager.setUserProperty(
                AnalyticsEvent(
                    EventName.redeemedZenveDexVoucher,
                    params = mapOf(
                        "voucher" to voucher
                    )
                )
            )
        }
        track()
    }

    private fun showFailure(apiError: ApiError) {
        fun showError() {
            // The ApiError is turned into a message by ErrorMapper. The error event is sent before
            // loading is cleared.
            emitLeft(LorneZoPresenter.ShowError(ErrorMapper.errorMessage(apiError)))
            emitRight(LoyaltyAction.SetLoading(false))
        }
        showError()
    }
}
