/*
 * Keeps the loaded transactions in a state flow and signals an empty load through a one-shot
 * LiveData event. Loads happen on request and after each successful redeem. Redeeming calls
 * postSuccess, then the voucher use case. On failure it shows the error text. On success it
 * refreshes the account and the transactions, then routes the voucher by reward source: ZENVEDEX
 * to LiveData plus analytics, SIM to a shared flow. Both branches end by hiding loading.
 */
package com.calralia.loyalty.presentation

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName as AnalyticsEventValues
import app.analytics8.EventTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import app.base.StateViewModel
import com.calralia.designsystem.learnmore.LearnMoreIDs
import com.calralia.sdk.model.RewardSource
import com.calralia.sdk.model.Voucher
import com.calralia.sdk.model.Zenvedex
import app.calralia.data.GetZenvedexTransactionsUseCase
import errors.errorMessage
import com.calvania.calralia.shared.model.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import learnmore.LearnMoreItem
import app.localization.LocaleHolder
import app.localization.getLoyaltyTermsQuestion
import app.referral2.GetVoucherUseCase
import app.referral2.RedeemRequest
import app.sdk.delegate.CalraliaApi

/**
 * Loads ZenveDex transactions and redeems voucher codes, reporting results through flows and
 * one-shot LiveData events.
 */
class ZenvedexTransactionsViewModel(
    private val getZenvedexTransactionsUseCase: GetZenvedexTransactionsUseCase,
    private val eventManager: EventTracker,
    private val sdk: CalraliaApi,
    private val voucherUseCase: GetVoucherUseCase,
) : StateViewModel() {
    private val transactionsState = MutableStateFlow<List<Zenvedex>>(emptyList())
    /**
     * With WhileSubscribed, sharing stops when there are no collectors, and collectors see an
     * empty list until the first load.
     */
    val transactions: StateFlow<List<Zenvedex>> =
        transactionsState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    private val emptyLiveData = MutableLiveData<Event<Unit>>()
    private val successLiveData = MutableLiveData<Event<Voucher>>()
    /**
     * With no replay or buffer, emit suspends until current subscribers receive the voucher, and a
     * voucher emitted with none is dropped.
     */
    private val voucherRedeemedFlow = MutableSharedFlow<Voucher>()
    val voucherRedeemedEvents: SharedFlow<Voucher> = voucherRedeemedFlow

    /**
     * An empty result clears the list and posts a fresh empty event on every such load, not just
     * the first.
     */
    private suspend fun loadTransactions() {
        val transactions = getZenvedexTransactionsUseCase.load()
        if (transactions.isNotEmpty()) {
            transactionsState.update { transactions }
        } else {
            transactionsState.update { emptyList() }
            // postValue delivers on the main thread; if two posts land before delivery, only the
            // last is seen.
            emptyLiveData.postValue(Event(Unit))
        }
    }

    private fun sendRedeemedEvent(voucher: Voucher) {
        val data = mapOf("voucher" to voucher)
        // The whole voucher object is the map value under the key voucher.
        eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventValues.redeemedZenveDexVoucher, data))
    }

    /**
     * Each call starts its own coroutine and none cancels another, so the load that finishes last
     * sets the list.
     */
    fun refreshTransactions() {
        viewModelScope.launch {
            loadTransactions()
        }
    }

    /**
     * The order is fixed. The first two entries have blank text and a link. The third takes its
     * label from LocaleHolder, allows three lines and has no link.
     */
    fun getLearnMoreItems(): List<LearnMoreItem> = listOf(
        LearnMoreItem(
            id = LearnMoreIDs.WHAT_IS_ZENVEDEX.id,
            label = "",
            description = "",
            hasLink = true,
        ),
        LearnMoreItem(
            id = LearnMoreIDs.HOW_TO_EARN.id,
            label = "",
            description = "",
            hasLink = true,
        ),
        LearnMoreItem(
            id = LearnMoreIDs.LOYALTY_TERMS.id,
            label = LocaleHolder.getLoyaltyTermsQuestion(),
            maxLines = 3,
            hasLink = false,
        ),
    )

    /**
     * Returns the mutable instance itself, so callers can post to it too.
     */
    fun getSuccessLiveData(): MutableLiveData<Event<Voucher>> = successLiveData

    fun getEmptyLiveData(): MutableLiveData<Event<Unit>> = emptyLiveData

    fun redeemVoucher(code: String) {
        postSuccess()
        viewModelScope.launch {
            // The code is passed as given, with a fixed message string and no validation.
            val either = voucherUseCase.redeem(RedeemRequest.VoucherCode(message = "X-Support-Sim-Voucher", voucherCode = code))
            when (either) {
                is Either.Left -> {
                    val failure = either.value
                    // On failure nothing is reloaded and no event is posted.
                    postTitle(errorMessage(failure))
                    hideLoading()
                }
                is Either.Right -> {
                    val voucher = either.value
                    // The account refresh and reload finish before the type check, so every
                    // success path sees refreshed data.
                    sdk.refreshAccount()
                    loadTransactions()
                    // REFERRAL and null vouchers get no extra UI or analytics; only ZENVEDEX and
                    // SIM vouchers notify the screen.
                    when (voucher.voucherType) {
                        RewardSource.REFERRAL,
                        null,
                        -> Unit
                        RewardSource.ZENVEDEX -> {
                            successLiveData.postValue(Event(voucher))
                            sendRedeemedEvent(voucher)
                            // ZENVEDEX redeems load transactions a second time, after the success
                            // event and analytics.
                            loadTransactions()
                        }
                        // This emit may suspend until SIM collectors receive the voucher, which
                        // delays hideLoading below.
                        RewardSource.SIM -> voucherRedeemedFlow.emit(voucher)
                    }
                    // Reached for every voucher type, including REFERRAL and null.
                    hideLoading()
                }
            }
        }
    }
}
