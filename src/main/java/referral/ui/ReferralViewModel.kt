/*
 * Holds the state of the referral screen and reports its user actions to analytics. Share codes
 * fetched from the SDK are pushed as one-off events through events. Earnings load through the use
 * case into the state flow as Loading, then Error or Success. A successful load also refreshes a
 * private list that getEarningsSnapshot copies out. onCodeGenerated and onCodeUsed only forward to
 * both analytics trackers and change no screen state. All coroutines run in viewModelScope and
 * stop when the ViewModel is cleared.
 */
package referral.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calralia.data.GetReferralEarningsUseCase
import errors.errorMessage
import analytics.Mobilytics
import com.calralia.mobilytics.event.referral.ReferralActionEvent
import com.calralia.mobilytics.event.referral.ReferralType
import app.sdk.delegate.SdkApi
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.AnalyticsEvent
import app.fetch.flow.FetchState
import com.calralia.sdk.model.Referral
import com.calralia.referral.presentation.model.ZenvedexReward
import com.calralia.referral.presentation.model.ReferralEarningResult
import com.calralia.referral.presentation.model.mapToRewardData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ReferralViewModel(
    private val mobilytics: Mobilytics,
    private var eventManager: EventTracker,
    private val sdk: SdkApi,
    private val getReferralEarningsUseCase: GetReferralEarningsUseCase
) : ViewModel() {
    private val _referralEvents = MutableSharedFlow<FetchState<Referral>>()
    /**
     * No values are replayed, so a share code emitted by requestShareCode reaches only collectors
     * that are active at that moment; a screen that subscribes later does not receive it.
     */
    val events: SharedFlow<FetchState<Referral>?> = _referralEvents
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )

    private val _state = MutableStateFlow<ReferralEarningResult>(ReferralEarningResult.Loading)
    val state: StateFlow<ReferralEarningResult> = _state
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = ReferralEarningResult.Loading
        )

    /**
     * Before the first successful loadEarnings this returns an empty list. After an Error it still
     * returns the rewards of the last successful load, since only the Success branch replaces
     * them.
     */
    fun getEarningsSnapshot(): ArrayList<ZenvedexReward> {
        // Returns a copy of the loaded earnings
        return ArrayList(internalEarnings)
    }

    /**
     * The code goes to both trackers: as a parameter of the CODE_GENERATED event, and under the
     * key "code" of the enrollment property.
     */
    fun onCodeGenerated(referralCode: String) {
        this.mobilytics.track(
            ReferralActionEvent(
                ReferralActionEvent.Params(
                    ReferralType.CODE_GENERATED,
                    referralCode
                )
            )
        )
        this.eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.referral_program_enroll,
                mapOf(Pair("code", referralCode))
            )
        )
    }

    /**
     * Unlike onCodeGenerated, only the first tracker gets the code; the second receives the
     * share-now event with no parameters.
     */
    fun onCodeUsed(code: String) {
        this.mobilytics.track(
            ReferralActionEvent(
                ReferralActionEvent.Params(
                    ReferralType.CODE_USED,
                    code
                )
            )
        )
        this.eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.referral_share_now_tapped
            )
        )
    }

    fun requestShareCode() {
        viewModelScope.launch {
            this@ReferralViewModel._referralEvents.emit(
                this@ReferralViewModel.sdk.getShareCode()
            )
        }
    }

    fun loadEarnings() {
        // Set before the coroutine starts so a collector sees Loading at once, even when a
        // previous load left Success or Error behind.
        _state.value = ReferralEarningResult.Loading

        viewModelScope.launch {
            // The first fold branch turns the failure into an Error carrying errorMessage(error);
            // the second maps each loaded item with mapToRewardData.
            val result =
                getReferralEarningsUseCase.load().fold(
                    { error ->
                        ReferralEarningResult.Error(errorMessage(error))
                    },
                    { data ->
                        val items = data.map { it.mapToRewardData() }
                        // Clearing first makes repeated loads replace rather than append: with
                        // three items loaded earlier and two now, the snapshot holds two.
                        internalEarnings.clear()
                        internalEarnings.addAll(items)
                        ReferralEarningResult.Success(items)
                    }
                )

            // If loadEarnings is called again before this finishes, each coroutine writes its own
            // result, and the one that finishes last decides the state.
            _state.value = result
        }
    }

    private val internalEarnings = ArrayList<ZenvedexReward>()
}
