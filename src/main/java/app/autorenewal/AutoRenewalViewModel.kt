/*
 * Drives an eSIM details screen: it turns incoming SimEvent intents into one-off SimEffect
 * messages and into UpdateEvent state changes. It also loads the SIM item from the SDK and maps it
 * into a BriveDexUiState, and it toggles auto-renewal through the purchase service. emitRight
 * updates flow through transform into reduce, which builds each new BriveDexState, while emitLeft
 * sends effects such as toasts or dismissals. refreshSim fills the screen content;
 * updateAutoRenewal sets a loading flag, calls purchase, refreshes the SDK caches and then sets
 * the renewal state according to the status the server returns. Renewal state updates only take
 * hold once content has loaded, so a successful refreshSim must come first for a toggle result to
 * show.
 */
package app.autorenewal

import androidx.lifecycle.viewModelScope
import analytics.events2.EsimPageEvent.EsimAction
import app.autorenewal2.IccidCopied
import app.autorenewal2.PhoneNumberCopied
import app.autorenewal2.BriveDexState
import app.autorenewal2.BriveDexState.BriveDexUiState
import app.autorenewal2.SimEffect
import app.autorenewal2.SimEvent
import app.autorenewal2.UpdateEvent
import app.catalog.FaqItem
import errors.errorMessage
import app.esim.details.ESimDetailsPresenter
import app.fetch.flow.FetchState
import app.util.FlagSource
import app.util.Identifiable
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getEsimInstalledContent
import app.localization.getEsimInstalledTitle
import app.localization.getEsimNameUpdatedMessage
import app.localization.getEsimRenamedMessage
import app.localization.getFaqInstallAnswer
import app.localization.getFaqInstallQuestion
import app.localization.getFaqNotWorkingAnswer
import app.localization.getFaqNotWorkingQuestion
import app.localization.getFaqWhereInstalledAnswer
import app.localization.getFaqWhereInstalledQuestion
import app.localization.getIccidCopiedMessage
import app.localization.getIccidPasteInstruction
import app.localization.getPhoneNumberCopiedMessage
import app.localization.getPhoneNumberCopiedTitle
import app.localization.getRenewalsAreOffMessage
import app.localization.getRenewalsAreOnMessage
import app.localization.getRenewalsOffTopUpMessage
import app.localization.getRenewalsTurnedOnMessage
import app.localization.networkErrorTitle
import app.localization.offlineYouAreOfflineLabel
import networks.mapping.toNetworkCountryItem
import app.packages3.PackageSummaryBuilder
import app.purchase.PurchaseService
import app.purchase.PurchaseService.PurchaseError
import app.cache.RefreshPolicy
import app.renewal.state.AutoRenewalStateMapper
import app.sdk.delegate.CalraliaApi
import app.brivedex.mapper.activePackageCode
import app.brivedex.mapper.toPackageState
import app.brivedex.mapper.isRenewalLocked
import app.brivedex.mapper.toAutoRenewalState
import app.brivedex.mapper.toContactAction
import app.brivedex.mapper.toSimDisplay
import app.brivedex.mapper.toSimState
import app.brivedex.mapper.toPackagesDisplayState
import app.brivedex.mapper.toPhoneState
import app.brivedex.mapper.toPlanHistoryList
import app.viewmodel.FlowViewModel
import com.calralia.autorenewal.presentation.v2.RenewalState
import com.calralia.common.io.model.UsageType
import com.calralia.common.io.model.getSimStatus
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.VoucherStatus
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import result.NetworkError
import sim.usage.resolveUsage

/**
 * The state starts as an empty BriveDexState, and the kotlinx Lazily policy passed in starts
 * sharing at the first subscriber and never stops it.
 */
class AutoRenewalViewModel(
    private val sdk: CalraliaApi,
    private val packagesStateFactory: PackageSummaryBuilder,
    private val languageCodeHelper: Identifiable,
    private val notificationHelper: FlagSource,
    private val renewalSettingsUseCase: PurchaseService,
    private val briveDexAnalytics: ESimDetailsPresenter
) : FlowViewModel<BriveDexState, UpdateEvent, SimEffect>(initialState = BriveDexState(), started = SharingStarted.Lazily) {

    /**
     * This is the single entry point for screen events; the two copy events only emit a message
     * and leave the state untouched.
     */
    fun handleIntent(intent: SimEvent) {
        when (intent) {
            is SimEvent.SimInstalled -> {
                // The success message goes out before the reload is launched, so it shows even if
                // the later fetch fails; in that case refreshSim emits its own error effect.
                emitLeft(
                    SimEffect.Message.Success(
                        Babel2.INSTANCE.getEsimInstalledTitle(),
                        Babel2.INSTANCE.getEsimInstalledContent()
                    )
                )
                // Reloads the item so the header and install flag reflect the new installation.
                refreshSim(intent.simId)
            }

            is SimEvent.SimRenamed -> {
                emitLeft(
                    SimEffect.Message.Success(
                        Babel2.INSTANCE.getEsimRenamedMessage(),
                        Babel2.INSTANCE.getEsimNameUpdatedMessage(),
                    )
                )
                refreshSim(intent.simId)
                // refreshSim only launches a coroutine, so this analytics call runs before the
                // reload finishes.
                briveDexAnalytics.handleAction(EsimAction.RENAME)
            }

            is SimEvent.Init -> {

                // Init performs the first content load; until it succeeds, reduce ignores renewal
                // state updates.
                refreshSim(intent.simId)
                briveDexAnalytics.onDetailsClicked()
            }

            is PhoneNumberCopied -> {
                emitLeft(
                    SimEffect.Message.Success(
                        Babel2.INSTANCE.getPhoneNumberCopiedTitle(),
                        Babel2.INSTANCE.getPhoneNumberCopiedMessage(),
                    )
                )
            }

            is IccidCopied -> {
                emitLeft(
                    SimEffect.Message.Success(
                        Babel2.INSTANCE.getIccidCopiedMessage(),
                        Babel2.INSTANCE.getIccidPasteInstruction(),
                    )
                )
            }

            is SimEvent.UpdateRenewals -> updateAutoRenewal(
                isStatus = intent.status,
                intent.simId,
                intent.cardId
            )
        }
    }


    /**
     * The request's simId field is the id sent to purchase; a null card gives a null card id, and
     * the fourth argument is always null here.
     */
    private fun updateAutoRenewal(isStatus: Boolean, simId: PackageRequest, cardId: CardReference?) {
        viewModelScope.launch {

            // Raised before the network call; the failure path and each status branch below lower
            // it again, the ENABLED branch through loadSimItem.
            emitRight(UpdateEvent.UpdateRenewalLoading(true))
            renewalSettingsUseCase.purchase(simId.simId, isStatus, cardId?.id, null)
                .fold({

                    // On failure the spinner is cleared first, then the error is mapped to an
                    // effect by handleRenewalError.
                    emitRight(UpdateEvent.UpdateRenewalLoading(false))
                    handleRenewalError(it)
                }, { renewalSettings ->
                    sdk.refreshSimItem(simId.simId)
                    sdk.refreshAll()
                    briveDexAnalytics.onRenewalToggled(isStatus)

                    // The branch follows the status the server returns, not the requested
                    // isStatus: asking for true but getting back EXPIRED hides the renewal
                    // control.
                    when (renewalSettings.renewalStatus) {
                        VoucherStatus.ENABLED -> {
                            // The enabled case reads the item back so the renewal state is derived
                            // from simItem.renewal rather than set directly.
                            loadSimItem(simId)
                        }

                        VoucherStatus.DISABLED -> {

                            // DISABLED and EXPIRED show the same info message and differ only in
                            // the renewal state: Loading here, Hidden below.
                            emitRight(UpdateEvent.UpdateRenewalLoading(false))
                            emitRight(UpdateEvent.UpdateRenewalsState(RenewalState.Loading))
                            emitLeft(
                                SimEffect.Message.Info(
                                    Babel2.INSTANCE.getRenewalsAreOffMessage(),
                                    Babel2.INSTANCE.getRenewalsOffTopUpMessage()
                                )
                            )
                        }

                        VoucherStatus.EXPIRED -> {

                            emitRight(UpdateEvent.UpdateRenewalLoading(false))
                            // An expired voucher hides the renewal control entirely.
                            emitRight(UpdateEvent.UpdateRenewalsState(RenewalState.Hidden))
                            emitLeft(
                                SimEffect.Message.Info(
                                    Babel2.INSTANCE.getRenewalsAreOffMessage(),
                                    Babel2.INSTANCE.getRenewalsOffTopUpMessage()
                                )
                            )
                        }
                    }
                })
        }
    }

    /**
     * Called only from the ENABLED branch, inside updateAutoRenewal's coroutine, so the loading
     * flag is still raised on entry.
     */
    private suspend fun loadSimItem(simId: PackageRequest) {
        when (
            val fetchState = sdk.getSimItem(
                packageId = simId.simId,
                refreshPolicy = RefreshPolicy.NoForce.INSTANCE,
            )
        ) {
            is FetchState.Content -> {
                val simItem = fetchState.value

                emitRight(
                    UpdateEvent.UpdateRenewalLoading(false)
                )
                // This goes through reduce, so it is dropped unless content is already loaded.
                emitRight(
                    UpdateEvent.UpdateRenewalsState(AutoRenewalStateMapper.getRenewalState(simItem.renewal))
                )

                emitLeft(
                    SimEffect.Message.Success(
                        Babel2.INSTANCE.getRenewalsAreOnMessage(),
                        Babel2.INSTANCE.getRenewalsTurnedOnMessage(),
                    )
                )
            }

            is FetchState.Error -> {

                emitRight(
                    UpdateEvent.UpdateRenewalLoading(false)
                )
                // The generic network title is used both as the title and as the message body.
                emitLeft(
                    SimEffect.Message.Error(
                        LocaleHolder.networkErrorTitle(),
                        LocaleHolder.networkErrorTitle()
                    )
                )
                // After a failed read the renewal state is set to Loading rather than kept at its
                // previous value.
                emitRight(
                    UpdateEvent.UpdateRenewalsState(RenewalState.Loading)
                )
            }

            is FetchState.Idle -> {

            }
        }
    }

    /**
     * Maps purchase failures to effects: a generic error keeps its own message, card problems
     * close the screen with no message, and a missing package or unsupported renewal shows the
     * generic title twice.
     */
    private fun handleRenewalError(error: PurchaseError) {
        when (error) {
            is PurchaseError.GenericError -> {
                emitLeft(SimEffect.Message.Error(LocaleHolder.networkErrorTitle(), error.message))
            }

            PurchaseError.CardInvalid,
            PurchaseError.CardNotFound -> {
                // Card errors give no text; the Dismiss effect alone is emitted.
                emitLeft(SimEffect.Dismiss)
            }

            PurchaseError.PackageNotFound,
            PurchaseError.RenewalNotSupported -> {
                emitLeft(SimEffect.Message.Error(LocaleHolder.networkErrorTitle(), LocaleHolder.networkErrorTitle()))
            }
        }
    }

    /**
     * Delegates to the public reduce so the state logic can be called on its own.
     */
    override fun transform(
        currentState: BriveDexState,
        update: UpdateEvent
    ): BriveDexState {
        return reduce(currentState, update)
    }

    /**
     * A pure reducer, so each UpdateEvent yields a new BriveDexState through copy and never
     * mutates the current one.
     */
    fun reduce(currentState: BriveDexState, update: UpdateEvent): BriveDexState {
        return when (update) {
            is UpdateEvent.UpdateContent -> {

                // The whole uiState is replaced, including renewalState, so a refresh after a
                // toggle overwrites the renewal state with the one derived from the fresh item.
                currentState.copy(
                    uiState = FetchState.Content(
                        update.content
                    )
                )
            }

            is UpdateEvent.UpdateRenewalsState -> {
                // Only loaded content can take a new renewal state; anything else keeps the state as is
                val currentUiState = (currentState.uiState as? FetchState.Content)?.value
                // The cast yields null for Idle and Error states, and the !is check also rejects
                // null, so both cases fall through to the unchanged state.
                if (currentUiState !is BriveDexUiState) {
                    currentState
                } else {
                    // Only renewalState changes; every other field of the loaded content is kept.
                    val updatedUiState = currentUiState.copy(
                        renewalState = update.state
                    )
                    currentState.copy(
                        uiState = FetchState.Content(
                            updatedUiState
                        )
                    )
                }
            }

            is UpdateEvent.UpdateRenewalLoading -> {

                // The flag lives on the outer state, outside uiState, so an UpdateContent leaves
                // it as it was.
                currentState.copy(isRenewalLoading = update.value)
            }
        }
    }

    /**
     * Launches a fetch, tracks the item for analytics, maps it into a BriveDexUiState and emits it
     * as content; an error emits only an effect and leaves any earlier content on screen.
     */
    private fun refreshSim(simId: PackageRequest) {
        viewModelScope.launch {
            when (
                val fetchState = sdk.getSimItem(
                    packageId = simId.simId,
                    refreshPolicy = RefreshPolicy.NoForce.INSTANCE,
                )
            ) {
                is FetchState.Content -> {
                    val simItem = fetchState.value

                    briveDexAnalytics.trackSimItem(simItem)

                    val briveDexState = simItem.createSimState(simId)
                    emitRight(UpdateEvent.UpdateContent(briveDexState))
                }

                is FetchState.Error -> {
                    val error = fetchState.error
                    // A NetworkError gets the offline label as its title; any other error gets the
                    // generic network title; the body comes from errorMessage in both cases.
                    emitLeft(
                        SimEffect.Message.Error(
                            if (error is NetworkError) LocaleHolder.offlineYouAreOfflineLabel else LocaleHolder.networkErrorTitle(),
                            errorMessage(error)
                        )
                    )
                }

                is FetchState.Idle -> {

                }
            }
        }
    }


    /**
     * Derives the status, usage type, package summary and expired flag first, because several
     * fields of the UI state share them.
     */
    private fun SimItem.createSimState(simId: PackageRequest): BriveDexUiState {
        // A null usageWithValidity or null status is passed on as an empty string.
        val status = getSimStatus(usageWithValidity?.status.orEmpty())
        // Falls back to unknown when the operator has no usage type
        val usageType = operator.phones?.usageType?.let { UsageType.valueOf(it) } ?: UsageType.unknown
        val usage = resolveUsage(status, usageType)
        // The summary is built from packagesInfo with an empty list as the second input.
        val packageSummary = packagesStateFactory.buildSummary(packagesInfo, emptyList())
        // The expired flag feeds both planExpiredState and the main action button, so those two
        // always agree.
        val expired = packageSummary.isRenewalLocked()
        val planExpiredState = toPackageState(expired, packageSummary, this, packagesStateFactory)
        // packageId takes the first package's id and is null when there are no packages;
        // isUsageFromApi is true only for the api usage type; renewalState is derived from
        // planExpiredState; the notification flag is read once here and stays as read until the
        // next refresh.
        return BriveDexUiState(
            simId = simId,
            packageId = packagesInfo.firstOrNull()?.pack?.id,
            header = toSimDisplay(),
            plans = usage,
            faqs = buildActionItems(),
            isUsageFromApi = usageType == UsageType.api,
            phoneNumber = toPhoneState(),
            iccid = iccid,
            countries = operator.country.map { it.toNetworkCountryItem() }.toImmutableList(),
            activationExpirationWarning = activePackageCode(packageSummary),
            zentaLixState = packageSummary.toPackagesDisplayState(),
            isSimInstalled = isInstalled,
            remainingPlanRequest = toContactAction(usageType),
            plansHistory = toPlanHistoryList(languageCodeHelper),
            hasNotificationSupport = hasNotificationSupport,
            areNotificationsEnabled = notificationHelper.isEnabled,
            planExpiredState = planExpiredState,
            mainActionButton = toSimState(expired, simId, packageSummary, packagesStateFactory),
            renewalState = toAutoRenewalState(planExpiredState),
        )
    }

    /**
     * Always returns the same three FAQ entries in a fixed order, with the strings fetched from
     * Babel2 on each call.
     */
    private fun buildActionItems(): ImmutableList<FaqItem> {
        return persistentListOf(
            FaqItem(
                question = Babel2.INSTANCE.getFaqInstallQuestion(),
                answer = Babel2.INSTANCE.getFaqInstallAnswer(),
            ),
            FaqItem(
                question = Babel2.INSTANCE.getFaqWhereInstalledQuestion(),
                answer = Babel2.INSTANCE.getFaqWhereInstalledAnswer(),
            ),
            FaqItem(
                question = Babel2.INSTANCE.getFaqNotWorkingQuestion(),
                answer = Babel2.INSTANCE.getFaqNotWorkingAnswer(),
            ),
        )
    }


}
