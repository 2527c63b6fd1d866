/*
 * Shows the saved eSIM list in offline mode. The view model's state flow drives the list adapter,
 * a connectivity flow switches the banner between two states, and list taps either switch tabs or
 * open the detail and coverage screens. onCreate must call setUpViews first, because binding is
 * lateinit and every render and banner update uses it. On each resume, three coroutines start: one
 * reloads data, one renders states and one tracks connectivity. All three are cancelled when the
 * screen leaves the resumed state.
 */
package com.calralia.offlinemode

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callback.DarkModeChecker
import app.localization.LocaleHolder
import app.localization.offlineBannerOfflineLabel
import app.localization.offlineBannerOnlineLabel
import app.localization.offlineRetryConnectionButton
import app.localization.relaunchAppButton
import app.resources.ColorIds
import app.resources.ScreenCallbacks
import app.sim.installation.GardaTixViewModel
import app.util.GradientUtils
import com.calralia.additionalinfo.presentation.CoverageListingScreen
import com.calralia.offlinemode.databinding.OfflineModeSavedEsimBinding
import com.calralia.offlinemode.detail.OfflineModeGardaTixDetailActivity
import com.calralia.sdk.model.GardaTix
import com.tapadoo.alerter.Alerter
import featureflags.FeatureFlag
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.health.InternetConnectivityChecker

class OfflineModeSavedEsimActivity : OfflineModeSavedEsimBaseActivity(), OfflineEsimListClickListener, ScreenCallbacks {

    private lateinit var binding: OfflineModeSavedEsimBinding
    /**
     * Holds the last Success payload and is reset to null on EmptyState; while it is null,
     * onItemClick ignores every tap, tab switches included.
     */
    private var simList: Pair<List<GardaTix>, List<GardaTix>>? = null

    @Inject
    lateinit var connectivityChecker: InternetConnectivityChecker

    private val viewModel: GardaTixViewModel by viewModels()
    /**
     * Built lazily on first use in setUpViews, after the activity exists, so the view model lookup
     * is valid there; the feature flag is read once here and not refreshed.
     */
    private val adapter: OfflineSavedEsimAdapter by lazy {
        OfflineSavedEsimAdapter(
            arrayListOf(),
            this,
            viewModel.isEnabled(FeatureFlag.EnableAsyncOrders),
        )
    }

    private fun setUpViews() {
        binding = OfflineModeSavedEsimBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.adapter = adapter
        // Until the connectivity flow emits, the banner shows the offline label with the retry
        // button.
        binding.connectivityBanner.showOnlineState(
            LocaleHolder.offlineBannerOfflineLabel(),
            LocaleHolder.offlineRetryConnectionButton(),
        )
        binding.connectivityBanner.setClickListeners(this)
    }

    /**
     * Runs for every value the connectivity flow emits: connected shows the online label with a
     * relaunch button, and disconnected shows the offline label with a retry button.
     */
    private fun onInternetConnectivityChanged(isConnected: Boolean) {
        if (isConnected) {
            binding.connectivityBanner.showOfflineState(
                LocaleHolder.offlineBannerOnlineLabel(),
                LocaleHolder.relaunchAppButton(),
            )
        } else {
            binding.connectivityBanner.showOnlineState(
                LocaleHolder.offlineBannerOfflineLabel(),
                LocaleHolder.offlineRetryConnectionButton(),
            )
        }
    }

    /**
     * Maps each state onto the adapter; ErrorState only removes skeletons and leaves both the list
     * and simList as they were.
     */
    private fun renderEsims(state: GardaTixState) {
        when (state) {
            is GardaTixState.LoadingState -> adapter.showSkeleton()
            is GardaTixState.ErrorState -> adapter.removeSkeletons()
            is GardaTixState.EmptyState -> {
                simList = null
                adapter.removeSkeletons()
                adapter.showEmptyStateForTab(adapter.currentTab)
            }
            is GardaTixState.Success -> {
                adapter.removeSkeletons()
                @Suppress("UNCHECKED_CAST")
                val installations = state.simInstallations as Pair<List<GardaTix>, List<GardaTix>>
                simList = installations
                adapter.setSimList(installations)
            }
        }
    }

    override fun onItemClick(id: Int, gardaTix: GardaTix?, isTopUp: Boolean) {
        // Taps that arrive before any Success, or after an EmptyState, return here without effect.
        val simList = this.simList ?: return

        when (id) {
            // tab selections: switch the adapter and view model to the chosen tab
            OfflineEsimListClickListener.CURRENT_VIEW_ID -> {
                // Each tab change is mirrored into the view model index, and the list is redrawn
                // from the cached pair without a reload.
                adapter.setCurrentTab(1111)
                viewModel.setIndex(1111)
                adapter.setSimList(simList)
            }

            OfflineEsimListClickListener.ARCHIVED_VIEW_ID -> {
                adapter.setCurrentTab(1112)
                viewModel.setIndex(1112)
                adapter.setSimList(simList)
            }

            // card row opens the installation detail screen
            OfflineEsimListClickListener.DETAILS_VIEW_ID -> gardaTix?.let {
                // Passes whether the banner currently reports offline, so the detail screen opens
                // in the matching mode.
                OfflineModeGardaTixDetailActivity.start(
                    context = this@OfflineModeSavedEsimActivity,
                    installationId = it.id,
                    connectivityStatus = binding.connectivityBanner.isOffline(),
                )
            }

            // operator row opens the coverage list
            OfflineEsimListClickListener.CONERAGE_VIEW_ID -> gardaTix?.let {
                CoverageListingScreen
                    .newInstance(
                        operatorID = it.operator.id,
                    ).show(supportFragmentManager, null)
            }
        }
    }

    /**
     * Called from the banner's dismiss action; shows an alert that repeats the offline label.
     */
    override fun onDismiss() {
        Alerter.create(this)
            .setText(LocaleHolder.offlineBannerOfflineLabel())
            .setBackgroundColorRes(ColorIds.colorExtra4)
            .show()
    }

    /**
     * Restarts the whole app from the application context instead of retrying a request in place.
     */
    override fun onRetry() {
        GradientUtils.restartApp(applicationContext)
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        setUpViews()

        // Picks the status bar colour once, at creation, from the dark mode setting.
        window.statusBarColor =
            if (DarkModeChecker.isDarkMode(applicationContext)) {
                ContextCompat.getColor(this, ColorIds.colorExtra17)
            } else {
                ContextCompat.getColor(this, ColorIds.colorExtra16)
            }

        lifecycleScope.launch {
            // Runs again on every resume, so data reloads each time the user returns to this
            // screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadInstructions()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Collection is cancelled below RESUMED and restarted on return, so states emitted
                // while the screen is paused are not rendered at that time.
                viewModel.state.collect { state ->
                    renderEsims(state)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                connectivityChecker.observe().collect { connected ->
                    onInternetConnectivityChanged(connected)
                }
            }
        }
    }

    companion object {
        /** The list's tabs: 1111 the current eSIMs, 1112 the archived ones. */
        @IntDef(1111, 1112)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ESimTab
    }
}
