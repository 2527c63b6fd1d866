/*
 * Shows the list of purchasable packages for the package detail passed in the navigation
 * arguments, switching between country and region loading by its simType. On view creation,
 * applyPackageDetail picks a loader that shows a skeleton list, starts collecting the matching
 * view-model flow, and asks the view model for packages. Success states build a
 * PackageDetailAdapter, record a country or region user property, and publish the packages to the
 * view model, while failures show either an alert or an offline splash. Scroll position and the
 * data/voice toggle tab are kept in fragment fields across view destruction and reapplied when the
 * next list is built.
 */
package com.calralia.store.presentation.packagelisting

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import storage.AuthStorage
import app.callback.setGone
import app.callback.setVisible
import com.calralia.common.io.model.LocalPackagesUI
import com.calralia.common.io.model.PackageDetail
import com.calralia.designsystem.ToggleDVT
import com.calralia.modal.showPromotionDialog
import com.calralia.offlinemode.OfflineModeSavedEsimActivity
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Package
import com.calvania.calralia.R
import com.calralia.store.databinding.FragmentPackageListingBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ecommerce.CoverageScope
import app.extensions.setStatusBarColorFromResource
import app.extensions.showSuccessAlert
import navigation.binding.FreemiumNavigator
import app.home.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.localization.LocaleHolder
import app.localization.getDataTabLabel
import app.localization.offlineContinueButton
import app.localization.offlineErrorDescriptionLabel
import app.localization.offlineRetryConnectionButton
import app.localization.offlineYouAreOfflineLabel
import app.localization.packageDataVoiceSmsTab
import analytics.Mobilytics
import navigation.PackageDetailNavigator
import navigators.SupportedCountryNavigator
import app.packages2.PackagesViewModel
import app.packages2.SkeletonAdapter
import app.resources.ColorIds
import com.calralia.mobilytics.event.navigation.ScreenName
import app.ui.common.FragmentViewBindingDelegate
import app.util.collectViewWhenCreated

@AndroidEntryPoint
class PackageListingFragment : Hilt_PackageListingFragment(R.layout.fragment_package_listing) {
    @Inject
    lateinit var packageDetailNavigator: PackageDetailNavigator

    @Inject
    lateinit var freemiumNavigator: FreemiumNavigator

    @Inject
    lateinit var supportedCountryNavigator: SupportedCountryNavigator

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var authStorage: AuthStorage

    @Inject
    lateinit var eventManager: EventTracker

    /**
     * Package data and offline state both come from this fragment-scoped view model, through its
     * packagesState and regionsStateFlow flows.
     */
    private val viewModel: PackagesViewModel by viewModels()
    private val sharedViewModel: HomeViewModel by viewModels()
    private val binding: FragmentPackageListingBinding by FragmentViewBindingDelegate(FragmentPackageListingBinding::class.java, this)
    /**
     * Rebuilt on every Success and set to null in onDestroyView, so the toggle listener's safe
     * calls do nothing until a list has loaded.
     */
    private var packageAdapter: PackageDetailAdapter? = null
    /**
     * Copied from args in applyPackageDetail, and the skeleton size is read from it.
     */
    private var packageDetail: PackageDetail? = null
    /**
     * Holds the toggle's tab between onDestroyView and the next setupPackageList; it stays null
     * until a view has been destroyed once.
     */
    private var selectedTab: Int? = null
    private lateinit var args: PackageListingFragmentArgs
    /**
     * Owned by the fragment rather than the view, so the saved layout-manager state outlives the
     * view and can be reapplied to the recreated list.
     */
    private val savedState = Bundle()
    /**
     * These two guards keep each flow to one collector per view, and onDestroyView resets them so
     * a recreated view collects again.
     */
    private var isObservingCountryState = false
    private var isObservingPackageState = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments are absent, args stays uninitialised, and applyPackageDetail and
            // getPackageType both read it.
            args = PackageListingFragmentArgs.fromBundle(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toggle.firstTabText = LocaleHolder.getDataTabLabel()
        binding.toggle.secondTabText = LocaleHolder.packageDataVoiceSmsTab()

        // Loading starts before the toggle listener is set, but the listener only affects an
        // adapter built later on Success.
        applyPackageDetail()

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
            // After the first tap, the listener is replaced with an empty one, so further taps
            // during the exit do not navigate up a second time.
            binding.toolbar.setNavigationOnClickListener { }
        }

        setupSimTypeToggle()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing first means a view with no layout manager stores a null state instead of
        // keeping the previous one.
        savedState.clear()

        val parcelable =
            binding.recyclerView.layoutManager?.onSaveInstanceState()
        savedState.putParcelable("recycler_view_state_key", parcelable)
        // Recorded so setupPackageList can restore the same tab when the view is rebuilt, for
        // example on returning from package detail.
        selectedTab = binding.toggle.selectedTab
        packageAdapter = null
        isObservingCountryState = false
        isObservingPackageState = false
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColorFromResource(ColorIds.statusBar)
        if (authStorage.isLoggedIn) {
            // The refresh runs only for logged-in users, on every resume, and the screen view is
            // tracked each time.
            sharedViewModel.refresh()
        }
        mobilytics.trackScreen(ScreenName.PACKAGES_LIST)
    }

    private fun bindPackageCount() {
        // This sets a skeleton list of packageCount placeholder rows, or removes the adapter when
        // packageDetail is null.
        binding.recyclerView.adapter =
            packageDetail?.let { SkeletonAdapter(it.packageCount) }
    }

    private fun setPackageAdapter(packageCount: Int) {
        binding.recyclerView.adapter = SkeletonAdapter(packageCount)
    }

    private fun getPackageType(): CoverageScope {
        // If packageDetail is null or its simType is unmatched, the scope falls back to COUNTRY,
        // so simType 3334 gives REGIONAL and 9999 gives COUNTRY.
        return when (args.packageDetail?.simType) {
            3333 -> CoverageScope.COUNTRY
            3334 -> CoverageScope.REGIONAL
            3335 -> CoverageScope.GLOBAL
            else -> CoverageScope.COUNTRY
        }
    }

    /**
     * Starts one collector per view; repeated calls, such as from offline retry, reuse the
     * existing collector rather than adding another.
     */
    private fun observeCountryState() {
        if (isObservingCountryState) return
        isObservingCountryState = true
        collectViewWhenCreated {
            viewModel.packagesState.collectLatest {
                when (it) {
                    is PackagesViewModel.PackagesState.Loading -> {
                        bindPackageCount()
                    }
                    is PackagesViewModel.PackagesState.PackagesFailure -> {
                        if (it is PackagesViewModel.PackagesState.PackagesFailure.NoConnection) {
                            showOfflineState(it.isOfflineAvailable)
                        } else {
                            requireActivity().showSuccessAlert(it.message)
                        }
                    }
                    is PackagesViewModel.PackagesState.Success -> {
                        trackCountryVisited(it)
                    }
                    else -> {
                        // No implementation
                    }
                }
            }
        }
    }

    /**
     * This is the region counterpart of observeCountryState and collects regionsStateFlow under
     * its own guard flag, with the same reuse on repeated calls.
     */
    private fun observePackageState() {
        if (isObservingPackageState) return
        isObservingPackageState = true
        collectViewWhenCreated {
            viewModel.regionsStateFlow.collectLatest {
                when (it) {
                    is PackagesViewModel.PackagesState.Loading -> {
                        // Loading and failure handling match the country collector, and only
                        // Success differs by recording a region property.
                        bindPackageCount()
                    }
                    is PackagesViewModel.PackagesState.PackagesFailure -> {
                        if (it is PackagesViewModel.PackagesState.PackagesFailure.NoConnection) {
                            showOfflineState(it.isOfflineAvailable)
                        } else {
                            requireActivity().showSuccessAlert(it.message)
                        }
                    }
                    is PackagesViewModel.PackagesState.Success -> {
                        trackRegionVisited(it)
                    }
                    else -> {
                        // No implementation
                    }
                }
            }
        }
    }

    private fun showSupportedCountries(countries: List<CountryOperator>) {
        supportedCountryNavigator.showCountrySearch(parentFragmentManager, countries)
    }

    private fun loadEsimPackages(simID: String?) {
        // The skeleton is shown before the request so the list is not empty while loading, and
        // with a null simID the collector starts but no country is selected.
        packageDetail?.packageCount?.let { setPackageAdapter(it) }
        observeCountryState()
        if (simID != null) {
            viewModel.selectCountry(simID)
        }
    }

    private fun loadSimPackages(simID: String) {
        packageDetail?.packageCount?.let { setPackageAdapter(it) }
        observePackageState()
        // Unlike the eSIM path, this always selects, because applyPackageDetail only calls it with
        // a non-null slug.
        viewModel.selectRegion(simID)
    }

    private fun trackCountryVisited(it: PackagesViewModel.PackagesState.Success) {
        // Success data is expected to be LocalPackagesUI and is destructured into its package
        // holder and the isBanned flag.
        val (localPackages, isBanned) = it.data as LocalPackagesUI
        val packages = localPackages.packages
        // An empty list skips both tracking and setupPackageList, so the skeleton adapter from
        // Loading remains in place.
        if (packages.isNotEmpty()) {
            // Name and id come from the first country of the first package's operator. The
            // property is set only when both exist, but the list is built either way.
            val country = packages[0].operator?.country?.firstOrNull()?.title
            val countryId =
                packages[0].operator?.country?.firstOrNull()?.id?.toString()

            // Set Country Visited Property
            if (country != null && countryId != null) {
                eventManager.setUserProperty(
                    AnalyticsEvent(
                        EventName.country_visited,
                        hashMapOf<String, Any>(
                            "name" to country,
                            "id" to countryId,
                            "order" to false
                        )
                    )
                )
            }
            setupPackageList(packages, isBanned)
        }
    }

    private fun trackRegionVisited(it: PackagesViewModel.PackagesState.Success) {
        val (localPackages, isBanned) = it.data as LocalPackagesUI
        val packages = localPackages.packages
        if (packages.isNotEmpty()) {
            // For regions, the first package's own title and id are used, and the id is always
            // present as a string, so only a null title suppresses the property.
            val regionName = packages[0].title
            val regionId = packages[0].id.toString()

            // Set Region Visited Property
            if (regionName != null) {
                eventManager.setUserProperty(
                    AnalyticsEvent(
                        EventName.region_visited,
                        hashMapOf<String, Any>(
                            "name" to regionName,
                            "id" to regionId
                        )
                    )
                )
            }
            setupPackageList(packages, isBanned)
        }
    }

    private fun showOfflineState(isOfflineAvailable: Boolean) {
        // The list is hidden while the splash is up, and the retry button reverses this.
        binding.offlineModeSplash.root.setVisible()
        binding.recyclerView.setGone()

        with(binding.offlineModeSplash) {
            root.setVisible()
            titleText.text = LocaleHolder.offlineYouAreOfflineLabel
            messageText.text = LocaleHolder.offlineErrorDescriptionLabel
            secondaryButton.text = LocaleHolder.offlineContinueButton
            primaryButton.text = LocaleHolder.offlineRetryConnectionButton()

            primaryButton.setOnClickListener {
                root.setGone()
                binding.recyclerView.setVisible()
                // Retrying reruns the whole selection, and the guard flags stop
                // observeCountryState or observePackageState from adding a second collector.
                applyPackageDetail()
            }

            secondaryButton.setOnClickListener {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        OfflineModeSavedEsimActivity::class.java
                    )
                )
            }

            // When no offline data exists, only the retry path is offered, so the continue button
            // and description are hidden.
            if (isOfflineAvailable.not()) {
                secondaryButton.setGone()
                messageText.setGone()
            }
        }
    }

    private fun applyPackageDetail() {
        packageDetail = args.packageDetail
        packageDetail?.let {
            // 3333 loads through the country path even with a null slug, 3334 and 3335 need a slug
            // to load regions, and any other value loads nothing but still sets the title.
            when (it.simType) {
                3333 -> {
                    loadEsimPackages(it.slug)
                }
                3334 -> {
                    it.slug?.let { slug -> loadSimPackages(slug) }
                }
                3335 -> {
                    it.slug?.let { slug -> loadSimPackages(slug) }
                }
            }
            binding.titleText.text = it.simName
        }
    }

    private fun restoreRecyclerState() {
        // The key is absent until a view has been destroyed, so the first list shows from the top.
        val parcelable = savedState.getParcelable<Parcelable>("recycler_view_state_key")
        binding.recyclerView.layoutManager?.onRestoreInstanceState(parcelable)
    }

    private fun restoreSelectedTab() {
        selectedTab?.let { binding.toggle.selectedTab = it }
    }

    private fun setupSimTypeToggle() {
        binding.toggle.setOnToggleChangeListener(object : ToggleDVT.OnToggleChangeListener {
            override fun onToggleChanged(position: Int) {
                when (position) {
                    // Position 0 filters the adapter to data-only packages and position 1 to
                    // data/voice/SMS ones.
                    0 -> packageAdapter?.packageDetailItem =
                        PackageDetailAdapter.PackageDetailItem.DataOnly
                    1 -> packageAdapter?.packageDetailItem =
                        PackageDetailAdapter.PackageDetailItem.DVT
                }
            }
        })
    }

    private fun setupPackageList(packages: List<Package>, isBanned: Boolean) {
        // A fresh adapter per Success replaces the skeleton and sees the latest state's packages
        // and isBanned flag.
        packageAdapter = PackageDetailAdapter(
            showPrices = isBanned,
            buyNowClicked = { pack, position ->
                packageDetailNavigator.navigateToPackageDetail(findNavController(), pack.id)
                viewModel.logPackageSelected(pack, position, getPackageType())
            },
            countriesClicked = ::showSupportedCountries,
            promotionClicked = {
                it.showPromotionDialog(parentFragmentManager)
            },
            packageList = packages,
            onFooterClick = {
                freemiumNavigator.bind(findNavController())
            }
        )

        // The toggle card is shown only for lists mixing both package kinds, and those default to
        // the data-only filter.
        if (packageAdapter?.hasMixedPackages() == true) {
            packageAdapter?.packageDetailItem = PackageDetailAdapter.PackageDetailItem.DataOnly
            binding.cardView.setVisible()
        }

        binding.recyclerView.adapter = packageAdapter

        // The saved tab is restored only after the adapter is attached, so the toggle listener's
        // filter change reaches the new adapter instead of a null one.
        if (packageAdapter?.hasMixedPackages() == true) {
            restoreSelectedTab()
        }

        // This runs after the real adapter is attached, so the saved scroll position applies to
        // actual rows rather than skeleton ones.
        restoreRecyclerState()

        // The published flag is read after any tab restore and is true only when the adapter's
        // filter is DVT at that moment.
        viewModel.publishPackages(
            packages = packages,
            locationCoverage = getPackageType(),
            isDataCallsText = packageAdapter?.packageDetailItem == PackageDetailAdapter.PackageDetailItem.DVT
        )
    }
}
