/*
 * Runs the referral screen. handleIntent sends each ReferralAction to a handler, and each handler
 * does some mix of three things: it emits ReferralState mutations through emitRight, emits one-off
 * ReferralEffect values through emitLeft, and records analytics. FlowViewModel passes each
 * mutation to transform, and transform calls reduceModel to build the next ReferrerModel from the
 * current one. The share code from the sdk goes out on the separate events flow, not into the
 * model. Only the UpdateReferralData action writes the code and link into the model.
 */
package referral

import ui.ZenvedexModel
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import app.calralia.data.GetReferralEarningsUseCase
import mapper.ErrorMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import com.calralia.mobilytics.event.referral.ReferralActionEvent
import com.calralia.mobilytics.event.referral.ReferralType
import app.fetch.flow.FetchState
import com.calralia.sdk.model.Referral
import app.sdk.delegate.SdkApi
import analytics.Mobilytics
import app.viewmodel.FlowViewModel

/**
 * The screen starts with an empty history, no loading, an empty code and link, and no error.
 */
internal class ReferralViewModel(
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker,
    private val sdk: SdkApi,
    private val getReferralEarningsUseCase: GetReferralEarningsUseCase
) : FlowViewModel<ReferrerModel, ReferralState, ReferralEffect>(
    ReferrerModel(
        zenvedexModel = ZenvedexModel(zenvedexTransactionHistory = listOf(), isLoading = false),
        referralCode = "",
        referralLink = "",
        error = null
    )
) {

    /**
     * Holds the raw FetchState results from requestReferralCode.
     */
    private val pendingEvents = MutableSharedFlow<FetchState<Referral>>()
    /**
     * Replay is 0 and sharing is WhileSubscribed, so pendingEvents only has a collector while
     * something collects events. A result emitted with no collector is lost, not queued.
     */
    val events = pendingEvents.shareIn(
        viewModelScope, SharingStarted.WhileSubscribed(), 0
    )

    /**
     * The effect carries the code so the confirmation message can show it. The analytics call runs
     * only after the effect is emitted.
     */
    private fun copyReferralCode(referralCode: String) {
        viewModelScope.launch {
            emitLeft(ReferralEffect.ShowCodeCopiedMessage(referralCode))
            eventManager.setUserProperty(AnalyticsEvent(EventName.copy_referral_code_tapped))
        }
    }


    /**
     * SetLoading(true) is emitted before the coroutine starts, so loading shows before the use
     * case runs.
     */
    private fun loadReferralEarnings() {
        emitRight(ReferralState.SetLoading(true))


        viewModelScope.launch {

            // Right holds the history and goes into the model. Left holds an error, which
            // ErrorMapper turns into a message for SetError. Both branches then clear loading, so
            // a failure does not leave the spinner on.
            getReferralEarningsUseCase.load().let {
                when (it) {
                    is Either.Right -> {
                        emitRight(ReferralState.UpdateZenvedexHistory(it.value))
                        emitRight(ReferralState.SetLoading(false))
                    }
                    is Either.Left -> {
                        emitRight(ReferralState.SetError(ErrorMapper.errorMessage(it.value)))
                        emitRight(ReferralState.SetLoading(false))
                    }
                }
            }

        }
    }

    /**
     * This uses the same isLoading flag as loadReferralEarnings. If both run at once, whichever
     * finishes first sets loading to false.
     */
    private fun requestReferralCode() {
        emitRight(ReferralState.SetLoading(true))

        viewModelScope.launch {
            try {
                // The sdk result goes out unchanged on events. Nothing here writes the code or
                // link into the model.
                pendingEvents.emit(sdk.getShareCode())
            } finally {
                // The finally block clears loading even when getShareCode throws or the coroutine
                // is cancelled. It does not catch the exception, so the exception still
                // propagates.
                emitRight(ReferralState.SetLoading(false))
            }
        }
    }

    private fun openLearnMore() {
        viewModelScope.launch {
            emitLeft(ReferralEffect.NavigateToLearnMore)
            eventManager.setUserProperty(AnalyticsEvent(EventName.referral_learn_more_tapped))
        }

    }

    private fun openTermsAndConditions() {
        viewModelScope.launch {
            emitLeft(ReferralEffect.NavigateToTermsAndConditions)
            eventManager.setUserProperty(AnalyticsEvent(EventName.referral_terms_conditions_tapped))
        }

    }

    /**
     * Public and called directly, not through handleIntent. It runs synchronously and emits no
     * state. It records CODE_GENERATED in mobilytics, then sets the enroll property with the code
     * under the key "code".
     */
    fun enrollReferralProgram(referralCode: String) {

        mobilytics.track(
            ReferralActionEvent(
                ReferralActionEvent.Params(
                    referralType = ReferralType.CODE_GENERATED,
                    referralCode = referralCode
                )
            )
        )

        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.referral_program_enroll,
                params = mapOf("code" to referralCode)
            )
        )
    }

    /**
     * A pure reducer: each mutation replaces only its own fields. For example, SetLoading(true) on
     * a model with three history items keeps all three items and only flips isLoading. The when
     * has no else, so a new ReferralState subtype fails to compile until it gets a branch here.
     */
    fun reduceModel(model: ReferrerModel, mutation: ReferralState): ReferrerModel {
        return when (mutation) {
            is ReferralState.UpdateZenvedexHistory -> {
                model.copy(
                    zenvedexModel = model.zenvedexModel.copy(
                        zenvedexTransactionHistory = mutation.history
                    )
                )
            }
            is ReferralState.UpdateReferralData -> {
                model.copy(
                    referralCode = mutation.code,
                    referralLink = mutation.link
                )
            }
            is ReferralState.SetError -> {
                model.copy(error = mutation.message)
            }
            is ReferralState.SetLoading -> {
                model.copy(
                    zenvedexModel = model.zenvedexModel.copy(
                        isLoading = mutation.isLoading
                    )
                )
            }
        }

    }

    /**
     * The four share actions all go to shareReferral and differ only in their ShareMethod.
     * UpdateReferralData is the only action that emits a mutation directly and synchronously.
     */
    fun handleIntent(intent: ReferralAction) {

        when (intent) {
            is ReferralAction.LoadReferralData -> requestReferralCode()
            is ReferralAction.LoadZenvedexHistory -> loadReferralEarnings()
            is ReferralAction.CopyReferralCode -> copyReferralCode(intent.code)
            is ReferralAction.ShareReferralCode -> shareReferral(intent.code, intent.link, ShareMethod.GENERIC)
            is ReferralAction.ShareViaWhatsApp -> shareReferral(intent.code, intent.link, ShareMethod.WHATSAPP)
            is ReferralAction.ShareViaEmail -> shareReferral(intent.code, intent.link, ShareMethod.EMAIL)
            is ReferralAction.ShareViaSms -> shareReferral(intent.code, intent.link, ShareMethod.SMS)
            is ReferralAction.NavigateToLearnMore -> openLearnMore()
            is ReferralAction.NavigateToTermsAndConditions -> openTermsAndConditions()
            is ReferralAction.UpdateReferralData -> emitRight(
                ReferralState.UpdateReferralData(intent.code, intent.link)
            )
        }

    }

    /**
     * Each branch emits its effect first and then logs referral_share_now_tapped. Only GENERIC
     * also tracks CODE_USED in mobilytics, and it sends no channel param. WhatsApp, email and SMS
     * instead add a channel param naming the route.
     */
    private fun shareReferral(referralCode: String, referralLink: String, method: ShareMethod) {
        viewModelScope.launch {
            when (method) {
                ShareMethod.GENERIC -> {
                    emitLeft(ReferralEffect.ShareReferralCode(referralCode, referralLink))

                    // Record CODE_USED metric for the generic share
                    mobilytics.track(
                        ReferralActionEvent(
                            ReferralActionEvent.Params(
                                referralType = ReferralType.CODE_USED,
                                referralCode = referralCode
                            )
                        )
                    )

                    eventManager.setUserProperty(
                        AnalyticsEvent(
                            EventName.referral_share_now_tapped
                        )
                    )
                }
                ShareMethod.WHATSAPP -> {
                    emitLeft(ReferralEffect.ShareViaWhatsApp(referralCode, referralLink))
                    eventManager.setUserProperty(
                        AnalyticsEvent(
                            EventName.referral_share_now_tapped,
                            params = mapOf("channel" to "whatsapp")
                        )
                    )
                }
                ShareMethod.EMAIL -> {
                    emitLeft(ReferralEffect.ShareViaEmail(referralCode, referralLink))
                    eventManager.setUserProperty(
                        AnalyticsEvent(
                            EventName.referral_share_now_tapped,
                            params = mapOf("channel" to "email")
                        )
                    )
                }
                ShareMethod.SMS -> {
                    emitLeft(ReferralEffect.ShareViaSms(referralCode, referralLink))
                    eventManager.setUserProperty(
                        AnalyticsEvent(
                            EventName.referral_share_now_tapped,
                            params = mapOf("channel" to "sms")
                        )
                    )
                }
            }
        }
    }


    /**
     * Delegates to reduceModel, so every mutation goes through that one function.
     */
    override fun transform(
        currentModel: ReferrerModel,
        mutation: ReferralState
    ): ReferrerModel {
        return reduceModel(currentModel, mutation)
    }
}
