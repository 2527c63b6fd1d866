/*
 * Runs the store screen, which lists eSIM offers under three tabs (countries, regions and global
 * packages) and also reacts to login state, banners, deep links and launch intents. onViewCreated
 * registers collectors on two fragment-scoped view models and starts the global package load.
 * setupListeners ends by selecting the first tab. Each tab's list is requested lazily by selectTab
 * and is attached to the shared recycler only when its data arrives while that tab is current.
 * tabPosition is the shared state that decides which adapter and title are shown. KeepUtils fields
 * and Activity intent extras carry one-shot requests such as a password reset, a deep-linked
 * country or region, or KYC, and most are reset once handled. onDestroyView drops the adapters,
 * and later emissions rebuild them.
 */
package com.calralia.ui.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calralia.mobilytics.event.navigation.ScreenName
import app.callback.setGone
import app.callback.setInvisible
import app.callback.setVisible
import app.callback.dpToPx
import app.ecommerce.CoverageScope
import app.event.observeNonNull
import app.event.observeNonNullLegacy
import app.extensions.createDivider
import app.extensions.isOnDestination
import app.extensions.showErrorAlertForContext
import app.home.HomeViewModel
import app.localization.LocaleHolder
import app.localization.zenvedexLabel
import app.localization.getDataTabLabel
import app.localization.getGlobalEsimsLoadError
import app.localization.getRegionalTab
import app.localization.getRegionsTitle
import app.localization.getSearchStorePlaceholder
import app.localization.loginCtaButton
import app.localization.loyaltyTierSubtitle
import app.localization.networkErrorTitle
import app.localization.offlineContinueButton
import app.localization.offlineErrorDescriptionLabel
import app.localization.offlineRetryConnectionButton
import app.localization.offlineYouAreOfflineLabel
import app.localization.packageDataVoiceSmsTab
import app.localization.tryAgainButton
import app.navigation3.navigateWithDirection
import app.packages2.PackagesViewModel
import app.packages2.SkeletonAdapter
import preferences.PreferenceStorage
import analytics.Mobilytics
import com.calralia.util.utils.KeepUtils
import app.util.collectViewWhenCreated
import app.util.collectViewWhenStarted
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.HomeActivity
import com.calvania.calralia.R
import com.calralia.app.databinding.FragmentStoreBinding
import com.calralia.common.io.model.PackageDetail
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.designsystem.ToggleDVT
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.AnimatedTutorialFragment
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.LoyaltyTutorialContentType
import com.calralia.modal.CalraliaDialogStyle
import com.calralia.modal.LoyaltyDialog
import com.calralia.modal.LoyaltyDialogModel
import com.calralia.modal.showPromotionDialog
import com.calralia.offlinemode.OfflineModeSavedEsimActivity
import com.calralia.sdk.model.Country
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.PackageLocal
import com.calralia.sdk.model.Ranking
import com.calralia.sdk.model.User
import com.calralia.store.presentation.packagelisting.PackageDetailAdapter
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import com.calralia.util.utils.OtherUtils
import app.banners.InfoBanner
import app.infobanner.InfoBanners
import com.calralia.mobilytics.event.click.InfoBannerImageClicked
import com.calralia.common.io.model.LocalPackagesUI
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.Image
import kotlinx.collections.immutable.toImmutableList
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.localization.globalEsimsTab
import app.localization.hello
import app.localization.localEsimsTab
import app.localization.loyaltyProgramTitle
import app.localization.loyaltyTierNavigationTitle
import app.localization.loyaltyTierTitle
import app.localization.popularCountriesTitle
import app.localization.tutorialGotItButton

@AndroidEntryPoint
class StoreFragment : Hilt_StoreFragment(R.layout.fragment_store) {
    @Inject lateinit var preferenceStorage: PreferenceStorage
    @Inject lateinit var mobilytics: Mobilytics
    @Inject lateinit var authNavigator: AuthNavigator
    private val binding by FragmentViewBindingDelegate<FragmentStoreBinding>(FragmentStoreBinding::class.java, this)

    /**
     * Both view models are scoped to this fragment by viewModels(), so they outlive view
     * recreation and keep their flows and LiveData between onDestroyView and the next
     * onViewCreated.
     */
    private val storeViewModel: PackagesViewModel by viewModels()
    private val loyaltyViewModel: HomeViewModel by viewModels()

    /**
     * These are nullable because onDestroyView drops them. Each is rebuilt when its list emits
     * again, and selectTab and refreshSimList attach only the ones that exist.
     */
    private var simAdapter: RegionAdapter? = null
    private var countryAdapter: CountryAdapter? = null
    private var packageAdapter: PackageDetailAdapter? = null
    /**
     * These are set only when the regions or countries source succeeds. selectTab checks
     * isInitialized before reading them, because reading an unset lateinit throws.
     */
    private lateinit var regionList: List<*>
    private lateinit var countryList: List<Country>

    /**
     * 0 is the country tab, 1 the regional tab and 2 the global tab, as read by isCountryTab,
     * isRegionTab and isGlobalTab. As a fragment field it survives view recreation, and
     * handleHomeBehavior reselects it when no home_behavior extra is present.
     */
    private var tabPosition = 0
    /**
     * Holds the toggle index captured in onDestroyView. It stays null until the first view is
     * destroyed, so restoreSelectedTab does nothing on first creation.
     */
    private var savedTabIndex: Int? = null

    /**
     * Sets both the toggle widget and the adapter mode so the two agree after the view is
     * recreated.
     */
    private fun restoreSelectedTab() {
        savedTabIndex?.let { index ->
            binding.toggleDvt.selectedTab = index
            applySelectedTab(index)
        }
    }

    /**
     * setupListeners ends by selecting the initial tab, which can start loads. The collectors for
     * countries, errors and package status are registered before that call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar height becomes the coordinator's top margin, so a 24dp bar gives a 24dp
        // margin. Returning CONSUMED stops child views from receiving the system bar insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = systemBars.top
            v.layoutParams = layoutParams
            WindowInsetsCompat.CONSUMED
        }

        initLoggedOutView()
        applyLocalizedStrings()
        observeViewModel()
        observeStatusUpdates()
        observeCountryStatus()
        observeBanners()
        setupListeners()
        // Starts the global package load at once, whatever tab is shown, so the global list can be
        // bound before that tab is opened. The result arrives through refreshFlow.
        storeViewModel.fetchLocalPackages()
        OtherUtils.listenRewardType(parentFragmentManager, requireActivity())
        handlePendingLogin()
        handlePendingDeepLinks()
        initObservers()
        observeStoreStates()
    }

    private fun handleHomeBehavior() {
        // The read with -1 only tests whether the extra is present. The second read defaults to
        // 2001, which maps to the country tab.
        if (requireActivity().intent.getIntExtra("home_behavior", -1) != -1) {
            val homeBehavior = requireActivity().intent.getIntExtra("home_behavior", 2001)
            // 2001, 2002 and 2003 select tabs 0, 1 and 2. 2004 selects tab 0 and then handles the
            // pending KYC extras. Any other value falls back to tab 0.
            when (homeBehavior) {
                2001 -> selectTab(0)
                2002 -> selectTab(1)
                2003 -> selectTab(2)
                2004 -> {
                    selectTab(0)
                    handlePendingExtras()
                }
                else -> selectTab(0)
            }
            // The KYC behavior keeps its extra on the intent
            when (homeBehavior) {
                // Only 2001 to 2003 are removed, so a later call with 2004 or an unknown value
                // still on the intent selects tab 0 again.
                2001, 2002, 2003 -> requireActivity().intent.removeExtra("home_behavior")
            }
        } else {
            // Without the extra, the tab remembered in tabPosition is reselected. That is 0 on
            // first creation.
            selectTab(tabPosition)
        }
    }

    /**
     * Only indices 0 and 1 change the mode, and other values leave the adapter as it is. Nothing
     * happens while packageAdapter is null.
     */
    private fun applySelectedTab(selectedTab: Int) {
        if (selectedTab == 0) {
            packageAdapter?.packageDetailItem = PackageDetailAdapter.PackageDetailItem.DataOnly
        } else if (selectedTab == 1) {
            packageAdapter?.packageDetailItem = PackageDetailAdapter.PackageDetailItem.DVT
        }
    }

    private fun showUserGreeting(user: User) {
        // firstName is used when it is non-empty, otherwise name. For example, an empty firstName
        // and a name of "Sam Lee" give "Sam Lee". A null or empty result keeps the plain greeting
        // set by initLoggedOutView.
        val displayName = user.firstName.takeIf { !it.isNullOrEmpty() } ?: user.name
        displayName?.takeIf { it.isNotEmpty() }?.let { name -> setGreetingName(name) }
    }

    private fun setGreetingName(name: String) {
        // Only the first word is shown, so "Sam Lee" becomes the localized hello followed by ",
        // Sam".
        binding.homeHeader.title.text = "${LocaleHolder.hello}, ${name.substringBefore(" ")}"
    }

    private fun updateLoginButtons(isLoggedIn: Boolean) {
        // The profile container and the login button swap places. INVISIBLE rather than GONE keeps
        // the header height the same in both states.
        binding.homeHeader.container.visibility = if (isLoggedIn) View.VISIBLE else View.INVISIBLE
        binding.homeHeader.detail.visibility = if (!isLoggedIn) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Called when list data arrives, to replace the skeleton placeholder with the section title.
     */
    private fun showTabTitle() {
        binding.secondTextView.setVisible()
        binding.skeletonStoreItem.root.setGone()
    }

    private fun maybeShowLoyaltyTutorial(currentUser: User) {
        // The preference flag is set right after the tutorial is shown, so later Success emissions
        // from HomeViewModel do not show it again.
        if (!preferenceStorage.isLoyaltyStatusShownToUser) {
            showLoyaltyTutorial(currentUser)
            preferenceStorage.isLoyaltyStatusShownToUser = true
            storeViewModel.setLoyaltyOnboard(true)
        }
    }

    private fun setOfflineSplashVisible(isVisible: Boolean) {
        val splash = binding.offlineModeSplash
        splash.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun handlePendingLogin() {
        // This is a one-shot flag. It is cleared before login opens so that a recreated view does
        // not open login a second time.
        if (KeepUtils.isPasswordResetToken) {
            KeepUtils.isPasswordResetToken = false
            authNavigator.openLoginScreen(requireContext())
        }
    }


    private fun setTabPosition(position: Int) {
        tabPosition = position
    }

    private fun handlePendingDeepLinks() {
        // observeSimStates subscribes before loadSimInstructions is requested, so the resulting
        // regions state reaches RegionsStateCollector.
        if (KeepUtils.countryName.orEmpty().isNotEmpty()) {
            observeSimStates()
            storeViewModel.loadSimInstructions()
        }
        // Needs both the type and the slug to be non-empty. handleDeepLink then picks region or
        // country from countryType.
        if (KeepUtils.countryType.isNotEmpty() && KeepUtils.countryId.isNotEmpty()) {
            handleDeepLink()
        }
    }

    /**
     * Derives the heading from tabPosition alone. The global tab has no heading, so the view is
     * hidden there.
     */
    private fun updateTabTitle() {
        when {
            isRegionTab() -> {
                binding.secondTextView.setVisible()
                binding.secondTextView.text = LocaleHolder.getRegionsTitle()
            }

            isCountryTab() -> {
                binding.secondTextView.setVisible()
                binding.secondTextView.text = LocaleHolder.popularCountriesTitle
            }

            else -> {
                binding.secondTextView.setGone()
            }
        }
    }


    private fun observeStoreStates() {
        // The global packages come from fetchLocalPackages: a failure without connection shows the
        // offline splash, telling whether saved eSIMs can be opened offline.
        collectViewWhenStarted {
            // Success data is cast to LocalPackagesUI, and its isBanned value is passed to the
            // adapter as showPrices.
            storeViewModel.refreshFlow.collect { packagesState ->
                when (packagesState) {
                    is PackagesViewModel.PackagesState.Success -> {
                        val packagesUi = packagesState.data as LocalPackagesUI
                        showPackageList(
                            packageLocal = packagesUi.packageLocal,
                            cancelAllPurchase = packagesUi.isBanned
                        )
                    }

                    is PackagesViewModel.PackagesState.PackagesFailure.NoConnection -> {
                        // Only the no-connection failure is handled here. Loading and GenericError
                        // from the same flow are handled by observeStatusUpdates.
                        showOfflineSplash(packagesState.isOfflineAvailable)
                    }

                    else -> {}
                }
            }
        }
        collectViewWhenStarted {
            // Each region is mapped into the Country model the region adapter takes, with id 0
            // when the region has none.
            storeViewModel.topupsFlow.collect { regionsState ->
                when (regionsState) {
                    is PackagesViewModel.RegionsState.Success -> {
                        showTabTitle()
                        regionList = regionsState.regions
                        // A click opens the region by its slug with isRegional set to true, and a
                        // missing slug becomes an empty string.
                        simAdapter = RegionAdapter(
                            { region -> openRegionOrCountry(true, region.slug.orEmpty()) },
                            regionsState.regions.map { Country(it.id ?: 0, it.slug, it.title, it.image ?: Image(""), 0) },
                        )
                        updateTabTitle()
                        // The recycler is swapped only while the region tab is current. Otherwise
                        // the adapter waits in simAdapter until refreshSimList attaches it.
                        if (isRegionTab()) {
                            binding.recyclerView.adapter = simAdapter
                            binding.recyclerView.setVisible()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Each call replaces the Compose content with the new banner list. The composition is disposed
     * when the view tree's lifecycle is destroyed, so it does not outlive the fragment view.
     */
    internal fun setInfoBanners(infoBanners: List<InfoBanner>) {
        binding.composeView.apply {
            setVisible()
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InfoBanners(
                    banners = infoBanners.toImmutableList(),
                    onFreemiumBannerClick = { storeViewModel.trackFreemiumBannerTapped() },
                    onReferrerBannerClick = { storeViewModel.trackReferralBannerTapped("store") },
                    onCorporateClick = {},
                    imageHandle = { element ->
                        if (element is InfoBanner.Image) {
                            // An image click is counted only when the banner has an id, but the
                            // click is still handled without one.
                            if (element.data.id != null) {
                                mobilytics.track(
                                    InfoBannerImageClicked(
                                        slug = element.data.id
                                    )
                                )
                            }
                            // A banner without an extra link needs nothing further.
                            if (element.data.extra.isNullOrEmpty()) {
                                return@InfoBanners
                            }
                            // The scheme check is case-insensitive, but the extra is passed on
                            // unchanged. After routing inside the app, the app bar is expanded and
                            // the scroll view returns to the top.
                            if (mobilytics.deepLinkEnabled() && element.data.extra.lowercase()
                                    .startsWith(STORE_DEEP_LINK)
                            ) {
                                mobilytics.handleDeepLinkFeatureRedirection(element.data.extra)
                                binding.appBarLayout.setExpanded(true, true)
                                binding.nestedScrollView.smoothScrollTo(0, 0)
                                return@InfoBanners
                            }
                            // Other links are reported as either a banner click or a web redirect,
                            // chosen by useMobilyticsUrls. Both use SCREEN_NAME followed by the
                            // slug as the action name: SCREEN_NAME plus "summer" for slug
                            // "summer", or SCREEN_NAME alone when the slug is null.
                            if (mobilytics.useMobilyticsUrls()) {
                                mobilytics.trackBannerClick(
                                    extra = element.data.extra,
                                    actionName = InfoBannerImageClicked.SCREEN_NAME + element.data.slug.orEmpty()
                                )
                            } else {
                                mobilytics.trackWebRedirect(
                                    url = element.data.extra,
                                    actionName = InfoBannerImageClicked.SCREEN_NAME + element.data.slug.orEmpty()
                                )
                            }
                        }
                    },
                )
            }
        }
    }

    private fun showPackageListingOrEmpty() {
        storeViewModel.clearSimInstructions()
        // A PackageDetailAdapter on the recycler means packages are already bound; anything else,
        // such as the skeleton or no adapter, triggers a fresh global load.
        if (binding.globalEsimLayout.recyclerView.adapter is PackageDetailAdapter) {
            binding.globalEsimLayout.linearLayout.setGone()
            binding.globalEsimLayout.recyclerView.setVisible()
            binding.offlineModeSplash.root.setGone()
        } else {
            showNotFoundPackage()
            storeViewModel.fetchLocalPackages()
        }
    }

    private fun updateSimTabVisibility() {
        // The summary card holding the toggle appears only on the global tab and only when the
        // adapter reports mixed packages. With no adapter it stays hidden.
        val shouldShowTab = packageAdapter?.hasMixedPackages() ?: false
        val card = binding.summaryCard
        if (isGlobalTab() && shouldShowTab) {
            // applySelectedTab first uses the widget's current index. restoreSelectedTab then
            // overrides it with the index saved in onDestroyView, if there is one, so the saved
            // choice wins after recreation.
            applySelectedTab(binding.toggleDvt.selectedTab)
            restoreSelectedTab()
            card.setVisible()
        } else {
            card.setGone()
        }
    }

    /**
     * Shows the error block, whose retry button is wired in setupListeners, and hides both the
     * package list and the offline splash.
     */
    private fun showNotFoundState() {
        binding.offlineModeSplash.root.setGone()
        binding.globalEsimLayout.recyclerView.setGone()
        binding.globalEsimLayout.linearLayout.setVisible()
    }

    /**
     * Used when the country list is missing or empty. The skeleton stays until packagesLiveData
     * delivers countries or errorLiveData fires.
     */
    private fun hideCountryList() {
        binding.secondTextView.visibility = View.INVISIBLE
        showEmptyTabState()
        storeViewModel.loadCountryList()
    }

    private fun showNotFoundPackage() {
        binding.globalEsimLayout.linearLayout.setGone()
        binding.globalEsimLayout.recyclerView.setVisible()
        binding.offlineModeSplash.root.setGone()
        // Fills the list with two skeleton rows. Because this is not a PackageDetailAdapter,
        // showPackageListingOrEmpty requests a fresh load if it runs while this adapter is
        // attached.
        binding.globalEsimLayout.recyclerView.adapter = SkeletonAdapter(2)
    }

    /**
     * An empty result shows the error block. Otherwise a new adapter replaces any earlier one, the
     * summary card is updated and the packages are published to the view model.
     */
    private fun showPackageList(packageLocal: PackageLocal, cancelAllPurchase: Boolean) {
        binding.globalEsimLayout.linearLayout.setGone()
        binding.globalEsimLayout.recyclerView.setVisible()
        binding.offlineModeSplash.root.setGone()
        if (packageLocal.packages.isEmpty()) {
            showNotFoundState()
        } else {
            packageAdapter = PackageDetailAdapter(
                showPrices = cancelAllPurchase,
                buyNowClicked = { pack, position ->
                    if (isOnDestination(R.id.storeFragment)) {
                        findNavController().navigateWithDirection(
                            StoreFragmentDirections.actionToPackageDetail(
                                pack.id.toString()
                            )
                        )
                    }
                    storeViewModel.logPackageSelected(
                        pack,
                        position,
                        CoverageScope.GLOBAL,
                    )
                },
                countriesClicked = { countries ->
                    SupportedCountrySearchFragment.newInstance(countries)
                        .show(parentFragmentManager, null)
                },
                promotionClicked = { promotion ->
                    promotion.showPromotionDialog(parentFragmentManager)
                },
                packageList = packageLocal.packages,
            )
            // updateSimTabVisibility runs before loadPackages so that the adapter's DataOnly or
            // DVT mode is settled when isDataCallsText is read.
            binding.globalEsimLayout.recyclerView.adapter = packageAdapter
            updateSimTabVisibility()

            loadPackages(packageLocal)
        }
    }


    private fun navigateToPackageListing(packageDetail: PackageDetail) {
        // Navigates only when isOnDestination(R.id.storeFragment) holds; otherwise the request is
        // dropped.
        if (isOnDestination(R.id.storeFragment)) {
            findNavController().navigateWithDirection(
                StoreFragmentDirections.actionToPackageListing(
                    packageDetail
                )
            )
        }
    }

    /**
     * Shared entry point for tab changes from the buttons and from handleHomeBehavior.
     * setTabPosition must run before updateSimTabVisibility and refreshSimList, because both read
     * tabPosition.
     */
    private fun selectTab(position: Int) {
        showTabTitle()
        setTabPosition(position)
        updateSimTabVisibility()

        // refreshSimList always shows firstLayout and hides the global layout, and the global
        // branch below reverses that.
        refreshSimList()

        // The buttons are crossed: secondTabButton marks tab 0, thirdTabButton tab 1 and
        // firstTabButton tab 2, matching the click listeners in setupListeners.
        when (position) {
            0 -> {
                storeViewModel.loadInfoBanners()
                storeViewModel.trackLocalEsimChosen()
                binding.firstTabButton.applyUnselectedStyle()
                binding.thirdTabButton.applyUnselectedStyle()
                binding.secondTabButton.applySelectedStyle()
                binding.firstLayout.setVisible()
                binding.globalEsimLayout.root.setGone()
                setOfflineSplashVisible(false)
                // A missing country list and an empty one are handled the same way: the skeleton
                // is shown and the list is requested again.
                if (!::countryList.isInitialized) {
                    showEmptyTabState()
                    hideCountryList()
                } else if (countryList.isEmpty()) {
                    showEmptyTabState()
                    hideCountryList()
                }
            }

            1 -> {
                storeViewModel.loadInfoBanners()
                storeViewModel.trackRegionalEsimChosen()
                binding.firstTabButton.applyUnselectedStyle()
                binding.thirdTabButton.applySelectedStyle()
                binding.secondTabButton.applyUnselectedStyle()
                binding.firstLayout.setVisible()
                binding.globalEsimLayout.root.setGone()
                setOfflineSplashVisible(false)
                // Regions are requested through loadSimInstructions when none have arrived or the
                // last result was empty.
                if (!::regionList.isInitialized) {
                    showEmptyTabState()
                    storeViewModel.loadSimInstructions()
                } else if (regionList.isEmpty()) {
                    showEmptyTabState()
                    storeViewModel.loadSimInstructions()
                }
            }

            2 -> {
                storeViewModel.clearSimInstructions()
                storeViewModel.trackGlobalEsimChosen()
                binding.firstTabButton.applySelectedStyle()
                binding.thirdTabButton.applyUnselectedStyle()
                binding.secondTabButton.applyUnselectedStyle()
                binding.firstLayout.setGone()
                binding.globalEsimLayout.root.setVisible()
                binding.offlineModeSplash.root.setGone()
                // A null adapter means this view has no bound global result, so
                // showPackageListingOrEmpty decides whether to load. Otherwise the existing
                // adapter is reattached.
                if (packageAdapter == null) {
                    showPackageListingOrEmpty()
                } else {
                    binding.globalEsimLayout.recyclerView.adapter = packageAdapter
                }
            }
        }
    }

    private fun refreshSimList() {
        updateTabTitle()
        // The global tab also takes the else branch, so simAdapter can be attached there too.
        // selectTab then hides firstLayout for that tab.
        if (isCountryTab()) {
            countryAdapter?.let {
                binding.recyclerView.adapter = it
                binding.recyclerView.setVisible()
            }
        } else {
            simAdapter?.let {
                binding.recyclerView.adapter = it
                binding.recyclerView.setVisible()
            }
        }
        binding.firstLayout.setVisible()
        binding.globalEsimLayout.root.setGone()
    }


    private fun isGlobalTab(): Boolean = tabPosition == 2

    private fun isCountryTab(): Boolean = tabPosition == 0

    private fun isRegionTab(): Boolean = tabPosition == 1

    /**
     * Hides both the list and the error block. If no PackageDetailAdapter is attached,
     * showPackageListingOrEmpty shows the skeleton and reloads; otherwise it shows the bound list.
     */
    private fun onRetryPackages() {
        binding.globalEsimLayout.recyclerView.setGone()
        binding.globalEsimLayout.linearLayout.setGone()
        showPackageListingOrEmpty()
    }

    private fun loadPackages(packageLocal: PackageLocal) {
        // isDataCallsText is true only in DVT mode. DataOnly or a null adapter gives false.
        storeViewModel.publishPackages(
            packages = packageLocal.packages,
            locationCoverage = CoverageScope.GLOBAL,
            isDataCallsText = packageAdapter?.packageDetailItem == PackageDetailAdapter.PackageDetailItem.DVT
        )
    }

    private fun observeViewModel() {
        // Each country emission builds a new adapter that replaces the cached one. It goes on the
        // recycler only if the country tab is current.
        observeNonNull(storeViewModel.packagesLiveData) { countries ->
            showTabTitle()
            countryList = countries
            countryAdapter = CountryAdapter(this::onCountryClicked, countryList)
            if (isCountryTab()) {
                binding.recyclerView.adapter = countryAdapter
                binding.recyclerView.setVisible()
            }
            updateTabTitle()
        }
        // The payload reaches the alert only when it is a String; any other type passes null. The
        // title is then hidden and the skeleton shown again.
        observeNonNullLegacy(storeViewModel.errorLiveData) {
            requireContext().showErrorAlertForContext(it as? String)
            binding.secondTextView.visibility = View.INVISIBLE
            showEmptyTabState()
        }
    }

    private fun onCountryClicked(country: Country) {
        // Countries without a slug are ignored. The count, title and slug go into PackageDetail
        // with 3333, the same constant observeCountrySelection passes; regions pass 3334.
        val slug = country.slug ?: return
        navigateToPackageListing(
            PackageDetail(country.packageCount, country.title.orEmpty(), slug, 3333)
        )
    }


    private fun observeStatusUpdates() {
        // Collects refreshFlow alongside observeStoreStates. Here Loading swaps in the skeleton,
        // and GenericError shows the error block only while the global tab is current.
        collectViewWhenCreated {
            storeViewModel.refreshFlow.collect { status ->
                when (status) {
                    PackagesViewModel.PackagesState.Loading -> {
                        showNotFoundPackage()
                    }

                    is PackagesViewModel.PackagesState.PackagesFailure.GenericError -> {
                        if (isGlobalTab()) {
                            showNotFoundState()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun observeCountryStatus() {
        collectViewWhenStarted {
            // collectLatest drops handling of an older state when a newer one arrives. Loading
            // hides the offline splash, and Success and Fail set the header to logged in or logged
            // out.
            loyaltyViewModel.events.collectLatest { status ->
                when (status) {
                    HomeViewModel.UiState.Loading -> {
                        setOfflineSplashVisible(false)
                    }

                    is HomeViewModel.UiState.Success -> {
                        updateLoginButtons(true)
                        showUserGreeting(status.user)
                        maybeShowLoyaltyTutorial(status.user)
                    }

                    is HomeViewModel.UiState.Fail -> {
                        updateLoginButtons(false)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun observeBanners() {
        collectViewWhenStarted {
            // filterIsInstance keeps only the InfoBanner elements of each emission, and any other
            // items are dropped.
            storeViewModel.simInstructionsStateFlow.collectLatest { infoBanners ->
                setInfoBanners(infoBanners.filterIsInstance<InfoBanner>())
            }
        }
    }

    private fun observeSimStates() {
        // A pending country or region slug is opened once the regions tell which of the two it is.
        collectViewWhenCreated {
            storeViewModel.topupsFlow.collect(RegionsStateCollector(this@StoreFragment))
        }
    }

    private fun registerSimResultListener() {
        // Handled only on the store destination. A missing id reads as -1 and opens the host
        // activity's SIM tab instead of the order's SIM.
        setFragmentResultListener("order_completed_sim_id") { _, bundle ->
            if (isOnDestination(R.id.storeFragment)) {
                val simId = bundle.getInt("order_completed_sim_id", -1)
                if (simId != -1) {
                    findNavController().navigateWithDirection(
                        StoreFragmentDirections.actionToBriveDex(
                            simId, ListFilter.Normal.value
                        )
                    )
                } else {
                    (requireActivity() as HomeActivity).selectSimTab()
                }
            }
        }
    }

    /**
     * Sets the texts each time the view is created. The tab button labels are set in
     * setupListeners instead.
     */
    private fun applyLocalizedStrings() = with(binding) {
        firstTextView.hint = LocaleHolder.getSearchStorePlaceholder()
        toggleDvt.firstTabText = LocaleHolder.getDataTabLabel()
        toggleDvt.secondTabText = LocaleHolder.packageDataVoiceSmsTab()
        secondTextView.text = LocaleHolder.popularCountriesTitle
        homeHeader.subtitle.text = LocaleHolder.zenvedexLabel()
        homeHeader.detail.text = LocaleHolder.loginCtaButton()
        binding.globalEsimLayout.primaryText.text = LocaleHolder.networkErrorTitle()
        binding.globalEsimLayout.secondaryText.text = LocaleHolder.getGlobalEsimsLoadError()
        binding.globalEsimLayout.button.text = LocaleHolder.tryAgainButton
    }

    fun showLoading() {
        binding.loadingView.showLoading()
    }

    fun hideLoading() {
        binding.loadingView.hideLoading()
    }

    /**
     * Saves the toggle index for restoreSelectedTab and drops the adapters so the next view builds
     * fresh ones. tabPosition and the lists stay.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        savedTabIndex = binding.toggleDvt.selectedTab
        simAdapter = null
        countryAdapter = null
        packageAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking fires on every resume, not only on first display.
        mobilytics.track(screen = ScreenName.STORE)
    }

    /**
     * Shows the logged-out header and the skeleton until HomeViewModel and the list sources
     * report. Nested scrolling is turned off on the recycler so the enclosing NestedScrollView
     * handles the scroll.
     */
    private fun initLoggedOutView() {
        updateLoginButtons(false)
        binding.homeHeader.title.text = LocaleHolder.hello
        showEmptyTabState()
        binding.composeView.setVisible()
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    private fun setupListeners() {
        // Toggle changes only switch the adapter's mode; they do not publish the packages again.
        binding.toggleDvt.setOnToggleChangeListener(object : ToggleDVT.OnToggleChangeListener {
            override fun onToggleChanged(selectedTab: Int) {
                applySelectedTab(selectedTab)
            }
        })
        binding.relativeLayout.setOnClickListener {
            findNavController().navigateWithDirection(StoreFragmentDirections.actionToSearch())
        }
        binding.secondTabButton.setOnClickListener { selectTab(0) }
        binding.thirdTabButton.setOnClickListener { selectTab(1) }
        binding.firstTabButton.setOnClickListener { selectTab(2) }

        binding.secondTabButton.text = LocaleHolder.localEsimsTab
        binding.thirdTabButton.text = LocaleHolder.getRegionalTab()
        binding.firstTabButton.text = LocaleHolder.globalEsimsTab

        binding.recyclerView.addItemDecoration(createDivider())

        binding.homeHeader.container.setOnClickListener {
            findNavController().navigateWithDirection(StoreFragmentDirections.actionToZenvedex())
        }

        binding.homeHeader.detail.setOnClickListener {
            authNavigator.openLoginFragment(this, false)
        }

        // The bottom navigation is shown while the content moves back towards the top
        var previousOffset = 0
        // The offset is 0 when the bar is fully expanded and negative as it collapses. For
        // example, -120 to -80 shows the navigation, -40 to -100 hides it, and any change from 0
        // shows it.
        binding.appBarLayout.addOnOffsetChangedListener { _, offset ->
            val activity = activity as? HomeActivity
            activity?.let {
                val show = previousOffset < offset || previousOffset == 0
                it.setBottomNavVisibility(show)
            }
            previousOffset = offset
        }

        // The navigation is shown when scrolling up or from the very top. For example, 300 to 250
        // shows it, 0 to 40 shows it, and 40 to 90 hides it.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val activity = activity as? HomeActivity
            activity?.let {
                val show = oldScrollY > scrollY || oldScrollY == 0
                it.setBottomNavVisibility(show)
            }
        })

        // Runs after every listener above exists, because selectTab styles these buttons and may
        // start loads.
        handleHomeBehavior()

        binding.globalEsimLayout.button.setOnClickListener { onRetryPackages() }

        registerSimResultListener()
    }

    /**
     * The collector for the matching flow is started before the selection is requested, so it
     * exists when the result comes.
     */
    internal fun openRegionOrCountry(isRegional: Boolean, slug: String) {
        // countryId is cleared before selecting so a later handlePendingDeepLinks does not replay
        // an older deep-link slug.
        if (isRegional) {
            KeepUtils.countryId = ""
            observeRegionSelection()
            storeViewModel.selectRegion(slug)
        } else {
            KeepUtils.countryId = ""
            observeCountrySelection()
            storeViewModel.selectCountry(slug)
        }
    }

    /**
     * Each call starts another collector on regionsStateFlow. Every Success it receives opens the
     * listing for that region, using its package count.
     */
    private fun observeRegionSelection() {
        collectViewWhenStarted {
            storeViewModel.regionsStateFlow.collectLatest { regionSelection ->
                if (regionSelection is PackagesViewModel.PackagesState.Success) {
                    val region = (regionSelection.data as LocalPackagesUI).packageLocal
                    navigateToPackageListing(
                        PackageDetail(region.packages.size, region.title, region.slug, 3334)
                    )
                }
            }
        }
    }

    /**
     * Each call starts another collector on packagesState. Every Success opens the listing for
     * that country, using its package count.
     */
    private fun observeCountrySelection() {
        collectViewWhenStarted {
            storeViewModel.packagesState.collectLatest { countryStatus ->
                if (countryStatus is PackagesViewModel.PackagesState.Success) {
                    val country = (countryStatus.data as LocalPackagesUI).packageLocal
                    navigateToPackageListing(
                        PackageDetail(country.packages.size, country.title, country.slug, 3333)
                    )
                }
            }
        }
    }

    private fun handleDeepLink() {
        with(KeepUtils) {
            // countryType chooses the kind of target and countryId holds its slug; both are then
            // cleared so the link is not handled twice.
            if (countryType == "region") {
                observeRegionSelection()
                storeViewModel.selectRegion(countryId)
            } else if (countryType == "country") {
                observeCountrySelection()
                storeViewModel.selectCountry(countryId)
            } else {
                // An unknown type only resets the pending type and name, and no selection is made.
                countryType = ""
                countryName = ""
            }
            // Reset for every type after dispatch. countryId is not reset in this method.
            countryType = ""
            countryName = ""
        }
    }

    /**
     * cashback is truncated to an integer before display, so 5.7 becomes "5". A null cashback
     * passes an empty string. The dialog's callback does nothing.
     */
    private fun showLoyaltyDialog(promotionStatus: Ranking, fragment: StoreFragment) {
        LoyaltyDialog.newInstance(
            loyaltyDialogModel = LoyaltyDialogModel(
                LocaleHolder.loyaltyProgramTitle,
                promotionStatus.title,
                LocaleHolder.loyaltyTierTitle,
                LocaleHolder.loyaltyTierSubtitle(promotionStatus.cashback?.toInt()?.toString() ?: ""),
                CalraliaDialogStyle.STYLE_LOYALTY_CURRENT_RANK,
                promotionStatus.gradientStart,
                promotionStatus.gradientEnd,
                promotionStatus.image.url
            ) {
                // Do nothing
            }
        ).show(fragment.childFragmentManager, null)
    }

    private fun initObservers() {
        // Any non-null emission acts, whatever its value: busyLiveData shows the loading view and
        // loadingLiveData hides it.
        observeNonNullLegacy(storeViewModel.busyLiveData) {
            showLoading()
        }
        observeNonNullLegacy(storeViewModel.loadingLiveData) {
            hideLoading()
        }

        // Navigates to KYC only when the status carries a package id. The address-required and
        // one-time flags are false when the operator or those fields are missing.
        observeNonNullLegacy(storeViewModel.identityStatusLiveData) { status ->
            val identityStatus = status as IdentityAuthenticationStatus
            identityStatus.pack?.id?.let { packageId ->
                findNavController().navigateWithDirection(
                    StoreFragmentDirections
                        .actionToKyc(
                            packageId.toString(),
                            identityStatus.pack?.operator?.kycAddrRequired == true
                        ).setFromOnetimeList(
                            identityStatus.pack?.operator?.isKycOneTime == true
                        )
                )
            }
        }
    }

    /**
     * Called for home behavior 2004 and started by either extra. A true one-time flag verifies
     * that package, or does nothing if the id is missing; otherwise a general identity check
     * starts. Both extras are removed so a later call does not repeat it.
     */
    private fun handlePendingExtras() {
        val activity = activity
        if (activity?.intent?.hasExtra("extra_is_one_time_kyc") == true || activity?.intent?.hasExtra(
                "extra_package_id"
            ) == true
        ) {
            if (activity?.intent?.getBooleanExtra("extra_is_one_time_kyc", false) == true) {
                activity?.intent?.getStringExtra("extra_package_id")?.let {
                    storeViewModel.startKycPackageVerification(it)
                }
            } else {
                storeViewModel.startIdentityVerification()
            }
            activity?.intent?.removeExtra("extra_package_id")
            activity?.intent?.removeExtra("extra_is_one_time_kyc")
        }
    }

    /**
     * The reverse of showTabTitle: the skeleton is shown and the title is made invisible, though
     * it still takes space.
     */
    private fun showEmptyTabState() {
        binding.secondTextView.setInvisible()
        binding.skeletonStoreItem.root.setVisible()
    }

    private fun showLoyaltyTutorial(user: User) {
        // The ranking is read now and captured by the tutorial's callback, which opens the loyalty
        // dialog on this fragment.
        val ranking = user.ranking
        val tutorialFragment = AnimatedTutorialFragment.newInstance(
            LocaleHolder.tutorialGotItButton,
            LocaleHolder.loyaltyTierNavigationTitle,
            false,
            LoyaltyTutorialContentType.CONTENT_LOYALTY_PROMOTE,
        ) { showLoyaltyDialog(promotionStatus = ranking, this) }
        tutorialFragment.show(childFragmentManager, null)

        // Logged as viewed as soon as the tutorial is shown.
        storeViewModel.trackLoyaltyPopupViewed()
    }

    /**
     * Each call sets the texts again and replaces both button listeners.
     */
    private fun showOfflineSplash(isOfflineAvailable: Boolean) {
        setOfflineSplashVisible(true)
        // The icon is resized only when the splash appears on the global tab.
        if (isGlobalTab()) {
            binding.offlineModeSplash.iconImage.updateLayoutParams {
                height = 130.dpToPx(requireContext())
            }
        }
        binding.globalEsimLayout.root.setGone()
        showTabTitle()
        binding.offlineModeSplash.titleText.text = LocaleHolder.offlineYouAreOfflineLabel
        binding.offlineModeSplash.messageText.text = LocaleHolder.offlineErrorDescriptionLabel
        binding.offlineModeSplash.secondaryButton.text = LocaleHolder.offlineContinueButton
        binding.offlineModeSplash.primaryButton.text = LocaleHolder.offlineRetryConnectionButton()
        // Retry hides the splash, restores the list areas and reloads. The result arrives through
        // refreshFlow again.
        binding.offlineModeSplash.primaryButton.setOnClickListener {
            setOfflineSplashVisible(false)
            binding.globalEsimLayout.root.setVisible()
            binding.recyclerView.setVisible()
            storeViewModel.fetchLocalPackages()
        }
        binding.offlineModeSplash.secondaryButton.setOnClickListener {
            val context = requireActivity()
            context.startActivity(
                Intent(
                    context,
                    OfflineModeSavedEsimActivity::class.java
                )
            )
        }
        // When offline use is not available, the continue button and the description are hidden,
        // leaving only the title and retry.
        if (isOfflineAvailable.not()) {
            binding.offlineModeSplash.secondaryButton.setGone()
            binding.offlineModeSplash.messageText.setGone()
        }
    }

    companion object {
        /** The app's own link scheme: a banner link in it is routed in the app, any other is opened as a web page. */
        private const val STORE_DEEP_LINK = "calralia://"
    }
}
