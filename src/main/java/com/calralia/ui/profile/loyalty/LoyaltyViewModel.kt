/*
 * Backs a loyalty screen: it exposes a transaction list, a fixed set of learn-more entries and
 * voucher redemption. Redeeming runs on the IO dispatcher. On success it marks cached user entries
 * stale, refreshes the user through the SDK and reloads transactions, then routes the voucher by
 * type to a LiveData and analytics event or to a shared flow. Transactions from the use case
 * replace the state flow only when non-empty. An empty result is signalled through
 * transactionsLiveData instead.
 */
package com.calralia.ui.profile.loyalty

import zenvedex.GetZenvedexTransactionsUseCase
import analytics.Event
import analytics.EventManager
import analytics.EventName
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import arrow.core.raise.recover
import base.BaseViewModel
import cachekey.CacheKey
import cachekey.CacheNamespace
import cachestore.CacheStore
import com.calralia.auth.data.model.VoucherEntity
import com.calralia.model.User
import com.calralia.sdk.sdk.CalraliaSDK
import com.calralia.shared.model.LearnMore
import com.calralia.shared.model.LearnMoreIDs
import com.calralia.shared.model.Status
import dispatchers.AiraloDispatchers
import events.ErrorEvent
import featureflags.FeatureFlag
import featureflags.FeatureFlagUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import seemore.SeeMoreRepository
import serializer.CacheSerializer
import strings.KycStatusStrings
import strings.loyaltyTermsTitle
import variant.CacheVariant

class LoyaltyViewModel(
    val repository: SeeMoreRepository,
    private val getZenvedexTransactionsUseCase: GetZenvedexTransactionsUseCase,
    private val calraliaDispatchers: AiraloDispatchers,
    private val eventManager: EventManager,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val sdk: CalraliaSDK,
) : BaseViewModel() {
    private val _transactions = MutableStateFlow<List<Transactions>>(emptyList())
    /**
     * Re-shares the state flow while collectors are subscribed, starting from an empty list until
     * the first value arrives.
     */
    val transactions = _transactions.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = emptyList()
    )

    /**
     * Built anew on every access. The first two entries are placeholders with empty text, and only
     * the terms entry carries a title.
     */
    val learnMoreItems: List<LearnMore>
        get() = listOf(
            LearnMore(LearnMoreIDs.WHAT_IS_ZENVEDEX.id, "", "", isPlaceholder = true),
            LearnMore(LearnMoreIDs.HOW_TO_EARN.id, "", "", isPlaceholder = true),
            LearnMore(
                id = LearnMoreIDs.LOYALTY_TERMS.id,
                item = KycStatusStrings.loyaltyTermsTitle(),
                type = 3,
                isPlaceholder = false
            ),
        )

    val transactionsLiveData = MutableLiveData<ErrorEvent>()
    val voucherLiveData = MutableLiveData<ErrorEvent>()

    /**
     * There is no replay, so a sim voucher emitted while nothing collects is dropped.
     */
    private val _redeemEvents = MutableSharedFlow<VoucherEntity>()
    val redeemEventFlow: SharedFlow<VoucherEntity> = _redeemEvents

    fun isZenvedexReferralBannerShown(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.ZenvedexReferralBannerShow)

    fun redeemVaucher(code: String) {
        // Clears earlier errors first so a new failure is not shown next to a stale one.
        clearErrors()
        viewModelScope.launch(calraliaDispatchers.io()) {
            val result = repository.redeemVoucher(code)
            when (result.status) {
                Status.SUCCESS -> {
                    // Reset the cache timestamp of the stored user entries
                    recover({
                        // Marks the variant-true user entry as outdated. The empty fallback
                        // swallows any raised failure, so redemption continues even if the cache
                        // write fails.
                        CacheStore(this, CacheSerializer).setUpdatedAt(
                            CacheNamespace(),
                            CacheKey(CacheVariant(true).toString(), User::class.qualifiedName.toString()),
                            Instant.DISTANT_PAST
                        )
                    }) { }
                }

                // Any status other than SUCCESS counts as a failure, and returning here skips the
                // cache reset, user refresh and reload below.
                Status.ERROR, Status.LOADING, Status.REDIRECT -> {
                    showError(result.message)
                    hideProgress()

                    return@launch
                }
            }

            recover({
                // This is reached only after SUCCESS. Together with the write above, it marks both
                // cache variants of the user entry as outdated.
                CacheStore(this, CacheSerializer).setUpdatedAt(
                    CacheNamespace(),
                    CacheKey(CacheVariant(false).toString(), User::class.qualifiedName.toString()),
                    Instant.DISTANT_PAST
                )
            }) { }
            // Runs after the cache timestamps are reset, so the refresh does not fall back on the
            // cached user.
            sdk.refreshUser()
            fetchTransactions()

            // Only "zenvedex" and "sim" vouchers produce output; any other type, or missing data,
            // just ends with hideProgress.
            when (result.data?.type) {
                "zenvedex" -> {
                    // Uses postValue because this block runs on the IO dispatcher, not the main
                    // thread.
                    voucherLiveData.postValue(ErrorEvent(result.data))
                    dispatchRedeemedVoucher(result.data)
                    // This fetches transactions a second time for zenvedex vouchers, after the
                    // unconditional fetch above.
                    fetchTransactions()
                }

                "sim" -> {
                    _redeemEvents.emit(result.data)
                }
            }

            hideProgress()
        }
    }

    private fun dispatchRedeemedVoucher(voucher: VoucherEntity) {
        eventManager.sendEvent(
            event = Event(
                eventName = EventName.redeemedZenveDexVoucher,
                params = mapOf("voucher" to voucher)
            )
        )
    }

    private suspend fun fetchTransactions() {
        val items = getZenvedexTransactionsUseCase()
        if (items.isNotEmpty()) {
            // Replaces the whole list. An empty result keeps the previous list unchanged.
            _transactions.update { items }
        } else {
            // An empty result, including the first load, posts an event instead of clearing the
            // list.
            transactionsLiveData.postValue(ErrorEvent(Unit))
        }
    }

    fun loadTransactions() {
        // Uses the scope's default dispatcher, unlike redemption, which switches to IO.
        viewModelScope.launch {
            fetchTransactions()
        }
    }
}
