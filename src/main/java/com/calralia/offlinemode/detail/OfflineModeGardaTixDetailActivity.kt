/*
 * Shows one installation's access-data steps for an offline session, along with a banner that
 * tracks internet connectivity. The installation id and the connectivity state at launch come in
 * through extras set by start. onCreate first applies the connectivity state from the extras, then
 * keeps the banner current by collecting the checker's flow. The view model's state flow feeds
 * render, which binds the installation to the access-data view and routes its click actions to
 * dialogs or tooltips. The banner calls back into onDismiss and onRetry through ScreenCallbacks.
 */
package com.calralia.offlinemode.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.calralia.additionalinfo.presentation.MultipleApnDialogFragment
import com.calralia.additionalinfo.presentation.NetworkListingScreen
import com.calralia.offlinemode.databinding.OfflineModeGardaTixDetailBinding
import com.calralia.sdk.model.DataServiceType
import com.calralia.sdk.model.GardaTix
import com.tapadoo.alerter.Alerter
import app.health.InternetConnectivityChecker
import accessdata.AccessDataAction
import accessdata.RatePopupStatus
import extensions.measureWidth
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.accessDataStepsTitle
import app.localization.getDataRoamingTooltip
import app.localization.getEsimInstallationAccessVoiceTextTitle
import app.localization.networkTooltipContent
import app.localization.getTooltipGotItButton
import app.localization.nextLabel
import app.localization.offlineBannerOfflineLabel
import app.localization.offlineBannerOnlineLabel
import app.localization.offlineRetryConnectionButton
import app.localization.relaunchAppButton
import app.localization.seeInstallationGuideButton
import app.callback.DarkModeChecker
import tooltip.TooltipFactory
import tooltip.TooltipPosition
import tooltip.TooltipTarget
import app.resources.ColorIds
import app.resources.ScreenCallbacks
import app.util.GradientUtils
import app.util.collectWhenResumed

/**
 * Shows the access data steps of an installation in offline mode, together with a connectivity banner.
 */
class OfflineModeGardaTixDetailActivity : InjectableOfflineModeActivity(), ScreenCallbacks {

    /**
     * Injected field, so it is assigned by injection rather than here; observeConnectivity reads
     * it, and reading it before it is set throws.
     */
    @Inject
    lateinit var connectivityChecker: InternetConnectivityChecker

    /**
     * Inflated lazily on first access, which happens at setContentView; every later binding access
     * reuses that same instance.
     */
    private val binding by lazy { OfflineModeGardaTixDetailBinding.inflate(layoutInflater) }
    private val viewModel: GardaTixViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Status bar colour follows the app's dark-mode check, using colorExtra17 for dark and
        // colorExtra16 for light.
        window.statusBarColor = if (DarkModeChecker.isDarkMode(applicationContext)) {
            ContextCompat.getColor(this, ColorIds.colorExtra17)
        } else {
            ContextCompat.getColor(this, ColorIds.colorExtra16)
        }

        // setupUi sets the default title before state arrives, and renderInstallation may replace
        // it once an installation loads.
        setupUi()
        observeViewModel()
        // Banner reflects the launch-time state straight away instead of waiting for the first
        // value from the checker; a missing key reads as false, which means offline.
        intent.extras?.let { extras ->
            onInternetConnectivityChanged(extras.getBoolean(EXTRA_INTERNET_CONNECTIVITY))
        }

        binding.toolbar.setOnClickListener {
            finish()
        }

        // Registers this activity as the banner's ScreenCallbacks, so banner actions end up in
        // onDismiss and onRetry.
        binding.connectivityBanner.setClickListeners(this)
        observeConnectivity()
    }

    private fun observeConnectivity() {
        // Collection runs only while the activity is at least started, so changes that happen in
        // the background are applied once it starts again.
        lifecycleScope.launchWhenStarted {
            connectivityChecker.observe().collect { isConnected ->
                onInternetConnectivityChanged(isConnected)
            }
        }
    }

    /**
     * When connected, the banner gets the online label with a relaunch button; otherwise it gets
     * the offline label with a retry button.
     */
    private fun onInternetConnectivityChanged(isConnected: Boolean) {
        if (isConnected) {
            binding.connectivityBanner.showOfflineState(
                LocaleHolder.offlineBannerOnlineLabel(),
                LocaleHolder.relaunchAppButton()
            )
        } else {
            binding.connectivityBanner.showOnlineState(
                LocaleHolder.offlineBannerOfflineLabel(),
                LocaleHolder.offlineRetryConnectionButton()
            )
        }
    }

    /**
     * Shows a transient alert carrying the offline label on the colorExtra4 background.
     */
    override fun onDismiss() {
        Alerter.create(this)
            .setText(LocaleHolder.offlineBannerOfflineLabel())
            .setBackgroundColorRes(ColorIds.colorExtra4)
            .show()
    }

    /**
     * Restarts the whole app through GradientUtils, using the application context.
     */
    override fun onRetry() {
        GradientUtils.restartApp(applicationContext)
    }

    private fun setupUi() {
        binding.titleText.text = LocaleHolder.accessDataStepsTitle()
        binding.actionButton.text = LocaleHolder.seeInstallationGuideButton
    }

    private fun observeViewModel() {
        // With no extras, no load is started and nothing is rendered; a missing id key reads as 0.
        intent.extras?.let { extras ->
            val installationId = extras.getInt(EXTRA_INSTALLATION_ID)
            // Load request and state collection share one block, so the request is made each time
            // this block runs.
            collectWhenResumed {
                viewModel.loadInstallation(installationId)
                viewModel.state.collect { state ->
                    render(state)
                }
            }
        }
    }

    /**
     * Error and Loading leave the current views untouched; only Success changes the screen.
     */
    private fun render(state: GardaTixState) {
        when (state) {
            GardaTixState.Error,
            GardaTixState.Loading -> Unit
            is GardaTixState.Success -> {
                showInstallation(state.installation)
            }
        }
    }

    private fun showInstallation(installation: GardaTix) {
        renderInstallation(installation)
    }

    private fun renderInstallation(installation: GardaTix) {
        // Binds with RatePopupStatus.DIRECT, and the title and click handling below are then
        // applied on top of that binding.
        binding.accessDataView.bind(installation, RatePopupStatus.DIRECT)

        val operator = installation.operator

        // DATA_VOICE_TEXT plans get the voice-and-text title; every other plan type gets the
        // generic access-steps title.
        if (operator.planType == DataServiceType.DATA_VOICE_TEXT) {
            binding.titleText.text = LocaleHolder.getEsimInstallationAccessVoiceTextTitle()
        } else {
            binding.titleText.text = LocaleHolder.accessDataStepsTitle()
        }
        // Hides the secondary steps title and the view's own titles, which leaves titleText as the
        // only heading.
        binding.accessDataView.tvInstallationStepsSecondTitle?.isVisible = false
        binding.accessDataView.shouldShowTitles = false

        // Replaces any earlier handler each time an installation renders; operator is captured
        // from the current installation.
        binding.accessDataView.onClickAction = { action ->
            when (action) {
                AccessDataAction.ACTION_MULTIPLE_NETWORK -> NetworkListingScreen
                    .newInstance(operator.id, false)
                    .show(supportFragmentManager, null)

                AccessDataAction.ACTION_MULTIPLE_APN -> MultipleApnDialogFragment.newInstance(operator.id)
                    .show(supportFragmentManager, null)

                AccessDataAction.ACTION_TOOLTIP_NETWORK -> showNetworkTooltip()

                AccessDataAction.ACTION_TOOLTIP_DATA_ROAMING -> showDataRoamingTooltip()

                // Roaming and APN setting actions have no effect on this screen.
                AccessDataAction.ACTION_ROAMING_SETTING -> Unit

                AccessDataAction.ACTION_APN_SETTING -> Unit

                AccessDataAction.ACTION_APN_SETTING_DONE -> Unit
            }
        }
    }

    private fun showDataRoamingTooltip() {
        // Tooltip goes below the icon when hasEnoughSpace accepts the root width against the icon
        // width, and above it otherwise; a missing icon counts as width 0.
        val targets = arrayListOf(
            TooltipTarget(
                anchorView = binding.accessDataView.dataRoamingInfoIcon,
                title = "",
                message = LocaleHolder.getDataRoamingTooltip(),
                tooltipContentPosition = if (TooltipFactory.hasEnoughSpace(
                        binding.rootLayout.measureWidth(),
                        binding.accessDataView.dataRoamingInfoIcon?.measureWidth() ?: 0
                    )
                ) {
                    TooltipPosition.BOTTOM
                } else {
                    TooltipPosition.TOP
                },
            ),
        )
        // createTooltip may return null, and in that case no tooltip is shown.
        TooltipFactory.createTooltip(
            this,
            LocaleHolder.nextLabel(),
            LocaleHolder.getTooltipGotItButton()
        )?.show(this, supportFragmentManager, "SHOWCASE_TAG", targets)


    }

    /**
     * Uses the same placement rule as the data-roaming tooltip, anchored to the network info icon
     * instead.
     */
    private fun showNetworkTooltip() {
        val targets = arrayListOf(
            TooltipTarget(
                anchorView = binding.accessDataView.networkInfoIcon,
                title = "",
                message = LocaleHolder.networkTooltipContent,
                tooltipContentPosition = if (TooltipFactory.hasEnoughSpace(
                        binding.rootLayout.measureWidth(),
                        binding.accessDataView.networkInfoIcon?.measureWidth() ?: 0
                    )
                ) {
                    TooltipPosition.BOTTOM
                } else {
                    TooltipPosition.TOP
                },
            ),
        )
        TooltipFactory.createTooltip(
            this,
            LocaleHolder.nextLabel(),
            LocaleHolder.getTooltipGotItButton()
        )?.show(this, supportFragmentManager, "SHOWCASE_TAG", targets)
    }

    companion object {
        private const val EXTRA_INSTALLATION_ID = "EXTRA_INSTALLATION_ID"
        private const val EXTRA_INTERNET_CONNECTIVITY = "EXTRA_INTERNET_CONNECTIVITY"
        /**
         * Builds the only intent that carries both extras this activity reads, so start is the way
         * to launch it with data.
         */
        fun start(context: Context, installationId: Int, connectivityStatus: Boolean) {
            val intent = Intent(
                context,
                OfflineModeGardaTixDetailActivity::class.java,
            ).apply {
                putExtra(EXTRA_INSTALLATION_ID, installationId)
                putExtra(EXTRA_INTERNET_CONNECTIVITY, connectivityStatus)
            }
            context.startActivity(intent)
        }
    }
}
