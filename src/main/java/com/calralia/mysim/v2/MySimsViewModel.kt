/*
 * Drives the screen listing the user's eSIMs. Each intent from handleIntent starts a coroutine
 * that checks login, fetches SIMs page by page, maps each SimItem to a PlanDetailsState and emits
 * a mutation. Mutations go through emitRight and transform folds them into the MySimsUiState2
 * model; failure and deletion dialogs go out through emitLeft as DeleteDialogState values. Page 1
 * replaces the content and resets the analytics cache, and later pages are appended until an empty
 * page sets the page marker to LastPage.
 */
package com.calralia.mysim.v2

import actions.ActionsBuilder
import analytics.MySimsAnalytics
import androidx.lifecycle.viewModelScope
import com.calralia.common.io.model.EsimType
import com.calralia.common.io.model.SimStatus
import com.calralia.common.io.model.UsageType
import com.calralia.common.io.model.getSimStatus
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.VoucherStatus
import result.NetworkError
import com.calralia.mobilytics.event.esim.EsimPageEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getEsimDeletedMessage
import app.localization.getEsimRemovedMessage
import app.localization.getLoggedInEmptyViewSubtitle
import app.localization.networkErrorTitle
import app.localization.offlineYouAreOfflineLabel
import errors.errorMessage
import plandetails.ui.PlanDetailsState
import app.cache.RefreshPolicy
import app.fetch.flow.FetchState
import guard.CallGuard
import app.sdk.delegate.CalraliaApi
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName as AnalyticsEventName
import app.analytics8.EventTracker
import sim.usage.resolveUsage
import app.viewmodel.FlowViewModel

/**
 * The model starts with isLoading true, so the screen shows loading before the first coroutine
 * emits anything.
 */
class MySimsViewModel(
    private val calraliaSDK: CalraliaApi,
    private val mySimsAnalytics: MySimsAnalytics,
    private val eventManager: EventTracker,
) : FlowViewModel<MySimsUiState2, MySimsUiState, DeleteDialogState>(MySimsUiState2(isLoading = true), SharingStarted.Lazily) {

    init {
        // Takes the same path as a refresh, so each new instance loads page 1 at once when the
        // user is logged in.
        handleIntent(MySimsEvent.InitEvent)
    }

    private fun checkLoginAndLoad() {
        viewModelScope.launch {
            // Loading is switched on before the login check; the logged-out branch ends it because
            // transform sets isLoading false on any UpdateContentState.
            emitRight(MySimsUiState.LoadingState(true))
            if (isLoggedIn()) {
                // A load from here always restarts at page 1, so loadPage replaces the content and
                // resets the analytics cache.
                loadPage(MySimsUiState2.Page.PageIndex(1))
            } else {
                emitRight(MySimsUiState.UpdateContentState(MySimsUiState2.Content2.LoggedOut))
            }
        }
    }

    private suspend fun loadPage(page: MySimsUiState2.Page) {
        val currentPage = when (page) {
            is MySimsUiState2.Page.LastPage -> return
            is MySimsUiState2.Page.PageIndex -> page
        }
        // Pages are fetched five SIMs at a time from the cached copy; an Idle result ends this
        // call without emitting, so the loading flag stays as it was.
        val esims = when (val response = calraliaSDK.simNetworkList(currentPage.pageIndex, 5, RefreshPolicy.NoForce.INSTANCE)) {
            is FetchState.Content -> response.value
            is FetchState.Error -> {
                val error = response.error
                // A NetworkError gets the offline label as its title and any other error gets the
                // generic network-error title; errorMessage supplies the message in both cases.
                emitLeft(DeleteDialogState.Failure(
                    title = if (error is NetworkError) {
                        LocaleHolder.offlineYouAreOfflineLabel
                    } else {
                        LocaleHolder.networkErrorTitle()
                    },
                    message = errorMessage(error)
                    )
                )
                // Loading must be cleared here because no content mutation follows on this path;
                // the content already shown is kept.
                emitRight(MySimsUiState.LoadingState(false))
                return
            }
            FetchState.Idle -> return
        }

        // null when the settings could not be loaded
        val referralAmount = CallGuard.run {
            // Fetched with a forced refresh, unlike the cached SIM list; if it fails, the SIM page
            // still loads.
            calraliaSDK.generalSettings(RefreshPolicy.Force.INSTANCE).checkNotFailure().referralAmount
        }

        // Each later page is appended to the analytics cache; page 1 (a first load or a refresh)
        // starts it again.
        val cachedSims = mySimsAnalytics.cachedSims?.takeIf { currentPage.pageIndex > 1 }?.toMutableList() ?: mutableListOf()
        cachedSims.addAll(esims)
        mySimsAnalytics.cachedSims = cachedSims
        val planDetailsStates = esims.toUiState()
        val mutation =
            if (currentPage.pageIndex == 1 && planDetailsStates.isEmpty()) {
                MySimsUiState.UpdateContentState(
                    MySimsUiState2.Content2.Empty(
                        message = referralAmount?.let {
                            // With no referral amount, the empty view gets an empty message.
                            Babel2.INSTANCE.getLoggedInEmptyViewSubtitle(referralAmount)
                        }.orEmpty()
                    )
                )
            } else {
                if (currentPage.pageIndex == 1) {
                    MySimsUiState.UpdateContentState(
                        MySimsUiState2.Content2.Loaded(
                            currentPage = MySimsUiState2.Page.PageIndex(currentPage.pageIndex),
                            items = planDetailsStates
                        )
                    )
                } else {
                    // Only an empty page ends paging. A short page, such as 3 SIMs of 5, still
                    // leaves a PageIndex, so one more request is needed to reach LastPage.
                    if (planDetailsStates.isEmpty()) {
                        MySimsUiState.AddNewPageState(MySimsUiState2.Page.LastPage, planDetailsStates)
                    } else {
                        MySimsUiState.AddNewPageState(
                            MySimsUiState2.Page.PageIndex(currentPage.pageIndex),
                            planDetailsStates
                        )
                    }
                }
            }
        emitRight(mutation)
    }

    private suspend fun isLoggedIn(): Boolean = calraliaSDK.isUserLoggedIn()

    private fun List<SimItem>.toUiState(): List<PlanDetailsState> = map { simItem ->
        val simStatus = getSimStatus(simItem.usageWithValidity?.status.orEmpty())
        // The warning appears only for an expired SIM whose operator cannot be recharged; an
        // expired SIM that can be recharged gets no warning.
        val esimUnavailableWarning = if (simStatus == SimStatus.EXPIRED && !simItem.operator.rechargeability) {
            PlanDetailsState.Warning.EsimUnavailableWarning
        } else {
            null
        }
        // A missing usage type, or one that matches no UsageType constant by exact name, falls
        // back to UsageType.unknown.
        val usageType = CallGuard.run { UsageType.valueOf(simItem.operator.phones?.usageType.checkNotNull()) } ?: UsageType.unknown
        val actions = ActionsBuilder.build(
            simStatus = simStatus,
            renewalStatus = simItem.toRenewalStatus(),
            isRenewable = simItem.operator.rechargeability
        )
        val planUsages = simItem.resolveUsage(
            status = simStatus,
            usageType = usageType
        )
        val region = simItem.operator.region
        val operator = simItem.operator.singleCountry

        PlanDetailsState(
            simId = PackageRequest(simItem.id),
            esimName = simItem.esimNameOf(),
            slug = simItem.operator.singleCountry?.slug ?: simItem.operator.region?.slug.orEmpty(),
            simType = simItem.esimTypeCode(),
            header = PlanDetailsState.Header(
                countryName = when {
                    // The header title prefers the SIM's own label, then the region, then the
                    // single country. This is the reverse of esimNameOf, which tries the country
                    // before the region.
                    simItem.label != null -> simItem.label
                    region != null -> region.title
                    operator != null -> operator.title
                    else -> ""
                }.orEmpty(),
                operatorName = simItem.operator.title,
                countryFlagUrl = when {
                    // The flag follows the same region-first order; the URL is null when the
                    // chosen area has no image.
                    region != null -> region.image?.url
                    operator != null -> operator.image?.url
                    else -> ""
                }
            ),
            plans = planUsages,
            renewalStatus = simItem.toRenewalStatus(),
            actions = actions,
            warning = esimUnavailableWarning
        )
    }

    /**
     * Content updates also end loading, while AddNewPageState leaves isLoading as it is.
     */
    override fun transform(model: MySimsUiState2, mutation: MySimsUiState): MySimsUiState2 =
        when (mutation) {
            is MySimsUiState.UpdateContentState -> model.copy(isLoading = false, content = mutation.content)
            is MySimsUiState.LoadingState -> model.copy(isLoading = mutation.value)
            is MySimsUiState.AddNewPageState ->
                // keeps the current model unless the content is already loaded
                CallGuard.run {
                    // Throws inside CallGuard when the content is null or is not Loaded (for
                    // example Empty or LoggedOut), so the page is dropped and the model is
                    // returned unchanged.
                    val loaded = (model.content.checkNotNull() as? MySimsUiState2.Content2.Loaded).checkNotNull()
                    // Example: Loaded with 5 items at PageIndex(1), plus a page 2 of 3 items,
                    // becomes 8 items at PageIndex(2).
                    model.copy(
                        content = loaded.copy(
                            currentPage = mutation.page,
                            items = loaded.items.plus(mutation.planDetails)
                        )
                    )
                } ?: model
        }

    /**
     * Each load runs in its own viewModelScope coroutine, while the analytics and dialog steps run
     * directly on the caller.
     */
    fun handleIntent(intent: MySimsEvent) {
        when (intent) {
            is MySimsEvent.InitEvent -> checkLoginAndLoad()

            MySimsEvent.RefreshListEvent -> checkLoginAndLoad()

            MySimsEvent.LogVisitMyEsimScreenEvent -> logVisitMyEsimScreen()
            is MySimsEvent.RequestNewPageEvent -> {
                viewModelScope.launch {
                    // nextPage advances from the currentPage carried by the event, so the caller
                    // has to pass the page it last received.
                    loadPage(intent.nextPage)
                }
            }

            is MySimsEvent.SimDeletedEvent -> {
                mySimsAnalytics.trackEsimAction(intent.simId, EsimPageEvent.Action.DELETE)
                eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventName.esim_deleted))
                emitLeft(
                    DeleteDialogState.Success(
                        title = Babel2.INSTANCE.getEsimDeletedMessage(),
                        message = Babel2.INSTANCE.getEsimRemovedMessage()
                    )
                )
                // Runs after the success dialog is emitted; the list is rebuilt from page 1 rather
                // than edited in place.
                checkLoginAndLoad()
            }
        }
    }

    private fun logVisitMyEsimScreen() {
        // Sets both visit user properties on every call, with no check for an earlier visit.
        eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventName.visited_my_esim))
        eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventName.myesimsPageView))
    }

    /**
     * A request made from LastPage stays LastPage, so loadPage skips the fetch.
     */
    private val MySimsEvent.RequestNewPageEvent.nextPage: MySimsUiState2.Page
        get() =
            when (currentPage) {
                is MySimsUiState2.Page.PageIndex -> MySimsUiState2.Page.PageIndex(currentPage.pageIndex + 1)
                MySimsUiState2.Page.LastPage -> MySimsUiState2.Page.LastPage
            }

    /**
     * Uses the single country's title first and the region's title otherwise, and is empty when
     * neither exists.
     */
    private fun SimItem.esimNameOf(): String = operator.singleCountry?.title ?: operator.region?.title.orEmpty()

    /**
     * Any SIM with a single country counts as LOCAL; every other SIM, including one with no
     * region, counts as REGIONAL.
     */
    private fun SimItem.esimTypeCode(): Int = if (operator.singleCountry != null) EsimType.LOCAL.code else EsimType.REGIONAL.code

    private fun SimItem.toRenewalStatus(): PlanDetailsState.RenewalStatus? = when (renewal?.status) {
        // No renewal, or a renewal with no status, gives no renewal status. An EXPIRED voucher is
        // treated like DISABLED, as renewal off.
        null -> null
        VoucherStatus.ENABLED -> PlanDetailsState.RenewalStatus.RenewalOn
        VoucherStatus.DISABLED -> PlanDetailsState.RenewalStatus.RenewalOff
        VoucherStatus.EXPIRED -> PlanDetailsState.RenewalStatus.RenewalOff
    }
    private companion object
}
