/*
 * Shows the SIM packages of one country or one region, taken from the navigation arguments. If the
 * arguments already hold packages, they go straight into a GlobalSimAdapter. Otherwise a skeleton
 * list is shown, StoreViewModel is asked to load the packages by slug, and a LiveData observer
 * swaps in the real adapter on success. The view is inflated and wired once per fragment instance,
 * so later view creations reuse the cached root. Tapping a package opens its detail screen, the
 * operator callback opens a dialog of country operators, and visits are sent as analytics events.
 */
package com.calvania.calralia.ui.store.package_listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.CountryOperator
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.shared.model.PackageDetail
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.UserObserver
import com.calvania.calralia.ui.store.GlobalSimAdapter
import com.calvania.calralia.ui.store.ShowRegionalCountryFragment
import com.calvania.calralia.ui.store.SkeletonAdapter
import com.calvania.calralia.ui.store.StoreViewModel
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showError
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPackageListingBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization.LocalizationManager

@AndroidEntryPoint
class PackageListingFragment : Hilt_PackageListingFragment() {

    companion object {

    }

    @Inject
    lateinit var userObserverBackup: UserObserver

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Used in onResume to refresh the current user each time the screen comes back.
     */
    @Inject
    lateinit var userObserver: UserObserver

    private val viewModel: StoreViewModel by viewModels()
    /**
     * The binding and rootView outlive the first view, because onCreateView hands back the same
     * rootView on every later call instead of inflating again.
     */
    private lateinit var dataBinding: FragmentPackageListingBinding
    private var rootView: View? = null

    /**
     * Set to true at the end of the first onViewCreated. Without it, a return from the back stack
     * would inflate a fresh layout and register the package observers a second time.
     */
    private var viewBound = false

    /**
     * Assigned only when the fragment has arguments. bindPackageDetail reads it without a check,
     * so a fragment without arguments fails there.
     */
    private lateinit var args: PackageListingFragmentArgs

    /**
     * Copied from args in bindPackageDetail. The skeleton code reads packageCount from it while
     * packages load.
     */
    var packageDetail: PackageDetail? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Parsed again on every onCreateView, even when the cached view is reused.
        arguments?.let {
            args = PackageListingFragmentArgs.fromBundle(it)
        }
        if (!viewBound) {
            dataBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_package_listing,
                container,
                false
            )
            // The fragment itself is the lifecycle owner, so bound data follows the fragment's
            // lifecycle rather than that of a single view.
            dataBinding.lifecycleOwner = this
            dataBinding.localizationManager = localizationManager

            rootView = dataBinding.root
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the user only when logged in and the stored session carries a token.
        if (preferenceStorage.isLoggedIn() && preferenceStorage.getSession()?.token != null) {
            userObserver.userMe()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewBound) {
            // Dispatchers.Main posts the block, so it runs after onViewCreated has returned, once
            // the toolbar listener and viewBound are set.
            lifecycleScope.launch(Dispatchers.Main) {
                bindPackageDetail()
            }
            dataBinding.toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            viewBound = true
        }
    }

    private fun bindPackageDetail() {
        val packageDetail = args.packageDetail

        this.packageDetail = packageDetail
        packageDetail?.let { detail ->
            // 3333: country SIM, 3334: regional SIM
            when(detail.simType) {
                // For example, simType 3333 with a null or empty package list leads to
                // loadCountryPackages(slug), and a non-empty list is shown at once.
                3333 -> {
                    val packages = detail.packages
                    if (packages.isNullOrEmpty()) {
                        loadCountryPackages(detail.slug)
                    } else {
                        bindPackages(detail.packages, false)

                        // Reads the country from the first package's first operator country. A
                        // null operator or country list gives null, and trackCountryVisited then
                        // sends nothing.
                        val country = packages[0].operator?.country?.get(0)
                        trackCountryVisited(country?.title, country?.id)
                    }
                }
                3334 -> {
                    val packages = detail.packages
                    if (packages.isNullOrEmpty()) {
                        loadRegionPackages(detail.slug)
                    } else {
                        bindPackages(packages, true)
                        // A region visit is identified by the first package's own title and id.
                        trackRegionVisited(packages[0].title, packages[0].id.toString())
                    }
                }
            }

            dataBinding.toolbarTitle.text = detail.simName
        }
    }

    /**
     * Sends a country_visited event only when both name and id are present, with "order" always
     * false here.
     */
    private fun trackCountryVisited(title: String?, id: String?) {
        if (title != null && id != null) {
            val eventManager = EventManager()
            val properties = Bundle().apply {
                putString("name", title)
                putString("id", id)
                putBoolean("order", false)
            }
            eventManager.sendEvent(EventCategory(EventName.country_visited, properties))
        }
    }

    private fun trackRegionVisited(title: String?, id: String?) {
        if (title != null && id != null) {
            val eventManager = EventManager()
            val properties = Bundle().apply {
                putString("name", title)
                putString("id", id)
            }
            eventManager.sendEvent(EventCategory(EventName.region_visited, properties))
        }
    }

    /**
     * A null list leaves the current adapter in place. The global flag goes to the adapter and is
     * false for countries and true for regions.
     */
    private fun bindPackages(packages: List<Package>?, global: Boolean) {
        packages?.let {
            dataBinding.recyclerView.adapter = GlobalSimAdapter(
                { clickedPackage ->
                    val action = PackageListingFragmentDirections.actionToPackageDetail(
                        clickedPackage.id.toString()
                    )
                    findNavController().navigate(action)
                },
                {
                    showCountryOperators(it)
                },
                packages,
                localizationManager,
                global
            )
        }
    }

    /**
     * The observer is registered before selectCountry, so the LOADING and result updates of that
     * request reach this screen.
     */
    private fun loadCountryPackages(slug: String) {
        packageDetail?.let { detail ->
            showSkeleton(detail.packageCount)
        }
        observeCountryPackages()
        viewModel.selectCountry(slug)
    }

    private fun loadRegionPackages(slug: String) {
        packageDetail?.let { detail ->
            showSkeleton(detail.packageCount)
        }
        observeRegionPackages()
        viewModel.selectRegion(slug)
    }

    /**
     * Called from the adapter's operator callback, and shows the list as a dialog on the fragment
     * manager.
     */
    fun showCountryOperators(countryOperators: List<CountryOperator>) {
        ShowRegionalCountryFragment.newInstance(countryOperators)
            .show(requireFragmentManager(), null)
    }

    private fun observeRegionPackages() {
        // LOADING shows a skeleton sized by packageCount, or no adapter at all if packageDetail is
        // null.
        viewModel.regionPackagesData.observe(this, EventObserver{
            when (it.status) {
                Status.LOADING -> {
                    dataBinding.recyclerView.adapter = packageDetail?.let { detail -> SkeletonAdapter(detail.packageCount) }
                }
                Status.SUCCESS -> {
                    // Stays null when the response has no data or no packages, so the list is
                    // cleared in that case.
                    var adapter: RecyclerView.Adapter<*>? = null
                    it.data?.packages?.let { packages ->
                        trackRegionVisited(packages[0].title, packages[0].id.toString())
                        // Built the same way as in bindPackages with global set to true, so a
                        // fetched region looks the same as one passed in the arguments.
                        adapter = GlobalSimAdapter(
                            { clickedPackage ->
                                val action = PackageListingFragmentDirections.actionToPackageDetail(
                                    clickedPackage.id.toString()
                                )
                                findNavController().navigate(action)
                            },
                            {
                                showCountryOperators(it)
                            },
                            packages,
                            localizationManager,
                            true
                        )
                    }

                    dataBinding.recyclerView.adapter = adapter
                }
                Status.ERROR -> {
                    // On failure the current adapter, usually the skeleton, stays in place and the
                    // message is shown.
                    showError(it.message)
                }
                else -> {}
            }
        })
    }

    /**
     * Shows packageCount placeholder rows until real data replaces the adapter.
     */
    private fun showSkeleton(packageCount: Int) {
        dataBinding.recyclerView.adapter = SkeletonAdapter(packageCount)
    }

    private fun observeCountryPackages() {
        // Mirrors observeRegionPackages, but tracks the visit by country and builds the adapter
        // with global set to false.
        viewModel.countryPackagesData.observe(this, EventObserver{
            when (it.status) {
                Status.LOADING -> {
                    dataBinding.recyclerView.adapter = packageDetail?.let { detail -> SkeletonAdapter(detail.packageCount) }
                }
                Status.SUCCESS -> {
                    var adapter: RecyclerView.Adapter<*>? = null

                    it.data?.packages?.let { packages ->
                        val country = packages[0].operator?.country?.get(0)
                        trackCountryVisited(country?.title, country?.id)
                        // Built with the same click handling as bindPackages, so a tap navigates
                        // to the detail screen by package id.
                        adapter = GlobalSimAdapter(
                            { clickedPackage ->
                                val action = PackageListingFragmentDirections.actionToPackageDetail(
                                    clickedPackage.id.toString()
                                )
                                findNavController().navigate(action)
                            },
                            {
                                showCountryOperators(it)
                            },
                            packages,
                            localizationManager,
                            false
                        )
                    }

                    dataBinding.recyclerView.adapter = adapter
                }
                Status.ERROR -> {
                    showError(it.message)
                }
                else -> {}
            }
        })
    }
}
