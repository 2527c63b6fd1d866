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
import messages.toErrorMessage
import plandetails.ui.PlanDetailsState
import policy.RefreshPolicy
import app.fetch.flow.FetchState
import result.raise
import app.sdk.delegate.CalraliaApi
import tracking.AnalyticsEvent
import tracking.AnalyticsEventName
import app.analytics8.EventTracker
import sim.usage.SimItemUsageResolver
import app.viewmodel.FlowViewModel

class MySimsViewModel(
    private val calraliaSDK: CalraliaApi,
    private val mySimsAnalytics: MySimsAnalytics,
    private val eventManager: EventTracker,
) : FlowViewModel<MySimsUiState2, MySimsUiState>(MySimsUiState2(isLoading = true), SharingStarted.Lazily) {

    init {
        handleIntent(MySimsEvent.InitEvent)
    }

    private fun checkLoginAndLoad() {
        viewModelScope.launch {
            emitRight(MySimsUiState.LoadingState(true))
            if (isLoggedIn()) {
                loadPage2(MySimsUiState2.Page.PageIndex(1))
            } else {
                emitRight(MySimsUiState.UpdateContentState(MySimsUiState2.Content2.LoggedOut))
            }
        }
    }

    private suspend fun loadPage2(page: MySimsUiState2.Page) {
        val currentPage = when (page) {
            is MySimsUiState2.Page.LastPage -> return
            is MySimsUiState2.Page.PageIndex -> page
        }
        // Pages are fetched five SIMs at a time from the cached copy; a Loading result ends this
        // call without emitting, so the loading flag stays as it was.
        val esims = when (val response = calraliaSDK.simNetworkList(currentPage.pageIndex, 5, RefreshPolicy.Cached)) {
            is FetchState.Content -> response.data
            is FetchState.Error -> {
                val error = response.error
                // Errors go to the one-off side channel rather than the state, so a failed page
                // leaves already loaded items on screen.
                emitLeft(DeleteDialogState.Error(
                    title = if (error is NetworkError) {
                        LocaleHolder.offlineYouAreOfflineLabel
                    } else {
                        LocaleHolder.networkErrorTitle()
                    },
                    message = error.toErrorMessage()
                    )
                )
                return
            }
            FetchState.Loading -> return
        }

        // null when the settings could not be loaded
        val referralAmount = raise {
            bind(calraliaSDK.generalSettings(RefreshPolicy.Fresh)).referralAmount
        }

        // Each loaded page is appended to the analytics cache, so a refresh that reloads page 1
        // adds its SIMs again next to the old entries.
        val cachedSims = mySimsAnalytics.cachedSims?.toMutableList() ?: mutableListOf()
        cachedSims.addAll(esims)
        mySimsAnalytics.cachedSims = cachedSims
        val planDetailsStates = esims.toUiState()
        val mutation =
            if (currentPage.pageIndex == 1 && planDetailsStates.isEmpty()) {
                MySimsUiState.UpdateContentState(
                    MySimsUiState2.Content2.Empty(
                        message = referralAmount?.let {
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
                    if (planDetailsStates.isEmpty()) {
                        // LastPage makes later page requests return at once, which stops paging
                        // after the first empty page.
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
        // The unavailable warning is shown only for expired SIMs that cannot be renewed.
        val esimUnavailableWarning = if (simStatus == SimStatus.EXPIRED && !simItem.operator.isRenewable) {
            PlanDetailsState.Warning.EsimUnavailableWarning
        } else {
            null
        }
        // A missing or unrecognised usage type falls back to unknown instead of throwing from
        // valueOf.
        val usageType = raise { UsageType.valueOf(nonNull(simItem.operator.phones?.usageType)) } ?: UsageType.unknown
        val actions = ActionsBuilder.build(
            simStatus = simStatus,
            renewalStatus = simItem.toRenewalStatus(),
            isRenewable = simItem.operator.isRenewable
        )
        val planUsages = SimItemUsageResolver.resolveUsage(
            simItem = simItem,
            simStatus = simStatus,
            usageType = usageType
        )
        val region = simItem.operator.region
        val operator = simItem.operator.countryOperator

        PlanDetailsState(
            id = PackageRequest(simItem.id),
            esimName = simItem.esimNameOf(),
            network = simItem.operator.countryOperator?.slug ?: simItem.operator.region?.slug.orEmpty(),
            esimType = simItem.esimTypeCode(),
            header = PlanDetailsState.Header(
                countryName = when {
                    // The user's label wins over region and country titles for the header.
                    simItem.label != null -> simItem.label
                    region != null -> region.title
                    operator != null -> operator.title
                    else -> ""
                }.orEmpty(),
                networkName = simItem.operator.operatorName,
                flagUrl = when {
                    region != null -> region.image?.url
                    operator != null -> operator.image?.url
                    else -> ""
                }
            ),
            planUsages = planUsages,
            renewalStatus = simItem.toRenewalStatus(),
            actions = actions,
            warning = esimUnavailableWarning
        )
    }

    /**
     * Every content replacement also clears the loading flag, so a separate LoadingState(false) is
     * not needed after a load.
     */
    override fun transform(model: MySimsUiState2, mutation: MySimsUiState): MySimsUiState2 =
        when (mutation) {
            is MySimsUiState.UpdateContentState -> model.copy(isLoading = false, content = mutation.content)
            is MySimsUiState.LoadingState -> model.copy(isLoading = mutation.value)
            is MySimsUiState.AddNewPageState ->
                // keeps the current model unless the content is already loaded
                raise {
                    // Fails when content is null or not Loaded, for example a late page arriving
                    // after a refresh switched to Empty or LoggedOut; the page is then dropped.
                    val loaded = nonNull(nonNull(model.content) as? MySimsUiState2.Content2.Loaded)
                    model.copy(
                        content = loaded.copy(
                            currentPage = mutation.page,
                            items = loaded.items.plus(mutation.planDetails)
                        )
                    )
                } ?: model
        }

    fun handleIntent(intent: MySimsEvent) {
        when (intent) {
            is MySimsEvent.InitEvent -> checkLoginAndLoad()

            MySimsEvent.RefreshListEvent -> checkLoginAndLoad()

            MySimsEvent.LogVisitMyEsimScreenEvent -> logVisitMyEsimScreen()
            is MySimsEvent.RequestNewPageEvent -> {
                viewModelScope.launch {
                    loadPage2(intent.nextPage)
                }
            }

            is MySimsEvent.SimDeletedEvent -> {
                mySimsAnalytics.trackEsimAction(intent.simId, EsimPageEvent.Action.DELETE)
                eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventName.esim_deleted))
                emitLeft(
                    DeleteDialogState.Success(
                        title = Babel2.INSTANCE.getEsimDeletedMessage(),
                        subtitle = Babel2.INSTANCE.getEsimRemovedMessage()
                    )
                )
                // Reloads from page 1 so the deleted SIM disappears; paging progress is reset.
                checkLoginAndLoad()
            }
        }
    }

    private fun logVisitMyEsimScreen() {
        eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventName.visited_my_esim))
        eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventName.myesimsPageView))
    }

    /**
     * A request made from LastPage stays LastPage, so loadPage2 skips the fetch.
     */
    private val MySimsEvent.RequestNewPageEvent.nextPage: MySimsUiState2.Page
        get() =
            when (currentPage) {
                is MySimsUiState2.Page.PageIndex -> MySimsUiState2.Page.PageIndex(currentPage.pageIndex + 1)
                MySimsUiState2.Page.LastPage -> MySimsUiState2.Page.LastPage
            }

    /**
     * Country operator takes precedence over region for the name, matching esimTypeCode which
     * reports LOCAL whenever a country operator is present.
     */
    private fun SimItem.esimNameOf(): String = operator.countryOperator?.title ?: operator.region?.title.orEmpty()

    private fun SimItem.esimTypeCode(): Int = if (operator.countryOperator != null) EsimType.LOCAL.code else EsimType.REGIONAL.code

    private fun SimItem.toRenewalStatus(): PlanDetailsState.RenewalStatus? = when (renewal?.status) {
        null -> null
        VoucherStatus.ENABLED -> PlanDetailsState.RenewalStatus.RenewalOn
        VoucherStatus.DISABLED -> PlanDetailsState.RenewalStatus.RenewalOff
        // An expired voucher is shown the same as disabled renewal.
        VoucherStatus.EXPIRED -> PlanDetailsState.RenewalStatus.RenewalOff
    }
    private companion object
}
