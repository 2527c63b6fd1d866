/*
 * Shows the user's eSIMs and orders in two tabs, current and archived, loading them through
 * MySimsViewModel2 and showing them in a RecyclerView, or in a paged empty-state view when there
 * is nothing to list. The view model caches each tab's lists (mySims, orderSims, secondarySims)
 * and the selected listState tab id. Tab switches reuse those caches and load only when they are
 * empty, while pull-to-refresh, load errors and SimsRefreshFlag clear or reload them. Loaded
 * results come back through uiStateFlow to handleSimsLoaded, which filters and renders them, may
 * offer the LorneZo popup and resolves a sim id passed in the activity intent. Row taps lead to
 * detail, top-up, country search or a KYC chain that runs through the tips screen,
 * KycProcessDialog, a local broadcast and kycStatusEvents, all sharing the view model's selected
 * sim item.
 */
package com.calralia.ui.mysims

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config4.RemoteConfigUseCase
import com.calralia.HomeActivity
import com.calralia.app.databinding.FragmentMySimBinding
import com.calralia.common.io.model.SimResult
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.kyc.presentation.process.KycProcessDialog
import com.calralia.kyc.presentation.tips.KycTipsData
import com.calralia.offlinemode.download.DownloadInstructionsWorker
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import com.calralia.sdk.model.VerificationStatus
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import app.util.SimsRefreshFlag
import app.util.collectViewWhenCreated
import app.util.collectViewWhenStarted
import app.callback.setGone
import app.callback.setInvisible
import app.callback.setVisible
import app.events.EventBus
import app.res.LayoutIds
import resources.ViewIds
import destinationpicker.pickDestination
import app.extensions.FormattedAmount
import app.extensions.isOnDestination
import app.extensions.setMoneyText
import app.extensions.showInfoAlertForFragment
import app.extensions.showSuccessAlert
import javax.inject.Inject
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.mobilytics.event.navigation.ScreenName
import app.home.HomeViewModel
import app.home.HomeViewModel.UiState
import app.lornezo.LorneZoDialogManager
import app.lornezo.LorneZoPresenter
import kotlinx.coroutines.flow.collectLatest
import app.resources.ids2.startReferrerFromFragment
import usage.UsageRequestInterface
import app.localization.LocaleHolder
import app.localization.currentTabTitle
import app.localization.getArchivedEsimsTab
import app.localization.getMyEsimsTabTitle
import app.localization.loginCtaButton
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import storage.AuthStorage
import preferences.PreferenceStorage
import referral2.ReferralState
import xd.KycTipsNavigator
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import analytics.Mobilytics
import app.localization.zenvedexLabel

/**
 * Receives row actions from MySimAdapter through MySimListClickListener.onItemClick, because
 * setupAdapter passes this fragment as the listener.
 */
class MySimFragment : Hilt_MySimFragment(LayoutIds.fragment_my_sim), MySimListClickListener {
    @Inject lateinit var userSession: PreferenceStorage

    @Inject lateinit var authStorage: AuthStorage

    @Inject lateinit var lorneZoPresenter: LorneZoPresenter

    @Inject lateinit var eventManager: EventTracker

    @Inject lateinit var mobilytics: Mobilytics

    @Inject lateinit var authNavigator: AuthNavigator

    @Inject lateinit var featureFlagUseCase: FeatureFlagChecker

    @Inject lateinit var remoteConfigUseCase: RemoteConfigUseCase

    /**
     * Created in setupAdapter and set to null in onDestroyView, so every adapter?. call made after
     * the view is gone does nothing, and selectTab returns early while it is null.
     */
    private var adapter: MySimAdapter? = null
    /**
     * Kept only so onDestroyView can dismiss the popup that showLorneZo created.
     */
    private var rateDialog: LorneZoDialogManager? = null

    /**
     * mySimViewModel holds the cached lists, the listState tab id and the selected sim item that
     * the KYC steps share; simsViewModel is read only for its SimUsageUpdatedEvent events.
     */
    private val mySimViewModel: MySimsViewModel2 by viewModels()

    private val simsViewModel: HomeViewModel by viewModels()

    private val binding: FragmentMySimBinding by FragmentViewBindingDelegate(FragmentMySimBinding::class.java, this)
    /**
     * Lets the first successful load with data request the LorneZo popup; it is set back to true
     * on every pull-to-refresh and cleared once handleSimsLoaded requests the popup.
     */
    private var firstLoad = true
    /**
     * Guards showLorneZo so the popup manager is built at most once per fragment instance, because
     * this field, unlike the view, is kept when the view is recreated.
     */
    private var rateDialogShown = false
    /**
     * Sim id for which handleIntentExtras has already requested an archived load; -1 while none
     * has been requested.
     */
    private var archivedLookupSimId = -1
    /**
     * The one callback currently registered on the empty-state pager, so setupEmptyState can
     * unregister it before registering a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Registered only when isQuaroBexEnabled is true. On any non-null intent it reruns
     * handleSimItemUpdate for the sim remembered by handleSimClick, and does nothing once
     * collectIdentityStatus has cleared that selection.
     */
    private val kycReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                if (intent != null) {
                    mySimViewModel.selectedSimItem?.let {
                        handleSimItemUpdate(it)
                    }
                }
            }
        }

    /**
     * Wires the event bus listener, pull-to-refresh and bottom bar hiding; onViewCreated calls it
     * after the initial tab has been selected.
     */
    private fun setupRecyclerView() {
        observeSimEvents()

        binding.swipeRefresh.setOnRefreshListener {
            refreshSims()
        }

        // With no item animator, the notifyItemChanged calls from usage updates and the skeleton
        // swaps redraw rows without change animations.
        binding.recyclerView.itemAnimator = null
        setBottomBarVisible(true)
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // A downward scroll with a positive dy, such as 12, hides the bar; scrolling
                    // up or a dy of 0 shows it again.
                    setBottomBarVisible(dy <= 0)
                }
            },
        )
    }

    /**
     * Builds the adapter on an empty list. refreshListener resets the view model state for one
     * order, openOrdersListener opens the orders screen and records the failed order ids, and each
     * usage request asks the view model to load usage, whose answer returns through simUsageFlow
     * to handleUsageResponse. Skeleton rows are added at once, and a logged-out user gets the
     * empty state immediately.
     */
    private fun setupAdapter() {
        adapter =
            MySimAdapter(
                listData = ArrayList(),
                mySimListClickListener = this,
                refreshListener = { order ->
                    mySimViewModel.resetState(order)
                },
                openOrdersListener = { failedOrders ->
                    KycTipsNavigator.navigateSafely(findNavController(), MySimDirections.toOrders())
                    mySimViewModel.trackOrderIds(failedOrders)
                },
                usageRequestInterface =
                    object : UsageRequestInterface {
                        override fun requestUsage(iccid: Int) {
                            super.requestUsage(iccid)
                            mySimViewModel.loadSimUsage(iccid)
                        }
                    },
            )
        binding.recyclerView.adapter = adapter
        refreshAdapter()
        if (!authStorage.isLoggedIn) {
            showEmptyState()
        }
    }

    /**
     * Each result is read from its bundle under the same key it is registered with. A completed
     * order's sim id is loaded through loadBriveDex, and the two KYC keys are cleared after
     * handling so the same result is not delivered again.
     */
    private fun registerFragmentResults() {
        setFragmentResultListener("order_completed_sim_id") { _, bundle ->
            val completedSimId = bundle.getInt("order_completed_sim_id", -1)
            // -1 is the default when the bundle lacks the key, so in that case neither the spinner
            // nor a load is started.
            if (completedSimId != -1) {
                showLoading()
                mySimViewModel.loadBriveDex(completedSimId)
            }
        }

        setFragmentResultListener("should_refresh_kyc") { _, bundle ->
            if (bundle.getBoolean("should_refresh_kyc", false)) {
                // A true flag resets the view model state with no specific order.
                mySimViewModel.resetState(null)
            }
            clearFragmentResult("should_refresh_kyc")
        }

        setFragmentResultListener("kyc_tips_agreements_accepted") { _, bundle ->
            if (bundle.getBoolean("kyc_tips_agreements_accepted", false)) {
                // Accepting the tips agreements opens KycProcessDialog for the sim that
                // handleSimClick stored.
                showKycProcess()
            }
            clearFragmentResult("kyc_tips_agreements_accepted")
        }
    }

    /**
     * Acts only when the host is HomeActivity; with any other host the call is skipped.
     */
    private fun setBottomBarVisible(visibility: Boolean) {
        (activity as? HomeActivity)?.setBottomNavVisibility(visibility)
    }

    /**
     * Runs only for a logged-in user whose sim operator has isKycVerify equal to 1. A one-time KYC
     * operator with a post-KYC package id fetches that package. Every other case, including a
     * one-time operator with a null id, fetches the KYC status, which comes back through
     * kycStatusEvents to collectIdentityStatus.
     */
    private fun handleSimItemUpdate(simItem: SimItem) {
        val isCorp =
            simItem.operator.isKycVerify == 1 &&
                authStorage.isLoggedIn
        if (isCorp) {
            val needsKyc = simItem.operator.isKycOneTime
            val postKycId = simItem.postKycPackageId?.toString()

            if (needsKyc && postKycId != null) {
                mySimViewModel.fetchKycPackage(postKycId)
            } else {
                mySimViewModel.fetchKycStatus()
            }
        }
    }

    /**
     * Returns without showing anything when the view model cannot build submission data. On
     * success the same sim goes through handleSimItemUpdate again so its status is refetched; on
     * failure onKycRetry reloads the list.
     */
    private fun showKycProcess() {
        val submissionData = mySimViewModel.buildKycSubmissionData() ?: return

        KycProcessDialog
            .newInstance(
                packageId = submissionData.postKycPackageId,
                orderId = submissionData.orderId,
                isDestinationRequired = submissionData.isDestinationRequired,
                onKycFailure = { onKycRetry() },
                onKycSucceed = { handleSimItemUpdate(submissionData.simItem) },
            ).show(childFragmentManager, null)
    }

    /**
     * Reloads the Normal list whichever tab is selected.
     */
    private fun onKycRetry() {
        mySimViewModel.loadMySims(type = ListFilter.Normal)
    }

    /**
     * Dispatches on the adapter's action code: 3338 opens the sim's BriveDex screen, 3339 top-up,
     * 3340 the supported country search, 3344 the KYC handling in handleSimClick, and 3343 logs a
     * referral tap with screen type my_esims and then opens the referrer. Codes that need a sim do
     * nothing when it is null, other codes are ignored, and isEnabled is not read.
     */
    override fun onItemClick(
        actionType: Int,
        simItem: SimUiData?,
        isEnabled: Boolean,
    ) {
        when (actionType) {
            3338 ->
                simItem?.let {
                    navigateToBriveDex(it)
                }

            3339 ->
                simItem?.let {
                    navigateToTopUp(it)
                }

            3343 -> {
                trackReferralBanner("my_esims")
                startReferrerFromFragment()
            }

            3340 -> simItem?.let { openCountrySearch(it) }
            3344 -> simItem?.let {
                handleSimClick(it)
            }
        }
    }

    /**
     * Passes the operator's country value to the search sheet, which is shown on the parent
     * fragment manager.
     */
    private fun openCountrySearch(simItem: SimUiData) {
        val countryIds = simItem.simItem.operator.country
        SupportedCountrySearchFragment
            .newInstance(countryIds)
            .show(parentFragmentManager, null)
    }

    /**
     * Clears the list, shows the empty view and builds its pages, with the first matching case
     * deciding them. For example, freemium available and logged in with the referral visible gives
     * two swipeable pages, freemium then referral. Freemium available and logged in with the
     * referral hidden falls through to the single LoggedInState page, which switches the activity
     * to the home tab.
     */
    private fun showEmptyState() {
        binding.recyclerView.setGone()
        adapter?.clear()
        binding.emptyView.root.setVisible()

        val state = mySimViewModel.listState
        val tabIndex = state
        val isLoggedIn = authStorage.isLoggedIn
        val isFreemiumAvailable = mySimViewModel.isFreemiumAvailable()
        val isReferralVisible = mySimViewModel.isReferralVisible

        val emptyStateData =
            buildList {
                when {
                    isFreemiumAvailable && !isLoggedIn -> {
                        add(
                            MySimsState.FreemiumState(
                                { navigateToFreemiumInfo() },
                                currentTab = tabIndex,
                            ),
                        )
                    }

                    isFreemiumAvailable && isLoggedIn && isReferralVisible -> {
                        add(
                            MySimsState.FreemiumState(
                                { navigateToFreemiumList() },
                                currentTab = tabIndex,
                            ),
                        )
                        add(
                            MySimsState.ReferralState(
                                ::onReferralClicked,
                                currentTab = tabIndex,
                                descriptionText = ReferralState.strategy.emptySubtitle,
                            ),
                        )
                    }

                    isLoggedIn && isReferralVisible -> {
                        add(
                            MySimsState.ReferralState(
                                ::onReferralClicked,
                                currentTab = tabIndex,
                                descriptionText = ReferralState.strategy.emptySubtitle,
                            ),
                        )
                    }

                    isLoggedIn -> {
                        add(
                            MySimsState.LoggedInState({ openHome() }, currentTab = tabIndex),
                        )
                    }

                    else -> {
                        // Reached by a logged-out user when freemium is unavailable; its page
                        // opens the login screen.
                        add(
                            MySimsState.LoggedOutState(
                                ::navigateToLogin,
                                currentTab = tabIndex,
                            ),
                        )
                    }
                }
            }
        setupEmptyState(emptyStateData)
    }

    /**
     * Collects until its coroutine is cancelled; each message first stops the spinner and the
     * pull-to-refresh indicator, then is shown as an alert.
     */
    private suspend fun collectErrorMessages() {
        mySimViewModel.errorEventsFlow.collect { message ->
            hideLoading()
            requireActivity().showSuccessAlert(message)
        }
    }

    /**
     * The first true flag decides the branch. A deletion removes the sim from the cache and
     * re-renders the tab from the cached lists without loading, then shows the result message.
     * Archive, unarchive, rename and activation add skeleton rows and reset the view model state.
     * A refresh request reloads the Normal list.
     */
    private fun handleSimResult(simResult: SimResult) {
        when {
            simResult.isDeleted -> {
                mySimViewModel.removeSim(simResult.simID)
                refreshCurrentSims()
                showInfoAlertForFragment(simResult.message)
            }

            simResult.isArchived -> {
                refreshAdapter()
                mySimViewModel.resetState()
            }

            simResult.isUnarchived -> {
                refreshAdapter()
                mySimViewModel.resetState()
            }

            simResult.isRenamed -> {
                refreshAdapter()
                mySimViewModel.resetState()
            }

            simResult.isActivated -> {
                refreshAdapter()
                mySimViewModel.resetState()
            }

            simResult.isRefreshRequired -> {
                mySimViewModel.loadMySims(type = ListFilter.Normal)
            }
        }

        // The sim result is removed from this list's own entry's saved state after handling, so the
        // LiveData does not replay it when the view is recreated.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.remove<SimResult>("sim_result_data")
    }

    /**
     * Re-renders the selected tab from the view model's cached lists without a load; any other
     * listState value leaves the view as it is.
     */
    private fun refreshCurrentSims() {
        when (mySimViewModel.listState) {
            1112 -> {
                showSims(mySimViewModel.secondarySims)
            }

            1111 -> {
                val sims = mySimViewModel.mySims
                val orders = mySimViewModel.orderSims
                showSimsAndOrders(sims, orders)
            }
        }
    }

    /**
     * After an error on either tab the cached current-tab sims and orders are emptied, so a later
     * selectCurrentTab finds both empty and loads instead of showing stale rows. The empty view
     * then shows a single error page whose click calls retryLoad.
     */
    private fun handleLoadError(errorState: MySimsState2.ErrorState) {
        if (mySimViewModel.listState == 1111 ||
            mySimViewModel.listState == 1112
        ) {
            mySimViewModel.setMySims(ArrayList())
            mySimViewModel.setOrderSims(ArrayList())
        }
        val errorSimsState =
            listOf<MySimsState>(
                MySimsState.ErrorState(
                    error = errorState,
                    onClick = ::retryLoad,
                    currentTab = mySimViewModel.listState,
                ),
            )
        binding.recyclerView.setGone()
        adapter?.clear()
        binding.emptyView.root.setVisible()
        setupEmptyState(errorSimsState)
        requireActivity().showSuccessAlert(errorState.message)
    }

    /**
     * Adds skeleton rows and reloads with the filter of the selected tab; another listState value
     * only adds the skeletons.
     */
    internal fun retryLoad() {
        refreshAdapter()
        when (mySimViewModel.listState) {
            1111 -> mySimViewModel.loadMySims(ListFilter.Normal)
            1112 -> mySimViewModel.loadMySims(ListFilter.Archived)
        }
    }

    /**
     * Logs which empty screen the tap came from and then opens the referrer; for any other
     * listState value only the logging is skipped.
     */
    internal fun onReferralClicked() {
        when (mySimViewModel.listState) {
            1111 -> trackReferralBanner("current_esim_empty_screen")
            1112 -> trackReferralBanner("archived_esim_empty_screen")
        }
        startReferrerFromFragment()
    }

    /**
     * Archived-tab renderer: a non-empty list is set, with no orders, only while listState is
     * 1112, and the referral banner is then updated; an empty list shows the empty state.
     */
    private fun showSims(sims: List<SimUiData>) {
        if (sims.isNotEmpty()) {
            if (mySimViewModel.listState == 1112) {
                adapter?.setData(sims, emptyList())
                updateAdapterTab()
            }
        } else {
            showEmptyState()
        }
    }

    /**
     * Current-tab renderer: the empty state appears only when both lists are empty, so no sims but
     * one pending order still shows the list. Data is set only while listState is 1111.
     */
    private fun showSimsAndOrders(
        sims: List<SimUiData>,
        orders: List<Order>,
    ) {
        if (sims.isEmpty() && orders.isEmpty()) {
            showEmptyState()
        } else {
            binding.emptyView.root.setGone()
            binding.recyclerView.setVisible()
            if (mySimViewModel.listState == 1111) {
                adapter?.setData(sims, orders)
                updateAdapterTab()
            }
        }
    }

    // Tab ids: 1111 is the current eSIMs tab, 1112 the archived eSIMs tab
    private fun selectTab(tabType: Int) {
        // Returns without changing styles or listState while no adapter exists. Rows are removed
        // first and listState is set before the callers render, because showSims and
        // showSimsAndOrders set data only when listState matches their tab.
        val adapter = adapter ?: return
        adapter.removeSimsAndOrders()

        when (tabType) {
            1111 -> {
                binding.header.secondTabButton
                    .applySelectedStyle()
                binding.header.firstTabButton
                    .applyUnselectedStyle()
            }

            1112 -> {
                binding.header.firstTabButton
                    .applySelectedStyle()
                binding.header.secondTabButton
                    .applyUnselectedStyle()
            }
        }

        mySimViewModel.setListState(tabType)
        binding.emptyView.root.setGone()
        binding.recyclerView.setVisible()
    }

    /**
     * Loads archived sims only when the archived cache is empty and otherwise renders the cache; a
     * logged-out user gets the empty state.
     */
    private fun selectArchivedTab() {
        selectTab(1112)
        if (authStorage.isLoggedIn) {
            if (mySimViewModel.secondarySims.isEmpty()) {
                mySimViewModel.loadMySims(ListFilter.Archived)
            } else {
                showSims(mySimViewModel.secondarySims)
            }
        } else {
            showEmptyState()
        }
    }

    /**
     * Loads the Normal list only when both the sim and the order caches are empty; otherwise it
     * renders them.
     */
    private fun selectCurrentTab() {
        selectTab(1111)
        if (authStorage.isLoggedIn) {
            val sims = mySimViewModel.mySims
            val orders = mySimViewModel.orderSims
            if (sims.isEmpty() && orders.isEmpty()) {
                mySimViewModel.loadMySims(ListFilter.Normal)
            } else {
                showSimsAndOrders(sims, orders)
            }
        } else {
            showEmptyState()
        }
    }

    /**
     * Runs for each EventBus event: hides the balance, shows the login text and asks the view
     * model for the logged-out state with the selected tab's filter, where any listState other
     * than 1112 uses Normal.
     */
    private fun bindTabs() {
        val homeHeaderLayout = binding.header.homeHeader
        homeHeaderLayout.textBalance.setInvisible()
        homeHeaderLayout.textLogin.setVisible()
        val simType =
            if (mySimViewModel.listState ==
                1112
            ) {
                ListFilter.Archived
            } else {
                ListFilter.Normal
            }
        mySimViewModel.loadLoggedOutState(simType)
    }

    /**
     * With more than one page the indicator is shown and swiping is allowed. A single page
     * disables swiping, hides the indicator and hides the bottom bar.
     */
    private fun setupEmptyState(emptyStateData: List<MySimsState>) {
        binding.emptyView.viewPager.adapter =
            EmptyStatePagingAdapter(pages = emptyStateData)
        if (emptyStateData.size > 1) {
            binding.emptyView.pageIndicator.count = emptyStateData.size
            binding.emptyView.pageIndicator.setVisible()
            binding.emptyView.viewPager.isUserInputEnabled = true
        } else {
            binding.emptyView.viewPager.isUserInputEnabled = false
            binding.emptyView.pageIndicator.setGone()
            setBottomBarVisible(false)
        }

        // Unregistering the previous callback keeps a single listener on the pager across repeated
        // calls.
        pageChangeCallback?.let { binding.emptyView.viewPager.unregisterOnPageChangeCallback(it) }
        binding.emptyView.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.emptyView.pageIndicator.selection = position
                }

                // Pull-to-refresh is turned off while a page is being dragged or settling, so a
                // horizontal swipe between pages does not start a refresh; it is turned back on
                // once the pager is idle.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        binding.swipeRefresh.isEnabled = true
                    } else {
                        binding.swipeRefresh.isEnabled = false
                    }
                }
            }.also { pageChangeCallback = it },
        )
    }

    /**
     * The event values are ignored; each event only triggers bindTabs.
     */
    private fun observeSimEvents() {
        collectViewWhenCreated {
            EventBus.INSTANCE.events.collect {
                bindTabs()
            }
        }
    }

    /**
     * Applies the status to the adapter row of the sim chosen in handleSimClick, then clears that
     * choice, so a later kycReceiver broadcast has no sim to act on. A null result or no selected
     * sim passes nulls to the adapter.
     */
    private suspend fun collectIdentityStatus() {
        mySimViewModel.kycStatusEvents.collect { result ->
            adapter?.updateVerificationStatus(
                viewType = mySimViewModel.selectedSimItem?.id,
                status = result?.status,
            )
            mySimViewModel.setSelectedSimItem(null)
        }
    }

    /**
     * Only SimUsageUpdatedEvent is handled; with collectLatest, handling of an event is cancelled
     * if a newer one arrives before it finishes.
     */
    private fun observeViewModelFlows() {
        collectViewWhenStarted {
            simsViewModel.events.collectLatest { event ->
                if (event is UiState.GlobalEvent.SimUsageUpdatedEvent) {
                    handleUsageResponse(event.response)
                }
            }
        }
    }

    /**
     * Each stream gets its own collector so that one collection does not hold up the others.
     * Loading shows the spinner, while error and success states stop it before rendering.
     */
    private fun observeFlows() {
        collectViewWhenStarted {
            mySimViewModel.uiStateFlow.collectLatest { state ->
                when (state) {
                    is MySimsState2.Loading -> showLoading()
                    is MySimsState2.ErrorState -> {
                        hideLoading()
                        handleLoadError(state)
                    }

                    is MySimsState2.Success -> {
                        hideLoading()
                        handleSimsLoaded(
                            state.sims,
                            state.orders,
                            state.simType,
                        )
                    }
                }
            }
        }

        // Usage loaded on request from the adapter arrives here, and usage from simsViewModel
        // events goes through the same handleUsageResponse.
        collectViewWhenStarted {
            mySimViewModel.simUsageFlow.collect {
                handleUsageResponse(it)
            }
        }

        // Sims emitted on briveDexFlow go through the same KYC check as the broadcast receiver.
        collectViewWhenStarted {
            mySimViewModel.briveDexFlow.collect {
                handleSimItemUpdate(it)
            }
        }

        collectViewWhenStarted {
            collectIdentityStatus()
        }

        collectViewWhenStarted {
            collectErrorMessages()
        }
    }

    /**
     * Used only while EnableRatingTriggerByDataRange is on. The status is compared in lower case,
     * so "ACTIVE" becomes "active" and passes, and shouldPromptRating then decides with the remote
     * config values.
     */
    private fun checkRatingTrigger(usage: SimUsage) {
        if (featureFlagUseCase.isEnabled(FeatureFlag.EnableRatingTriggerByDataRange)) {
            val status = usage.status?.lowercase()
            if (status == "active" &&
                shouldPromptRating(
                    usage,
                    remoteConfigUseCase,
                )
            ) {
                showLorneZo(hasSims = true)
            }
        }
    }

    /**
     * The rating check runs first; the adapter then stores the usage for the row of simId and
     * returns that row's position.
     */
    internal fun handleUsageResponse(simUsageResponse: MySimsViewModel2.SimUsageResponse) {
        simUsageResponse.simUsage?.let {
            checkRatingTrigger(it)
        }

        val position =
            adapter?.updateUsage(
                viewType = simUsageResponse.simId,
                usage = simUsageResponse.simUsage,
            )

        val recyclerView = binding.recyclerView
        // The notification is posted to a later turn of the main loop and skipped if a layout is
        // still being computed, because RecyclerView rejects adapter change notifications made
        // during layout. A null position, as when the adapter has been cleared, skips it too.
        recyclerView.post {
            if (position != null && !recyclerView.isComputingLayout) {
                recyclerView.adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Returns when the current navigation destination is no longer this screen, so a tap that
     * arrives after navigation has already left does nothing. The action carries the sim id and
     * the sim type's value.
     */
    private fun navigateToTopUp(simUiData: SimUiData) {
        if (!isOnDestination(ViewIds.mySimFragment)) return

        val action =
            MySimDirections.actionToTopupListDialog(
                simUiData.simItem.id,
                simUiData.simType.value,
            )

        KycTipsNavigator.navigateSafely(findNavController(), action)
    }

    fun showLoading() {
        binding.loading.showLoading()
    }

    /**
     * Also stops the pull-to-refresh spinner, so every path that ends a load clears both
     * indicators.
     */
    fun hideLoading() {
        binding.loading.hideLoading()
        binding.swipeRefresh.isRefreshing = false
    }

    internal fun navigateToLogin() {
        authNavigator.openLoginFragment(this, false)
    }

    private fun navigateToContactUs() {
        KycTipsNavigator.navigateSafely(findNavController(), MySimDirections.toContactUs())
    }

    private fun navigateToFreemiumInfo() {
        KycTipsNavigator.navigateSafely(findNavController(), MySimDirections.toFreemiumInfo())
    }

    private fun navigateToFreemiumList() {
        KycTipsNavigator.navigateSafely(findNavController(), MySimDirections.toFreemiumInfo())
    }

    /**
     * Picking a destination shows the spinner and sends the address for that sim; dismissing the
     * picker does nothing.
     */
    private fun showDestinationDialog(selectedSimUiData: SimUiData) {
        pickDestination(this, { destination ->
            showLoading()
            mySimViewModel.addDestinationAddress(selectedSimUiData, destination)
        }, {})
    }

    private fun navigateToBriveDex(sim: SimUiData) {
        val action =
            MySimDirections.actionBriveDex(
                sim.simItem.id,
                sim.simType.value,
            )
        KycTipsNavigator.navigateSafely(findNavController(), action)
    }

    /**
     * Requires a HomeActivity host, because the activity is cast directly; with any other host the
     * cast throws.
     */
    private fun openHome() {
        (requireActivity() as HomeActivity).selectHomeTab()
    }

    /**
     * For a logged-in user it sets firstLoad again and reloads the selected tab's filter. A
     * logged-out user gets the empty view, and the refresh spinner is stopped because no load will
     * call hideLoading.
     */
    private fun refreshSims() {
        binding.recyclerView.setVisible()
        binding.emptyView.root.setGone()
        if (authStorage.isLoggedIn) {
            firstLoad = true
            when (mySimViewModel.listState) {
                1111 -> mySimViewModel.loadMySims(ListFilter.Normal)
                1112 -> mySimViewModel.loadMySims(ListFilter.Archived)
            }
        } else {
            binding.recyclerView.setGone()
            binding.emptyView.root.setVisible()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Does nothing unless SimsRefreshFlag.enabled is set. When it is set, the method enqueues
     * DownloadInstructionsWorker, clears all three cached lists, shows skeletons, loads the Normal
     * list for a logged-in user and clears the flag. The later calls from onViewCreated and
     * onResume in the same pass therefore do nothing.
     */
    private fun refreshSimsOnResume() {
        if (SimsRefreshFlag.enabled) {
            val appContext = requireContext().applicationContext
            DownloadInstructionsWorker.enqueue(
                appContext,
                mySimViewModel.isRemoveWorkersEnabled(),
            )
            binding.emptyView.root.setGone()
            binding.recyclerView.setVisible()
            refreshAdapter()
            mySimViewModel.setSecondarySims(ArrayList())
            mySimViewModel.setMySims(ArrayList())
            mySimViewModel.setOrderSims(ArrayList())
            if (authStorage.isLoggedIn) {
                mySimViewModel.loadMySims(ListFilter.Normal)
            }
            SimsRefreshFlag.enabled = false
        }
    }

    private fun handleIntentExtras() {
        // Acts only when the activity intent holds extra_sim_id; mysim_behavior defaults to 2000
        // when it is absent.
        val hasExtras =
            requireActivity().intent.getIntExtra("extra_sim_id", -1) != -1
        if (hasExtras) {
            val simBehaviour = requireActivity().intent.getIntExtra("mysim_behavior", 2000)
            val simId = requireActivity().intent.getIntExtra("extra_sim_id", -1)
            // The current list is searched first, then the archived list. If neither has the id,
            // archived sims are loaded once for that id, and the next loaded result calls back into
            // this method to retry the lookup.
            var simUiData = mySimViewModel.mySims.firstOrNull { it.simItem.id == simId }
            if (simUiData == null) {
                simUiData =
                    mySimViewModel.secondarySims
                        .firstOrNull { it.simItem.id == simId }
            }
            if (simUiData != null) {
                val action =
                    MySimDirections.actionBriveDex(
                        simUiData.simItem.id,
                        simUiData.simType.value,
                    )
                KycTipsNavigator.navigateSafely(findNavController(), action)
                // Removing extra_sim_id keeps a later load from navigating again. mysim_behavior
                // is removed only when it equals 2000, so any other value stays on the intent.
                requireActivity().intent.removeExtra("extra_sim_id")
                if (simBehaviour == 2000) {
                    requireActivity().intent.removeExtra("mysim_behavior")
                }
            } else if (archivedLookupSimId != simId) {
                archivedLookupSimId = simId
                mySimViewModel.loadMySims(type = ListFilter.Archived)
            }
        }
    }

    /**
     * An empty archived result also empties the archived cache. When there is data, the popup is
     * requested on the first load only while the data-range rating flag is off; with the flag on,
     * checkRatingTrigger requests it from usage responses instead. handleIntentExtras runs after
     * every successful load.
     */
    private fun handleSimsLoaded(
        sims: List<SimUiData>,
        orders: List<Order>,
        simType: ListFilter,
    ) {
        if (sims.isEmpty() && simType == ListFilter.Archived) {
            mySimViewModel.setSecondarySims(ArrayList())
            showEmptyState()
        } else if (sims.isEmpty() && orders.isEmpty()) {
            showEmptyState()
        } else {
            filterSims(sims, orders)
            if (firstLoad) {
                if (!featureFlagUseCase.isEnabled(FeatureFlag.EnableRatingTriggerByDataRange)) {
                    firstLoad = false
                    showLorneZo(hasSims = sims.isNotEmpty())
                }
            }
        }
        handleIntentExtras()
    }

    private fun showLorneZo(hasSims: Boolean) {
        // Only the first call creates the manager; checkAndShowPopup then decides whether anything
        // is shown.
        if (rateDialogShown) return
        rateDialogShown = true
        rateDialog =
            LorneZoDialogManager(
                isFromHome = hasSims,
                activity = requireActivity(),
                lorneZoPresenter = lorneZoPresenter,
                eventManager = eventManager,
                onContactUsTapped = { navigateToContactUs() },
                featureFlagUseCase = featureFlagUseCase,
            ).also {
                it.checkAndShowPopup()
            }
    }

    /**
     * A batch that contains any archived sim is treated as the archived tab, and only its archived
     * entries are cached and shown. For example, five sims with two archived cache and show just
     * those two. Otherwise all sims and orders become the current-tab cache.
     */
    private fun filterSims(
        sims: List<SimUiData>,
        orders: List<Order>,
    ) {
        val archivedSims =
            sims.filter {
                it.simItem.isArchived
            }
        if (archivedSims.isNotEmpty()) {
            mySimViewModel.setSecondarySims(archivedSims)
            showSims(archivedSims)
        } else {
            mySimViewModel.setMySims(sims)
            mySimViewModel.setOrderSims(orders)
            showSimsAndOrders(sims, orders)
        }
    }

    /**
     * Sends a referral_banner_tapped event carrying the given screen_type through setUserProperty.
     */
    private fun trackReferralBanner(screenType: String) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.referral_banner_tapped,
                mapOf(
                    "screen_type" to screenType,
                ),
            ),
        )
    }

    /**
     * Sets the localized texts and hides the balance and login text; the login text becomes
     * visible when bindTabs runs. The tabs are styled from listState with the same mapping as
     * selectTab, where the second tab button is the current tab and the first is the archived tab.
     */
    private fun bindHeader() {
        val header = binding.header
        val marqueeLayout = header.homeHeader
        marqueeLayout.textTitle.text = LocaleHolder.getMyEsimsTabTitle()
        marqueeLayout.imageZenvedexLabel.text = LocaleHolder.zenvedexLabel()
        marqueeLayout.textLogin.text = LocaleHolder.loginCtaButton()
        header.secondTabButton.text = LocaleHolder.currentTabTitle()
        header.firstTabButton.text = LocaleHolder.getArchivedEsimsTab()
        marqueeLayout.textBalance.setInvisible()
        marqueeLayout.textLogin.setInvisible()
        marqueeLayout.textBalance.setMoneyText(FormattedAmount.Empty)
        when (mySimViewModel.listState) {
            1111 -> {
                header.secondTabButton.applySelectedStyle()
                header.firstTabButton.applyUnselectedStyle()
            }

            1112 -> {
                header.firstTabButton.applySelectedStyle()
                header.secondTabButton.applyUnselectedStyle()
            }
        }
        marqueeLayout.textBalance.setOnClickListener {
            KycTipsNavigator.navigateSafely(findNavController(), MySimDirections.actionToZenvedex())
        }
        marqueeLayout.textLogin.setOnClickListener { navigateToLogin() }
        header.secondTabButton.setOnClickListener { selectCurrentTab() }
        header.firstTabButton.setOnClickListener { selectArchivedTab() }
    }

    /**
     * Called after each render so that the banner follows isReferralVisible.
     */
    private fun updateAdapterTab() {
        if (mySimViewModel.isReferralVisible) {
            adapter?.addBanner()
        } else {
            adapter?.removeBanners()
        }
    }

    /**
     * Adds skeleton rows; does nothing while no adapter exists.
     */
    private fun refreshAdapter() {
        adapter?.addSkeletons()
    }

    /**
     * Dismisses the popup, unregisters the KYC receiver and drops the adapter so that the flows
     * and callbacks which outlive the view no longer reach its rows.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rateDialog?.dismissPopup()
        context?.let { context -> LocalBroadcastManager.getInstance(context).unregisterReceiver(kycReceiver) }
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // The refresh check runs on every resume, and after it the screen view is recorded.
        refreshSimsOnResume()
        mobilytics.trackScreen(ScreenName.MY_ESIMS)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Moves the coordinator below the status bar by setting its top margin to the status bar
        // inset, so an inset of 63 px gives a 63 px margin. Returning CONSUMED stops the insets
        // from being passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorLayout) { v, windowInsets ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())

            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = statusBarInsets.top
            v.layoutParams = layoutParams

            WindowInsetsCompat.CONSUMED
        }

        // setupAdapter must come before the tab selection below, because selectTab returns early
        // while no adapter exists.
        setupAdapter()
        bindHeader()
        refreshSimsOnResume()
        eventManager.setUserProperty(AnalyticsEvent(EventName.visited_my_esim))
        eventManager.setUserProperty(AnalyticsEvent(EventName.myesimsPageView))
        registerFragmentResults()

        when (mySimViewModel.listState) {
            1111 -> selectCurrentTab()
            1112 -> selectArchivedTab()
        }

        setupRecyclerView()
        observeViewModelFlows()
        observeFlows()
        registerKycReceiver()
        refreshSimsOnResume()
        // Observed last, after the list and flows are set up; handleSimResult removes the entry
        // once it has been handled.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<SimResult>("sim_result_data")
            ?.observe(viewLifecycleOwner) { result ->
                result?.let { handleSimResult(it) }
            }
    }

    /**
     * Registers for the local action_receive_kyc_notification broadcast only when
     * isQuaroBexEnabled is true and a context is attached.
     */
    private fun registerKycReceiver() {
        if (mySimViewModel
                .isQuaroBexEnabled()
        ) {
            context?.let { context ->
                LocalBroadcastManager.getInstance(context).registerReceiver(
                    kycReceiver,
                    IntentFilter("action_receive_kyc_notification"),
                )
            }
        }
    }

    /**
     * PENDING with a package id opens the KYC detail screen, passing whether a destination address
     * is required and whether the operator is one-time; PENDING without an id does nothing. A
     * missing destination address opens the picker, and APPROVED does nothing.
     */
    private fun handleSimClick(simUiData: SimUiData) {
        when (simUiData.simItem.kycStatus) {
            VerificationStatus.PENDING -> {
                val postKycPackageId = simUiData.simItem.postKycPackageId
                if (postKycPackageId != null) {
                    val action =
                        MySimDirections
                            .toKycDetail(
                                postKycPackageId.toString(),
                                simUiData.simItem.operator.kycAddrRequired,
                            ).setFromOnetimeList(simUiData.simItem.operator.isKycOneTime)
                    KycTipsNavigator.navigateSafely(findNavController(), action)
                }
            }

            VerificationStatus.REJECTED,
            VerificationStatus.EXPIRED,
            VerificationStatus.NOT_VERIFIED,
            VerificationStatus.UNKNOWN,
            VerificationStatus.USED,
            null,
            -> {
                // kycReceiver and collectIdentityStatus read this selection later, and accepting
                // the tips screen leads on to showKycProcess.
                mySimViewModel.setSelectedSimItem(simUiData.simItem)
                val action =
                    MySimDirections
                        .toKycTips(
                            KycTipsData(
                                simUiData.simItem.operator.kycType?.name,
                                simUiData.simItem.operator.operatorLegalName,
                                simUiData.simItem.operator.privacyPolicyUrl,
                                simUiData.simItem.operator.kycProvider,
                            ),
                        ).setOneTime(simUiData.simItem.operator.isKycOneTime)
                        .setDestinationRequired(simUiData.simItem.operator.kycAddrRequired)
                KycTipsNavigator.navigateSafely(findNavController(), action)
                mySimViewModel.trackSimDetailsView(simUiData.simItem)
            }

            VerificationStatus.DESTINATION_ADDRESS_MISSING -> {
                showDestinationDialog(simUiData)
            }

            VerificationStatus.APPROVED -> {
            }
        }
    }

    companion object
}
