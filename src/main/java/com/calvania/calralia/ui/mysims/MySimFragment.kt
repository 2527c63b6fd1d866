/*
 * Shows the user's SIMs in one list with two tabs, active and archived, identified by the request
 * codes 1111 and 1112 that the view model holds. Listing responses arrive through
 * viewModel.userSimListing, and distributeSims splits them into the view model's simItems and
 * otherSimItems caches. A cache is drawn only while its tab is current. Results from the detail
 * screen come back through the back stack's savedStateHandle and edit those caches in place. The
 * MySimsUpdater dirty flag empties both caches so the next visit reloads them. Many adapter calls
 * are posted to the RecyclerView so they run on a later pass of the main loop.
 */
package com.calvania.calralia.ui.mysims

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calvania.calralia.HomeActivity
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.SimItem
import com.calvania.calralia.shared.model.SimListingResponse
import com.calvania.calralia.shared.model.SimResult
import com.calvania.calralia.shared.model.SimUsage
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.ui.store.ShowRegionalCountryFragment
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.isCorrectDestination
import com.calvania.calralia.util.setCurrencySpan
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.startAuth
import com.calvania.calralia.util.startReferEarn
import com.calvania.calralia.util.toSimItemMapper
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.utils.OtherUtils
import config.FeatureFlags
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMySimBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import listing.RatingPrompt
import listing.UsageRequestListener
import localization.LocalizationManager

/**
 * Implements SimActionListener so the adapter can send row and banner taps back through onAction.
 * The adapter and isFirstLoad are fragment fields, so they outlive the view, and onViewCreated
 * uses the adapter to tell a first creation from a view rebuilt on return.
 */
@AndroidEntryPoint
class MySimFragment : Hilt_MySimFragment(), SimActionListener {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Null until setUpAdapter runs; after that it is reused for every later view of this fragment
     * instance.
     */
    private var adapter: MySimAdapter? = null
    private lateinit var dataBinding: FragmentMySimBinding
    private var args: MySimFragmentArgs? = null

    private val viewModel: MySimViewModel by viewModels()

    /**
     * Allows the rating prompt only on the first non-empty successful listing after creation or
     * after a pull-to-refresh.
     */
    private var isFirstLoad = true

    /**
     * When logged in, resets isFirstLoad, so the rating prompt may run again, then reloads the
     * current tab. When logged out there is nothing to load, so it only stops the spinner.
     */
    private val onRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            if (preferenceStorage.isLoggedIn == true) {
                isFirstLoad = true
                refreshSims()
                when (viewModel.requestCode) {
                    REQ_CODE_ACTIVE_ESIM ->
                        setListingType("normal")
                    REQ_CODE_ARCHIVED_ESIM ->
                        setListingType("archived")
                }
            } else {
                dataBinding.refreshLayout.isRefreshing = false
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        arguments?.let {
            args = MySimFragmentArgs.fromBundle(it)
        }

        dataBinding = FragmentMySimBinding.inflate(inflater, container, false)

        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        refreshIfDirty()
    }

    /**
     * Empties both caches so that onAction treats both tabs as unloaded. It requests the "normal"
     * listing only for a logged-in user. The flag is cleared last, so each time the flag is set,
     * one reload follows.
     */
    private fun refreshIfDirty() {
        if (MySimsUpdater.isDirty()) {
            refreshSims()
            viewModel.setOtherSimItems(null)
            viewModel.setSimItems(null)

            if (preferenceStorage.isLoggedIn == true) {
                viewModel.setListingType("normal")
            }

            MySimsUpdater.setDirty(false)
        }
    }

    /**
     * A null adapter means this is the first view for this fragment instance. Otherwise the view
     * was rebuilt after navigating back, and the existing adapter and caches are reused.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (adapter == null) {
            setUpAdapter()
            refreshIfDirty()
            observeLoginState()
            EventManager().sendEvent(EventCategory(EventName.visited_my_esim, Bundle()))
            EventManager().sendEvent(EventCategory(EventName.myesimsPageView, Bundle()))
            listenOrderCompleted()

            // Reapplies the tab stored in the view model through onAction, which shows the cache
            // if present or requests the listing.
            when (viewModel.requestCode) {
                REQ_CODE_ACTIVE_ESIM -> onAction(SimActionListener.GO_TO_ACTIVE)
                REQ_CODE_ARCHIVED_ESIM -> onAction(SimActionListener.GO_TO_ARCHIVED)
            }
        } else {
            refreshIfDirty()

            // Attaches the kept adapter to the new RecyclerView with item animations off.
            dataBinding.recyclerView.post {
                dataBinding.recyclerView.itemAnimator = null
                dataBinding.recyclerView.adapter = adapter
            }

            // Reads a result left by another destination under "sim_result_data". The entry is
            // removed right after reading so that the same result is not applied twice.
            findNavController()
                .currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<SimResult>("sim_result_data")
                ?.observe(viewLifecycleOwner) { simResult ->
                    if (simResult != null) {
                        findNavController()
                            .currentBackStackEntry
                            ?.savedStateHandle
                            ?.remove<SimResult>("sim_result_data")
                        // Deletion removes the SIM by id from whichever tab is current.
                        if (simResult.isDeleted) {
                            simResult.simID?.let { removeSim(it.toInt()) }
                            showSucces(simResult.message)
                        } else {
                            // Archiving applies only if the SIM is in the active cache. It then
                            // moves the SIM to the front of the archived cache and redraws the
                            // active list without it.
                            if (simResult.isArchived) {
                                val archivedSim = simResult.sim
                                if (archivedSim != null) {
                                    val foundSim =
                                        viewModel.simItems?.find {
                                            it.id == archivedSim.id
                                        }
                                    if (foundSim != null) {
                                        viewModel.otherSimItems?.add(0, archivedSim)
                                        viewModel.simItems?.remove(foundSim)
                                        showActiveList(viewModel.simItems)
                                    }
                                }
                            }
                            // The reverse of archiving: the SIM moves from the archived cache to
                            // the front of the active cache, and the archived list is redrawn.
                            if (simResult.isUnarchived) {
                                val unArchivedSim = simResult.sim
                                if (unArchivedSim != null) {
                                    val foundSim =
                                        viewModel.otherSimItems?.find {
                                            it.id == unArchivedSim.id
                                        }
                                    if (foundSim != null) {
                                        viewModel.simItems?.add(0, unArchivedSim)
                                        viewModel.otherSimItems?.remove(foundSim)
                                        showArchivedList(viewModel.otherSimItems)
                                    }
                                }
                            }
                            // Renaming changes only the adapter row; neither cache gets the new
                            // label.
                            if (simResult.isRenamed) {
                                val label = simResult.label
                                val simID = simResult.simID
                                if (label != null && simID != null) {
                                    val id = simID.toInt()
                                    dataBinding.recyclerView.post { adapter?.renameSim(id, label) }
                                }
                            }

                            if (simResult.isActivated == true) {
                                val activatedSim = simResult.sim
                                if (activatedSim != null) {
                                    adapter?.activatePackage(activatedSim)
                                }
                            }
                        }
                    }
                }
        }

        // Runs on both paths, because the listeners and the observer belong to the new view and
        // its viewLifecycleOwner.
        setupListeners()
        observeListing()
    }

    /**
     * Handles every SimActionListener action. Tab switches also record the tab in the adapter and
     * the view model before any data is shown.
     */
    override fun onAction(
        action: Int,
        item: SimItem?,
        isPast: Boolean,
    ) {
        // A non-null active cache is drawn at once. A null cache means the tab is unloaded or was
        // emptied, so the "normal" listing is requested. Logged-out users get the empty tab.
        if (action == SimActionListener.GO_TO_ACTIVE) {
            adapter?.setListingTab(REQ_CODE_ACTIVE_ESIM)
            viewModel.setRequestCode(REQ_CODE_ACTIVE_ESIM)
            if (preferenceStorage.isLoggedIn == true) {
                val simItems = viewModel.simItems
                if (simItems != null) {
                    showActiveList(simItems)
                } else {
                    viewModel.setListingType("normal")
                    refreshSims()
                }
            } else {
                showEmptyTabDeferred()
            }
        } else if (action == SimActionListener.GO_TO_ARCHIVED) {
            // Same as the active branch, but with the archived cache and the "archived" listing
            // type.
            adapter?.setListingTab(REQ_CODE_ARCHIVED_ESIM)
            viewModel.setRequestCode(REQ_CODE_ARCHIVED_ESIM)
            if (preferenceStorage.isLoggedIn == true) {
                val otherSimItems = viewModel.otherSimItems
                if (otherSimItems != null) {
                    showArchivedList(otherSimItems)
                } else {
                    viewModel.setListingType("archived")
                    refreshSims()
                }
            } else {
                showEmptyTabDeferred()
            }
        } else if (action == SimActionListener.SIM_DETAIL) {
            if (item != null) {
                findNavController().navigate(
                    MySimFragmentDirections
                        .actionBriveDex()
                        .setSimItem(item),
                )
            }
        } else if (action == SimActionListener.TOPUP_DETAIL) {
            // Navigates only while the current destination is R.id.my_sims and a row item was
            // given.
            if (isCorrectDestination(R.id.my_sims) && item != null) {
                findNavController().navigate(MySimFragmentDirections.actionToTopupListDialog(item))
            }
        } else if (action == SimActionListener.COVERAGE_DETAIL) {
            if (item != null) {
                ShowRegionalCountryFragment
                    .newInstance(item.operator?.country)
                    .show(parentFragmentManager, null)
            }
        } else if (action == SimActionListener.ZENVEDEX_DETAIL) {
            findNavController().navigate(MySimFragmentDirections.actionToZenvedex())
        } else if (action == SimActionListener.BROWSE_PACKAGE) {
            (activity as HomeActivity).openStoreTab()
        } else if (action == SimActionListener.NAVIGATE_EMPTY) {
            // The analytics screen_type depends on which tab's empty screen held the tapped
            // banner.
            when (viewModel.requestCode) {
                REQ_CODE_ACTIVE_ESIM -> {
                    sendBannerEvent("current_esim_empty_screen")
                }

                REQ_CODE_ARCHIVED_ESIM -> {
                    sendBannerEvent("archived_esim_empty_screen")
                }
            }
            startReferEarn()
        } else if (action == SimActionListener.NAVIGATE_CALLOUT) {
            sendBannerEvent("my_esims")
            startReferEarn()
        } else if (action == SimActionListener.NAVIGATE_SESSION_EXPIRED) {
            // Resets to the active tab before starting sign-in, so the listing after login starts
            // from that tab.
            adapter?.setListingTab(REQ_CODE_ACTIVE_ESIM)
            viewModel.setRequestCode(REQ_CODE_ACTIVE_ESIM)
            startAuth(false)
        } else if (action == SimActionListener.LISTEN_OUTSIDE_SIM_DETAIL) {
            // A SIM changed outside the detail screen, so the current tab's listing is requested
            // again.
            refreshSims()
            when (viewModel.requestCode) {
                REQ_CODE_ACTIVE_ESIM -> {
                    setListingType("normal")
                }

                REQ_CODE_ARCHIVED_ESIM -> {
                    setListingType("archived")
                }
            }
        }
    }

    private fun sendBannerEvent(eventPropertyScreenType: String) {
        val eventManager = EventManager()
        val bundle = Bundle()
        bundle.putString("screen_type", eventPropertyScreenType)
        eventManager.sendEvent(EventCategory(EventName.referral_banner_tapped, bundle))
    }

    /**
     * The adapter starts with only a header for the active tab. Rows appear once a listing or
     * empty state is pushed into it.
     */
    private fun setUpAdapter() {
        adapter =
            MySimAdapter(
                listOf(MySimAdapterItem.Header(REQ_CODE_ACTIVE_ESIM)),
                localizationManager,
                preferenceStorage,
                this,
                object : UsageRequestListener {
                    // Fetches usage for one row position in the fragment's lifecycleScope. A
                    // successful result is posted to the main loop and written to both the adapter
                    // row and the view model's copy so they match. A null or unsuccessful resource
                    // changes nothing.
                    override fun sendRequest(position: Int) {
                        super.sendRequest(position)
                        lifecycleScope
                            .launch {
                                viewModel
                                    .getSimUsage(position)
                                    ?.let {
                                        if (it.status == Status.SUCCESS) {
                                            dataBinding.recyclerView.post {
                                                adapter?.updateUsage(
                                                    position,
                                                    it.data as SimUsage?,
                                                )
                                                viewModel.updateSimUsage(
                                                    position,
                                                    it.data as SimUsage?,
                                                )
                                            }
                                        }
                                    }
                            }
                    }
                },
            )
        dataBinding.recyclerView.adapter = adapter
        // A logged-out user has no SIMs to fetch, so the empty tab is shown instead.
        if (preferenceStorage.isLoggedIn == true) {
            refreshSims()
        } else {
            showEmptyTabDeferred()
        }
    }

    private fun listenOrderCompleted() {
        // Acts only when the bundle value under "order_completed_sim_id" is an Int. The loader
        // stays up until sendBriveDexRequest finishes.
        setFragmentResultListener("order_completed_sim_id") { _, bundle ->
            if (bundle.get("order_completed_sim_id") is Int) {
                showLoading()
                sendBriveDexRequest(bundle.get("order_completed_sim_id") as Int)
            }
        }
    }

    /**
     * Fetches the SIM detail, maps it to a SimItem and opens its detail screen. The loader is
     * hidden whatever the outcome, including failure or null data.
     */
    private fun sendBriveDexRequest(simId: Int) {
        lifecycleScope.launch {
            val resource = viewModel.getBriveDex(simId)
            if (resource?.status == Status.SUCCESS) {
                resource?.data?.let { detail ->
                    val simItem = detail.toSimItemMapper()
                    findNavController().navigate(
                        MySimFragmentDirections
                            .actionBriveDex()
                            .setSimItem(simItem),
                    )
                }
            }
            hideLoading()
        }
    }

    private fun setupListeners() {
        dataBinding.let {
            it.refreshLayout.setOnRefreshListener(onRefreshListener)
            clearItemAnimator()
            // The bottom bar is shown whenever the listeners are set up, before any scrolling.
            this.setBottomNavVisible(true)
            it.recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        // The bottom bar is shown when dy is zero or negative and hidden when it
                        // is positive. For example, dy = 12 hides it and dy = -5 shows it.
                        val isScrollingDown = dy <= 0
                        this@MySimFragment.setBottomNavVisible(isScrollingDown)
                    }
                },
            )
        }
    }

    private fun clearItemAnimator() {
        dataBinding.recyclerView.post {
            dataBinding.recyclerView.itemAnimator = null
        }
    }

    /**
     * Observed with the fragment as owner and set up only on first creation, so it persists across
     * view rebuilds. The callback reads the stored isLoggedIn flag, not the emitted value.
     */
    private fun observeLoginState() {
        preferenceStorage.observableIsLoggedIn.observe(
            this,
        ) { isLoggedIn ->
            if (preferenceStorage.isLoggedIn) {
                val user =
                    preferenceStorage.session
                        ?.user
                user?.let {
                    // Shows the user's displayZenveDex balance through setCurrencySpan when both
                    // the user and the balance are non-null.
                    val balance = user.displayZenveDex()
                    balance?.let { setCurrencySpan(balance) }
                }

                // After login, only the archived tab with an unloaded cache triggers a fetch here.
                when (viewModel.requestCode) {
                    REQ_CODE_ARCHIVED_ESIM -> {
                        if (viewModel.otherSimItems == null) {
                            setListingType("archived")
                        }
                    }
                }

                OtherUtils.listenRewardType(childFragmentManager)
            }
        }
    }

    /**
     * Each emitted listing event is passed to handleListing for the current view.
     */
    private fun observeListing() {
        viewModel.userSimListing.observe(
            viewLifecycleOwner,
            EventObserver {
                handleListing(it)
            },
        )
    }

    /**
     * Applies one listing response. On success it fills or empties the tabs, may show the rating
     * prompt, and may open a SIM named in the launch intent. On error it empties the current tab's
     * cache. The spinner stops for any non-null resource.
     */
    private fun handleListing(it: Resource<SimListingResponse>?) {
        it?.let {
            if (it.status == Status.SUCCESS) {
                // For an empty listing, the response type picks the tab that shows as empty. An
                // empty archived result is stored as an empty list so later switches do not fetch
                // again, while an empty active result leaves the cache unchanged. A null type
                // shows nothing.
                if (it.data?.data.isNullOrEmpty()) {
                    it.data?.let { response ->
                        val type = response.type
                        type?.let {
                            if (it == "archived") {
                                viewModel.setOtherSimItems(arrayListOf())
                                showEmptyTabDeferred(REQ_CODE_ARCHIVED_ESIM)
                            } else {
                                showEmptyTabDeferred(REQ_CODE_ACTIVE_ESIM)
                            }
                        }
                    }
                } else {
                    it.data?.data?.let { sims -> distributeSims(sims) }

                    // The prompt receives the raw listing and can navigate to contact us with the
                    // "rating" source.
                    if (isFirstLoad) {
                        isFirstLoad = false
                        it.data?.data?.let { items ->
                            RatingPrompt(
                                items,
                                preferenceStorage,
                                requireActivity(),
                                localizationManager,
                            ) {
                                findNavController().navigate(MySimFragmentDirections.toContactUs("rating"))
                            }
                        }
                    }
                }

                // Opens the sim requested through the launch intent, if any
                if (requireActivity().intent.getIntExtra(
                        "extra_sim_id",
                        -1,
                    ) !=
                    -1
                ) {
                    // "mysim_behavior" defaults to 2000 when absent. Only when it equals 2000 is
                    // that extra removed after the SIM opens.
                    val behavior =
                        requireActivity().intent.getIntExtra(
                            "mysim_behavior",
                            2000,
                        )
                    val openId =
                        requireActivity().intent.getIntExtra(
                            "extra_sim_id",
                            -1,
                        )
                    // Searches the active cache first, then the archived cache.
                    var simSelected =
                        viewModel.simItems?.find {
                            it.id == openId
                        }
                    if (simSelected == null) {
                        simSelected =
                            viewModel.otherSimItems?.find {
                                it.id == openId
                            }
                    }
                    if (simSelected != null) {
                        findNavController().navigate(
                            MySimFragmentDirections
                                .actionBriveDex()
                                .setSimItem(simSelected),
                        )

                        // Removing the id stops later listings from opening the same SIM again.
                        requireActivity().intent.removeExtra("extra_sim_id")
                        if (behavior == 2000) {
                            requireActivity().intent.removeExtra("mysim_behavior")
                        }
                    } else if (viewModel.otherSimItems == null) {
                        // The sim is not in either cache yet and the archived listing is not loaded,
                        // so it is requested and the search repeats when it arrives.
                        setListingType("archived")
                    }
                }
            } else if (it.status == Status.ERROR) {
                // Setting the current tab's cache to null makes the next switch to that tab
                // request the listing again.
                when (viewModel.requestCode) {
                    REQ_CODE_ACTIVE_ESIM -> {
                        viewModel.setSimItems(null)
                    }

                    REQ_CODE_ARCHIVED_ESIM -> {
                        viewModel.setOtherSimItems(null)
                    }
                }

                viewModel.requestCode?.let { requestCode ->
                    adapter?.showError(requestCode)
                }
            }
            // Also runs for statuses other than success and error, so any delivered resource ends
            // the refresh.
            dataBinding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * If any item is archived, only the archived items go to otherSimItems and the active cache is
     * left alone. Otherwise the whole list becomes the active cache. For example, 3 items with 1
     * archived store just that 1 as archived, and the other 2 are not cached.
     */
    private fun distributeSims(items: List<SimItem>) {
        if (items.filter { it.isArchived == true }.isNotEmpty()) {
            viewModel.setOtherSimItems(
                items
                    .filter {
                        it.isArchived == true
                    }.toMutableList(),
            )
            viewModel.otherSimItems?.let { showArchivedList(it) }
        } else {
            viewModel.setSimItems(items.toMutableList())
            showActiveList(viewModel.simItems)
        }
    }

    fun refreshSims() {
        adapter?.refresh()
    }

    /**
     * The referral banner shows only when the user is logged in, the session's showBanner is true
     * and the feature flag is on. A null showBanner leaves the banner as it is.
     */
    fun showSimUsageRequest() {
        if (preferenceStorage.isLoggedIn) {
            preferenceStorage.session
                ?.user
                ?.referral
                ?.showBanner
                ?.let { showBanner ->
                    if (showBanner && FeatureFlags.isReferralBannerEnabled()) {
                        adapter?.showReferralBanner()
                    } else {
                        adapter?.hideReferralBanner()
                    }
                }
        } else {
            adapter?.hideReferralBanner()
        }
    }

    /**
     * The default is read from the view model at call time, and a null tab falls back to the
     * active one. Posting lets the call come before the adapter is attached.
     */
    private fun showEmptyTabDeferred(emptyTab: Int? = viewModel.requestCode) {
        dataBinding.recyclerView.post {
            adapter?.showEmptyTab(emptyTab ?: REQ_CODE_ACTIVE_ESIM)
        }
    }

    /**
     * A non-empty list is drawn only while the archived tab is current; otherwise nothing changes
     * on screen. A null or empty list shows the current tab's empty state.
     */
    fun showArchivedList(items: List<SimItem>?) {
        if (items != null) {
            if (items.isNotEmpty()) {
                if (viewModel.requestCode == REQ_CODE_ARCHIVED_ESIM) {
                    adapter?.submitList(items)
                    showSimUsageRequest()
                }
            } else {
                showEmptyTabDeferred()
            }
        } else {
            showEmptyTabDeferred()
        }
    }

    /**
     * Finds the SIM by id in the current tab's cache, then takes its index. A missing id gives
     * indexOf(null), which is -1 for these lists, so nothing is removed. The tab is redrawn either
     * way.
     */
    private fun removeSim(id: Int) {
        when (viewModel.requestCode) {
            REQ_CODE_ACTIVE_ESIM -> {
                val itemIndex =
                    viewModel.simItems?.let {
                        it.indexOf(
                            viewModel.simItems?.find { simItem ->
                                simItem.id == id
                            },
                        )
                    } ?: -1
                if (itemIndex > -1) {
                    viewModel.simItems?.removeAt(itemIndex)
                }
                showActiveList(viewModel.simItems)
            }

            REQ_CODE_ARCHIVED_ESIM -> {
                val itemIndex =
                    viewModel.otherSimItems?.let {
                        it.indexOf(
                            viewModel.otherSimItems?.find { simItem ->
                                simItem.id == id
                            },
                        )
                    } ?: -1
                if (itemIndex > -1) {
                    viewModel.otherSimItems?.removeAt(itemIndex)
                }
                showArchivedList(viewModel.otherSimItems)
            }
        }
    }

    /**
     * Same as showArchivedList, but for the active tab: the list is drawn only while that tab is
     * current.
     */
    fun showActiveList(items: List<SimItem>?) {
        if (items != null) {
            if (items.isNotEmpty()) {
                if (viewModel.requestCode == REQ_CODE_ACTIVE_ESIM) {
                    adapter?.submitList(items)
                    showSimUsageRequest()
                }
            } else {
                showEmptyTabDeferred()
            }
        } else {
            showEmptyTabDeferred()
        }
    }

    fun showLoading() {
        dataBinding.shimmer.show()
    }

    private fun setListingType(listingType: String) {
        viewModel.setListingType(listingType)
    }

    fun hideLoading() {
        dataBinding.shimmer.hide()
    }

    private fun setBottomNavVisible(visible: Boolean) {
        // A safe cast on a nullable activity, so the call is skipped when the fragment is not
        // attached.
        val activity = this.activity as HomeActivity?
        activity?.setBottomBarVisible(visible)
    }

    /**
     * Tab identifiers shared by the view model's requestCode and the adapter's tab and empty-state
     * calls.
     */
    companion object {
        private const val REQ_CODE_ACTIVE_ESIM = 1111
        private const val REQ_CODE_ARCHIVED_ESIM = 1112
    }
}
