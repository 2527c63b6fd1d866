/*
 * Drives a SIM list screen as an MVI view model. UI intents arrive in handleIntent, which either
 * sends analytics or launches a coroutine that loads data. Loaded data becomes mutations that
 * reduce folds into MySimsState, while one-off messages and errors go out as effects. A full
 * refresh first checks whether the user has any SIMs, then loads page 1 of SIMs together with
 * failed-processing SIM orders and replaces the content. Later pages are appended onto existing
 * Sims content. mySimsAnalytics.trackedSims is rewritten on each page 1 load and read when an
 * activation click is tracked.
 */
package com.calralia.mysim.presentation

import activation.SimActivationAnalytics
import analytics.MySimsAnalytics
import androidx.lifecycle.viewModelScope
import com.calralia.mobilytics.event.esim.EsimPageEvent
import com.calralia.mobilytics.event.simactivation.InstallationStartedFrom
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.OrderProcessingStatus
import com.calralia.sdk.model.OrderStatus
import com.calralia.sdk.model.OrderType
import com.calralia.sdk.model.OrdersPage
import com.calralia.sdk.model.RefundTrigger
import com.calralia.sdk.model.SimsPage
import config.RemoteConfigUseCase
import display.toDisplayableSims
import education.ShouldShowInAppEducationUseCase
import errors.toUiError
import events.AnalyticsEvent
import events.EventManager
import events.PopupEventName
import failure.NetworkFailure
import featureflag.FeatureFlag
import featureflag.FeatureFlagUseCase
import fetch.FetchStrategy
import installation.RefreshInstallationInstructionsUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import mvi.MviViewModel
import orders.isVisible
import orders.simItemId
import result.LoadResult
import result.resultOrNull
import sdk.AiraloSdk
import sorting.orderedByPurchasingDateDescending
import strings.ErrorMessageKey
import strings.emptySimsMessage
import strings.esimDeletedMessage
import strings.esimDeletedTitle
import strings.genericError
import strings.noConnectionError

/**
 * Starts with isLoading true, so the screen renders as loading until the fetch started from init
 * produces content or an error.
 */
class MySimsViewModel(
    private val calraliaSDK: AiraloSdk,
    private val mySimsAnalytics: MySimsAnalytics,
    private val eventManager: EventManager,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val remoteConfigUseCase: RemoteConfigUseCase,
    private val simActivationAnalytics: SimActivationAnalytics,
    private val refreshInstallationInstructions: RefreshInstallationInstructionsUseCase,
    private val shouldShowInAppEducationUseCase: ShouldShowInAppEducationUseCase,
) : MviViewModel<MySimsState, MySimsMutation>(
    initialState = MySimsState(isLoading = true),
    started = SharingStarted.Lazily,
) {
    /**
     * SetContent always clears the loading flag as well, while SetLoading changes only the flag
     * and keeps whatever content is present.
     */
    override fun reduce(model: MySimsState, mutation: MySimsMutation): MySimsState =
        when (mutation) {
            is MySimsMutation.SetLoading -> model.copy(isLoading = mutation.isLoading)

            is MySimsMutation.SetContent -> model.copy(isLoading = false, content = mutation.content)

            is MySimsMutation.AppendSims -> resultOrNull {
                // AppendSims applies only on top of Sims content. If content is null or another
                // variant, orRaise ends the block, resultOrNull gives null and the state is
                // returned unchanged, so a page that arrives after the content became Empty is
                // dropped.
                val content = model.content.orRaise()
                val sims = (content as? MySimsState.Content.Sims).orRaise()
                // New items go after the existing ones, so with five per page, the results of page
                // 2 follow the first five entries.
                model.copy(
                    content = sims.copy(
                        pageState = mutation.pageState,
                        displayData = sims.displayData + mutation.sims,
                    )
                )
            } ?: model

            is MySimsMutation.SetInAppEducation -> model.copy(showInAppEducation = mutation.show)
        }

    /**
     * Sends analytics, then shows a confirmation message effect, then reloads everything so the
     * list reflects the deletion.
     */
    private fun deleteEsim(intent: MySimsIntent.DeleteEsim) {
        mySimsAnalytics.trackEsimAction(intent.esim, EsimPageEvent.Action.DELETE)
        iTrack(eventName = PopupEventName.esim_deleted)
        setEffect(
            MySimsEffect.ShowMessage(
                title = ErrorMessageKey.esimDeletedTitle(),
                subtitle = ErrorMessageKey.esimDeletedMessage(),
            )
        )
        refreshPageData()
    }

    /**
     * The flag is read on every call, so refreshSims reads it once to choose the orders request
     * and again when tracking the refresh.
     */
    private fun isAsyncOrdersEnabled() =
        featureFlagUseCase(featureFlag = FeatureFlag.EnableAsyncOrdersNextGen)

    /**
     * Page 1 means a full replace through refreshSims, which also merges orders. Higher pages only
     * append, and LastPage makes a LoadNextPage request do nothing.
     */
    private suspend fun handlePageState(page: MySimsState.PageState) {
        when (page) {
            is MySimsState.PageState.LastPage -> {
                // last page reached, nothing more to load
            }

            is MySimsState.PageState.Page -> {
                if (page.number == 1) {
                    refreshSims()
                } else {
                    loadSimsPage(page)
                }
            }
        }
    }

    private suspend fun loadUserSims(): Boolean = calraliaSDK.hasSims()

    /**
     * Used only for pages after the first; results are appended and never replace the list.
     */
    private suspend fun loadSimsPage(page: MySimsState.PageState.Page) {
        when (val simsResult = calraliaSDK.getSims(
            page = page.number,
            limit = MAX_SIM_COUNT,
            strategy = FetchStrategy.Remote,
        )) {
            is LoadResult.Success -> {
                val sims = simsResult.value as SimsPage
                val displayableSims = sims.items.toDisplayableSims(remoteConfigUseCase)
                // Stores the page just loaded, not the next one, because nextPage adds one when
                // the following LoadNextPage arrives. For example, page 2 with lastPage 4 stores
                // Page(2) and the next request loads page 3; loading page 4 stores LastPage.
                val nextPageState = if (page.number < sims.lastPage) {
                    MySimsState.PageState.Page(page.number)
                } else {
                    MySimsState.PageState.LastPage
                }

                sendMutation(
                    MySimsMutation.AppendSims(nextPageState, displayableSims)
                )
            }

            is LoadResult.Error -> {
                val exception = simsResult.error
                val message = when (exception) {
                    is NetworkFailure.NoConnection -> ErrorMessageKey.noConnectionError()
                    else -> ErrorMessageKey.genericError()
                }

                // A failed page shows an error effect only; the items already shown and the stored
                // page state stay as they were.
                setEffect(
                    MySimsEffect.ShowError(
                        message = message,
                        error = exception.toUiError(),
                    )
                )
            }

            LoadResult.Intercepted -> {
                // nothing to do
            }
        }
    }

    /**
     * The SIM request and the orders request run one after the other, and the orders are fetched
     * even when the SIM request has failed.
     */
    private suspend fun refreshSims() {
        val simsResponse = calraliaSDK.getSims(
            page = 1,
            limit = MAX_SIM_COUNT,
            strategy = FetchStrategy.Remote,
        )

        // With the flag off, an empty successful OrdersPage is used, so the code below sees no
        // orders without needing a separate branch.
        val ordersResponse = when {
            !isAsyncOrdersEnabled() -> LoadResult.Success(
                OrdersPage(emptyList())
            )

            else -> calraliaSDK.getOrders(
                status = OrderProcessingStatus.FAILED_PROCESSING,
                type = OrderType.SIM,
            )
        }

        when (simsResponse) {
            is LoadResult.Success -> {
                val simPagedResponse = simsResponse.value as SimsPage
                // appName comes from locally cached settings. Any failure gives null, which later
                // yields an empty message in the Empty state.
                val appName = resultOrNull {
                    calraliaSDK.getGeneralSettings(FetchStrategy.Local).bind().appName
                }
                // Each refresh replaces the tracked list with the page 1 items. Lookups against
                // this list take the first match by id.
                mySimsAnalytics.trackedSims =
                    simPagedResponse.items.toMutableList()
                val sims = simPagedResponse.items.toDisplayableSims(remoteConfigUseCase)
                // An orders error counts as no orders, so the SIM list is still shown.
                val unprocessedSims = resultOrNull { ordersResponse.bind().orders }.orEmpty()

                // Fire Refreshed event
                mySimsAnalytics.trackRefreshed(
                    unprocessedSims,
                    isAsyncOrdersEnabled(),
                )

                val paidOrders = filterPaidOrders(unprocessedSims)
                val refundedOrders = filterRefundedOrders(unprocessedSims)

                // Paid orders that failed processing go ahead of the SIM items. Two paid orders
                // and three SIMs give five entries, with the orders first.
                val mergedSimItems = paidOrders + sims

                // Content is Empty only when there are neither SIMs nor paid orders. Refunded
                // orders are passed on in both cases.
                if (mergedSimItems.isEmpty()) {
                    val message = appName?.let { name ->
                        ErrorMessageKey.emptySimsMessage(name)
                    } ?: ""
                    sendMutation(
                        MySimsMutation.SetContent(
                            MySimsState.Content.Empty(
                                message = message,
                                automaticRefundedOrders = refundedOrders,
                            )
                        )
                    )
                } else {
                    // pageState is Page(1) even when page 1 is also the last page. One
                    // LoadNextPage then asks for page 2, and that load sets LastPage.
                    sendMutation(
                        MySimsMutation.SetContent(
                            MySimsState.Content.Sims(
                                pageState = MySimsState.PageState.Page(1),
                                displayData = mergedSimItems,
                                automaticRefundedOrders = refundedOrders,
                            )
                        )
                    )
                }
            }

            is LoadResult.Error -> {
                val message = when (simsResponse.error) {
                    is NetworkFailure.NoConnection -> {
                        ErrorMessageKey.noConnectionError()
                    }

                    else -> ErrorMessageKey.genericError()
                }
                // Loading is cleared explicitly because no SetContent follows on this path, and
                // the existing content stays.
                sendMutation(MySimsMutation.SetLoading(false))
                setEffect(
                    MySimsEffect.ShowError(
                        message = message,
                        error = simsResponse.error.toUiError()
                    )
                )
            }

            LoadResult.Intercepted -> {
                // nothing to do
            }
        }
    }

    /**
     * Keeps only PAID orders, with the most recent purchase first.
     */
    fun filterPaidOrders(orders: List<Order>): List<Order> =
        orders.filter { it.status == OrderStatus.PAID }.orderedByPurchasingDateDescending()

    /**
     * Keeps visible orders that were refunded automatically, one per SIM item id. distinctBy keeps
     * the first order seen for each id, in the order received.
     */
    fun filterRefundedOrders(orders: List<Order>): ImmutableList<Order> =
        orders.filter {
            it.status == OrderStatus.REFUNDED
                    && it.isVisible()
                    && it.refundTrigger == RefundTrigger.AUTOMATIC
        }
            .distinctBy { it.simItemId() }
            .toImmutableList()

    /**
     * Page(n) becomes Page(n + 1), and LastPage stays LastPage so that handlePageState ignores it.
     */
    private fun MySimsIntent.LoadNextPage.nextPage(): MySimsState.PageState =
        when (val currentPage = pageState) {
            is MySimsState.PageState.Page -> {
                val nextPage = currentPage.number + 1
                MySimsState.PageState.Page(nextPage)
            }

            MySimsState.PageState.LastPage -> MySimsState.PageState.LastPage
        }

    private fun checkInAppEducation() {
        viewModelScope.launch {
            sendMutation(MySimsMutation.SetInAppEducation(shouldShowInAppEducationUseCase()))
        }
    }

    /**
     * Shared by initialize, refresh, tab change and deletion. Loading is set before the hasSims
     * check, so the flag also covers that call.
     */
    private fun refreshPageData() {
        viewModelScope.launch {
            sendMutation(MySimsMutation.SetLoading(true))
            if (loadUserSims()) {
                handlePageState(MySimsState.PageState.Page(1))

                // Runs in the background and doesn't block the UI
                viewModelScope.launch {
                    refreshInstallationInstructions()
                }
            } else {
                // Suspends once to let other queued work run before NoUserSims replaces the
                // content and clears loading.
                yield()
                sendMutation(
                    mutation = MySimsMutation.SetContent(MySimsState.Content.NoUserSims)
                )
            }
        }
    }

    override fun handleIntent(intent: MySimsIntent) {
        when (intent) {
            is MySimsIntent.Initialize -> refreshPageData()
            MySimsIntent.Refresh -> refreshPageData()
            is MySimsIntent.LoadNextPage -> {
                // Uses the page state carried by the intent rather than the one held in the
                // current state.
                viewModelScope.launch {
                    handlePageState(intent.nextPage())
                }
            }

            is MySimsIntent.DeleteEsim -> {
                deleteEsim(intent)
            }

            // One page view sends two separate events.
            MySimsIntent.PageViewed -> {
                iTrack(PopupEventName.visited_my_esim)
                iTrack(PopupEventName.myesimsPageView)
            }

            MySimsIntent.EmptyStateButtonClicked -> {
                mySimsAnalytics.trackEmptyStateButtonClicked()
            }

            MySimsIntent.InstallClicked -> {
                simActivationAnalytics.trackInstallationStarted(InstallationStartedFrom.MY_ESIMS)
            }

            MySimsIntent.InstallationDismissed -> {
                simActivationAnalytics.trackInstallationDismissed()
            }

            is MySimsIntent.TabSelected -> {
                // A tab change is tracked first and then triggers a full reload.
                mySimsAnalytics.trackTabSelected(intent.tab)
                refreshPageData()
            }

            is MySimsIntent.SimCardClicked -> {
                mySimsAnalytics.trackSimCardClicked(intent.sim)
            }

            is MySimsIntent.ActivateSimClicked -> {
                // refreshSims fills this list from page 1 items. If no item matches, or the list
                // is null, no activation event is sent.
                val item =
                    mySimsAnalytics.trackedSims?.firstOrNull { it.id == intent.sim.id }
                item?.let {
                    simActivationAnalytics.trackActivationClicked(it)
                }
            }

            MySimsIntent.CheckInAppEducation -> {
                checkInAppEducation()
            }
        }
    }

    private fun iTrack(eventName: PopupEventName) =
        eventManager.track(AnalyticsEvent(eventName))

    private companion object {
        // Page size for every SIM request, for page 1 and later pages alike.
        private const val MAX_SIM_COUNT = 5
    }

    /**
     * Starts the first load as soon as the view model is constructed, without waiting for an
     * intent from the UI.
     */
    init {
        handleIntent(MySimsIntent.Initialize)
    }
}
