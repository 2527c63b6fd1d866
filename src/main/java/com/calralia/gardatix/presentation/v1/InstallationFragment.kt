/*
 * Shows the installation screen for one eSIM, chosen by the SIM id in the navigation arguments,
 * and lets the user switch between install methods, share a QR card, save an APN screenshot and
 * reach support. readArguments asks the view model to load the record, and collectStateFlow reacts
 * to each installation state; on Success it builds the tabs, pager, labels and listeners and then
 * applies the tab requested by the arguments. The pager pages and the three tab views are matched
 * by fragment type, and selectedTab holds the current one. The screenshot and share paths fill
 * hidden layouts, draw them into bitmaps and write them to the cache. viewModel.carrierPrivileges
 * is a list shared with child pages, which change it through the public add and filter methods.
 */
package com.calralia.gardatix.presentation.v1

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.calralia.mobilytics.event.navigation.ScreenName
import app.callback.setGone
import app.callback.setInvisible
import app.callback.setVisible
import app.extensions.applyOperatorGradient
import app.extensions.applyOperatorTint
import extensions.captureScrollView
import app.callback.loadImageWithWidth
import app.extensions.saveBitmapToGallery
import app.extensions.setOperatorImage
import app.extensions.setStatusBarColorFromResource
import app.extensions.showInfoAlertForFragment
import app.extensions.showSuccessAlertForFragment
import app.extensions.showWarningAlertForFragment
import app.localization.LocaleHolder
import app.localization.apnLabel
import app.localization.apnScreenshotBannerText
import app.localization.accessingDataTitle
import app.localization.automaticApnText
import app.localization.confirmationCodeLabel
import app.localization.GLOBAL_DATA_ROAMING_UPPERCASE_LABEL_2
import app.localization.apnScreenshotFileName
import app.localization.cancelButton
import app.localization.getEsimInstallationAccessRowTitle
import app.localization.getEsimInstallationAccessVoiceTextTitle
import app.localization.getInstallationDirectTabLabel
import app.localization.qrShareWaitMessage
import app.localization.screenshotSavedMessage
import app.localization.storagePermissionPositiveButton
import app.localization.storagePermissionTitle
import app.localization.getWhatsAppError
import app.localization.manualTabLabel
import app.localization.networkLabel
import app.localization.offText
import app.localization.onLabel
import app.localization.qrInstallationInformationText
import app.localization.qrTabLabel
import app.localization.screenshotSaveErrorMessage
import com.calralia.util.ApnRoamingHelper
import app.res.LayoutIds
import com.calvania.calralia.R
import app.resources.ColorIds
import app.ui.common.FragmentViewBindingDelegate
import app.util.collectViewWhenCreated
import com.calralia.additionalinfo.presentation.AdditionalInfoBuilder
import com.calralia.common.io.model.CarrierPrivilege
import com.calralia.common.io.views.AccessDataView
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.ActivationMode
import com.calralia.sdk.model.DataServiceType
import com.calralia.sdk.model.Network
import com.calralia.sdk.model.PlanRegion
import com.calralia.sdk.model.GardaTix
import com.calralia.gardatix.databinding.FragmentInstallationBinding
import com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragment
import com.calralia.gardatix.presentation.v1.manualinstall.ManualInstallFragment
import com.calralia.gardatix.presentation.v1.moreactions.InstallationMoreActionsFragment
import com.calralia.gardatix.presentation.v1.moreactions.InstallationMoreActionsFragment.InstallationSheetAction
import com.calralia.gardatix.presentation.v1.moreactions.countryselector.ScreenshotCountrySelectorFragment
import com.calralia.gardatix.presentation.v1.qrinstall.QRInstallFragment
import com.calralia.gardatix.presentation.v1.tips.InstallationTipsFragment
import com.calralia.support.SupportActionSheetFragment
import com.calralia.support.SupportViewModel
import com.calralia.support.openLinkOrReport
import com.calralia.webview.WebNavigator
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import app.esim.ui.FragmentListPagerAdapter
import state.InstallationUiState
import app.config.AppConfigProvider
import timber.log.Timber
import storage.AuthStorage
import analytics.Mobilytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

/**
 * Hosts the install pager and also acts as the click listener for the support action sheet, which
 * calls back into onItemClick.
 */
internal class InstallationFragment :
    Hilt_InstallationFragment<GardaTixViewModel>(LayoutIds.fragmentInstallation),
    SupportActionSheetFragment.ItemClickListener {
    /**
     * View binding tied to this fragment through a delegate; every view access below goes through
     * it, so it may only be used while the view exists.
     */
    val binding: FragmentInstallationBinding by FragmentViewBindingDelegate(
        FragmentInstallationBinding::class.java,
        this
    )

    /**
     * Set from outside through setStickyHidden; it only takes effect the next time
     * updateStickyButton runs on a page change.
     */
    private var stickyHidden = false

    @Inject
    lateinit var authStorage: AuthStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var appConfigProvider: AppConfigProvider

    /**
     * Created in onViewCreated before any state is collected, because the roaming and APN checks
     * below read it.
     */
    private lateinit var apnRoamingHelper: ApnRoamingHelper

    override val viewModel: GardaTixViewModel by viewModels()

    private val supportViewModel: SupportViewModel by viewModels()

    /**
     * Tab key of the page shown; other classes may read it but only this fragment writes it. It
     * starts empty, so the first selectTab call always goes ahead.
     */
    var selectedTab = ""
        private set
    /**
     * Behavior code from the arguments. The default 2000 matches no case in restoreInitialTab, so
     * the pager stays on its first page.
     */
    private var initialTabCode: Int = 2000

    /**
     * True until updateStickyButton has run once, so the first page selection does not reset the
     * support button.
     */
    private var firstLayout = true

    /**
     * Registered as a property initializer because the activity result API needs registration
     * before the fragment is started.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Permission granted: go straight on to the screenshot the user asked for.
                captureScreenshot()
            } else if (
                !shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // Denied while the system will show no rationale, as after a permanent refusal;
                // the dialog offers the app settings page. A denial that still allows a rationale
                // does nothing.
                showPermissionDialog()
            }
        }

    private fun setupContent(gardaTix: GardaTix) {
        // Every page change, from a swipe or from selectTab, goes through onPageSelectedAt so the
        // tab styles and selectedTab follow the page.
        binding.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    onPageSelectedAt(position)
                }
            }
        )

        // Voice-and-text plans get their own title; every other plan type uses the data-only
        // title.
        if (gardaTix.operator.planType == DataServiceType.DATA_VOICE_TEXT) {
            binding.titleText.text = LocaleHolder.getEsimInstallationAccessVoiceTextTitle()
        } else {
            binding.titleText.text = LocaleHolder.getEsimInstallationAccessRowTitle()
        }

        bindLabels()
        // The pager is built before the tabs and before restoreInitialTab, because tab selection
        // looks positions up in the pager adapter.
        setupPager(gardaTix)
        setupTabs(gardaTix)
        setupBanner()
    }

    private fun bindLabels() {
        val lang = LocaleHolder
        binding.firstTab.text = lang.getInstallationDirectTabLabel()
        binding.thirdTab.text = lang.qrTabLabel
        binding.secondTab.text = lang.manualTabLabel
        binding.shareQr.thirdTextView.text = lang.qrInstallationInformationText
        binding.operatorScreenshot.warningBanner.messageText.text = lang.apnScreenshotBannerText()
        binding.operatorScreenshot.screenshotInstallationView.captionText.text =
            lang.accessingDataTitle
    }

    /**
     * The support button is shown only when live chat is available, and a tap goes through
     * onSupportClicked.
     */
    private fun setupBanner() {
        binding.fab.root.isVisible = supportViewModel.isLiveChatVisible()
        binding.fab.root.setOnClickListener {
            onSupportClicked()
        }
    }

    private fun setupTabs(gardaTix: GardaTix) {
        // Uses the same check as setupPager, so the direct tab is hidden exactly when its page is
        // left out of the pager.
        val isInstallAvailable = viewModel.isWellaNixAvailable(gardaTix)

        if (isInstallAvailable) {
            binding.firstTab.setVisible()
        } else {
            binding.firstTab.setGone()
        }

        // Only the direct tab also reports a view-model event on tap.
        binding.firstTab.setOnClickListener {
            selectTab(TAB_DIRECT)
            viewModel.onWellaNixTapped()
        }
        binding.secondTab.setOnClickListener { selectTab(TAB_MANUAL) }
        binding.thirdTab.setOnClickListener { selectTab(TAB_QR) }
    }

    /**
     * Page order is direct (if available), QR, manual, which differs from the tab views' order;
     * the lookups elsewhere go by fragment type, not index. Without the direct page, QR sits at 0
     * and manual at 1.
     */
    private fun setupPager(gardaTix: GardaTix) {
        val isInstallAvailable =
            viewModel.isWellaNixAvailable(gardaTix)
        val fragments = buildList {
            if (isInstallAvailable) add(WellaNixFragment())
            add(QRInstallFragment())
            add(ManualInstallFragment())
        }
        binding.pager.adapter = FragmentListPagerAdapter(this, ArrayList(fragments))
    }

    /**
     * Fills the hidden screenshot layout with networks, APN, roaming state and access steps before
     * it is drawn.
     */
    private fun bindInstallationDetails(installation: GardaTix) {
        bindLocalNetworks(installation)
        bindApnInfo(installation)
        bindDataInfo(installation)
        showAccessSteps(installation.accessingData)
    }

    /**
     * installed is nullable, so only an explicit true counts; a null value acts as false unless
     * the direct-install live data is true.
     */
    private fun isTutorialEnabled(gardaTix: GardaTix): Boolean =
        viewModel.wellaNixLiveData.value == true ||
            gardaTix.isInstalled == true

    /**
     * Waits for the result of openSupportChat's token request; both outcomes hide the loading view
     * it showed and clear the support session.
     */
    private fun collectSupportLogin() {
        collectViewWhenCreated {
            supportViewModel.state.collect { result ->
                when (result) {
                    is SupportViewModel.SendResult.Success -> {
                        hideLoading()
                        supportViewModel.clearZendeskSession()
                    }

                    is SupportViewModel.SendResult.Failure -> {
                        hideLoading()
                        supportViewModel.clearZendeskSession()
                        Timber.d("Failed to login to Zendesk")
                    }
                }
            }
        }
    }

    @SuppressLint("UseKtx")
    fun shareQrCode() {
        showLoading()
        val qrImage = binding.shareQr

        // Both the QR image, set through setQrImage, and the operator image must have loaded, or
        // the drawn card would be missing them; the user gets a wait message instead.
        if (
            qrImage.secondImageView.drawable == null ||
            qrImage.thirdImageView.drawable == null
        ) {
            showWarningAlertForFragment(
                LocaleHolder.qrShareWaitMessage
            )
            hideLoading()
            return
        }

        // Drawing is posted 500 ms later on the card's view; the loading view stays up until the
        // share intent is launched or the cache write fails.
        qrImage.root.postDelayed(
            {
                val bitmap = captureView(qrImage.root)
                val uri = saveImageToCache(bitmap)
                uri?.let { shareImage(it) }
                hideLoading()
            },
            500
        )
    }

    /**
     * Child pages call this with their access view; nothing is filtered unless the tutorial is
     * enabled. The roaming filter runs before the APN filter, and both change the shared
     * carrierPrivileges list.
     */
    fun applyAccessFilters(gardaTix: GardaTix, accessLayout: AccessDataView) {
        if (!isTutorialEnabled(gardaTix)) return

        filterRoamingWhenApnSet(accessLayout)
        applyRoamingFilters(gardaTix, accessLayout)
    }

    /**
     * Fills the share card with the operator's colours, images and title; the operator image
     * loaded here is one of the two that shareQrCode waits for.
     */
    fun bindShareQr(gardaTix: GardaTix) {
        val shareQr = binding.shareQr
        val operator = gardaTix.operator

        shareQr.root.applyOperatorGradient(operator)
        shareQr.firstImageView.setOperatorImage(operator)
        shareQr.thirdImageView.loadImageWithWidth(operator.image?.url)
        shareQr.thirdTextView.applyOperatorTint(operator)
        shareQr.fourthTextView.text = operator.title

        // The confirmation-code row is shown only for a non-empty code; null or "" hides it.
        if (gardaTix.confirmationCode.isNullOrEmpty()) {
            shareQr.thirdLinearLayout.setGone()
        } else {
            shareQr.firstTextView.text = "${LocaleHolder.confirmationCodeLabel()}: "
            shareQr.secondTextView.text = gardaTix.confirmationCode
            shareQr.thirdLinearLayout.setVisible()
        }
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColorFromResource(ColorIds.color23)
        mobilytics.trackScreen(ScreenName.INSTALLATION_INSTRUCTIONS)
    }

    /**
     * The helper is built, the arguments read and the load started before the state flow is
     * collected.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        apnRoamingHelper = ApnRoamingHelper(requireActivity())
        readArguments()
        collectStateFlow()
    }

    /**
     * Idle shows the loader, Error shows its message, and Success builds the whole screen; the
     * steps inside Success run in order because restoreInitialTab needs the pager adapter that
     * setupContent creates.
     */
    private fun collectStateFlow() {
        collectViewWhenCreated {
            viewModel.installationState.collect { state ->
                when (state) {
                    is InstallationUiState.Idle -> {
                        showLoading()
                    }

                    is InstallationUiState.Error -> {
                        hideLoading()
                        showWarningAlertForFragment(state.message)
                    }

                    is InstallationUiState.Success -> {
                        val gardaTix = state.installation
                        hideLoading()
                        // A logged-out user is sent back; the steps below still run for this
                        // emission.
                        popBackIfNotLoggedIn()
                        setupContent(gardaTix)
                        setupListeners(gardaTix)
                        restoreInitialTab()
                        viewModel.onScreenViewed()
                        collectSupportLogin()
                    }
                }
            }
        }
    }

    private fun popBackIfNotLoggedIn() {
        if (!authStorage.isLoggedIn) {
            findNavController().navigateUp()
        }
    }

    /**
     * Throws when the fragment has no arguments. The behavior code is stored for
     * restoreInitialTab, and loading the record leads to a later Success state.
     */
    private fun readArguments() {
        val args = InstallationFragmentArgs.fromBundle(requireNotNull(arguments))
        val iccid = args.simID
        initialTabCode = args.behavior
        viewModel.loadGardaTix(iccid)
    }

    /**
     * The gardaTix captured here is the one the more-actions sheet and the screenshot flow act on.
     */
    private fun setupListeners(gardaTix: GardaTix) {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.logoImage.setOnClickListener {
            showMoreActions(gardaTix = gardaTix)
        }
    }

    /**
     * Opens the tips sheet with fixed flags and an empty close callback.
     */
    fun showTips() {
        InstallationTipsFragment
            .newInstance(true, false) {
            }.show(childFragmentManager, null)
    }

    /**
     * Used when the APN or networks depend on a country. The selector returns a nullable pair: the
     * first value becomes the APN text, the second value's networks fill the network section. A
     * null result clears the APN and leaves no networks, and the screenshot is still taken.
     */
    private fun showCountrySelector(gardaTix: GardaTix) {
        val operator = gardaTix.operator
        viewModel.onSupportedCountriesViewed()

        ScreenshotCountrySelectorFragment
            .newInstance(operator) { result ->
                setApn(result?.first)
                addNetworkViews(result?.second?.networks ?: emptyList())
                startScreenshotFlow()
            }.show(childFragmentManager, null)
    }

    private fun showMoreActions(gardaTix: GardaTix) {
        // childFragmentManager throws when the fragment is not attached, so the sheet is not shown
        // then.
        if (!isAdded || isDetached || isRemoving) return

        viewModel.onMoreTapped()
        val fragment = InstallationMoreActionsFragment.newInstance { action ->
            handleMoreAction(action, gardaTix)
        }
        fragment.show(childFragmentManager, "")
    }

    /**
     * Runs the choice made in the more-actions sheet; cancel does nothing.
     */
    private fun handleMoreAction(
        action: InstallationSheetAction,
        gardaTix: GardaTix
    ) {
        when (action) {
            InstallationSheetAction.ACTION_TIPS -> showTips()
            InstallationSheetAction.ACTION_TUTORIAL -> {
                // Setting this live data value is how the tutorial is requested; the observers are
                // in other classes.
                viewModel.simLiveData.value = true
            }

            InstallationSheetAction.ACTION_SCREENSHOT -> {
                viewModel.onSaveScreenshotTapped()

                // The screenshot layout is filled first so that both branches draw up-to-date
                // content.
                bindInstallationDetails(gardaTix)
                // Global plans and plans with several APN choices need a country first; every
                // other plan is captured at once.
                if (gardaTix.operator.type == PlanRegion.GLOBAL.type ||
                    gardaTix.operator.rawApnType == ActivationMode.MULTIPLE.type
                ) {
                    showCountrySelector(gardaTix)
                } else {
                    startScreenshotFlow()
                }
            }

            InstallationSheetAction.ACTION_FEEDBACK -> WebNavigator.openWebPage(this, "", "")
            InstallationSheetAction.ACTION_CANCEL -> Unit
        }
    }

    /**
     * From Android 10 (API 29) on, saving needs no storage permission; on API 28 and lower the
     * write permission is checked and, when missing, requested, with capture resumed by
     * permissionLauncher.
     */
    private fun startScreenshotFlow() {
        showLoading()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            captureScreenshot()
        } else {
            if (hasStoragePermission()) {
                captureScreenshot()
            } else {
                requestStoragePermission()
            }
        }
        hideLoading()
    }

    /**
     * Clears all tab styles, then marks the tab whose fragment sits at that position. Going by
     * type keeps this correct when the direct page is absent, for example position 0 is then QR.
     * Positions with no known fragment leave every tab unselected.
     */
    private fun onPageSelectedAt(position: Int) {
        resetTabs()
        val adapter = binding.pager.adapter as? FragmentListPagerAdapter
        when (adapter?.fragmentAt(position)) {
            is WellaNixFragment -> {
                binding.firstTab.applySelectedStyle()
                selectedTab = TAB_DIRECT
                updateStickyButton(isDirect = true)
            }

            is QRInstallFragment -> {
                binding.thirdTab.applySelectedStyle()
                selectedTab = TAB_QR
                updateStickyButton(isDirect = false)
            }

            is ManualInstallFragment -> {
                binding.secondTab.applySelectedStyle()
                selectedTab = TAB_MANUAL
                updateStickyButton(isDirect = false)
            }

            else -> {}
        }
    }

    /**
     * Resets all three tabs so that only the one chosen afterwards looks selected.
     */
    private fun resetTabs() {
        binding.thirdTab.applyUnselectedStyle()
        binding.firstTab.applyUnselectedStyle()
        binding.secondTab.applyUnselectedStyle()
    }

    /**
     * Only records the flag; the sticky button changes on the next page selection.
     */
    fun setStickyHidden(hidden: Boolean) {
        stickyHidden = hidden
    }

    // Behavior codes passed in the navigation arguments
    private fun restoreInitialTab() {
        // Other values, including the default 2000, select nothing.
        when (initialTabCode) {
            2001 -> selectTab(TAB_QR)
            2002 -> selectTab(TAB_MANUAL)
            2003 -> selectTab(TAB_DIRECT)
        }
    }

    /**
     * A request for the tab already selected is ignored. A missing page gives index -1, which
     * becomes 0; asking for the direct tab without its page lands on QR, and onPageSelectedAt then
     * sets selectedTab to QR.
     */
    private fun selectTab(tab: String) {
        if (selectedTab == tab) return
        selectedTab = tab

        val adapter = binding.pager.adapter as? FragmentListPagerAdapter
        val fragments = adapter?.fragments
        val position = if (adapter == null || fragments == null) {
            0
        } else {
            when (tab) {
                TAB_DIRECT ->
                    fragments.indexOfFirst { it is WellaNixFragment }

                TAB_QR ->
                    fragments.indexOfFirst { it is QRInstallFragment }

                TAB_MANUAL ->
                    fragments.indexOfFirst { it is ManualInstallFragment }

                else -> 0
            }
        }

        // onPageSelectedAt is also called directly because setCurrentItem on the current position
        // does not fire onPageSelected, which would leave the tab styles unchanged.
        binding.pager.setCurrentItem(position.coerceAtLeast(0), true)
        onPageSelectedAt(position.coerceAtLeast(0))
    }

    /**
     * Clears the container before adding, so repeated calls, as from the country selector after
     * bindLocalNetworks, replace the list and do not stack it. The plain label is hidden while the
     * network rows are shown.
     */
    private fun addNetworkViews(networks: List<Network>) {
        val networkSection = binding
            .operatorScreenshot
            .screenshotInstallationView
            .thirdItem

        networkSection.labelText1.setGone()
        networkSection.linearContainer.removeAllViews()

        networks.forEach { network ->
            val networkView = AdditionalInfoBuilder.createNetworkView(network, requireContext())
            networkSection.linearContainer.addView(networkView)
        }
    }

    /**
     * A null APN clears the label.
     */
    private fun setApn(apn: String?) {
        binding
            .operatorScreenshot
            .screenshotInstallationView
            .firstItem
            .labelText1
            .text = apn
    }

    /**
     * Sets up the network section of the screenshot layout. Local plans list their networks, or
     * hide the section and its divider when the list is empty; global plans leave the section for
     * the country selector to fill. Other types leave it unchanged.
     */
    private fun bindLocalNetworks(installation: GardaTix) {
        val networkSection = binding
            .operatorScreenshot
            .screenshotInstallationView
            .thirdItem

        networkSection.labelText1
            .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

        networkSection.titleText.text = LocaleHolder.networkLabel()

        networkSection.iconImage.setGone()

        when (installation.operator.type) {
            PlanRegion.LOCAL.type -> {
                // Check if the networks list is not empty
                if (installation.operator.networks.isNotEmpty()) {
                    addNetworkViews(installation.operator.networks)
                } else {
                    networkSection.root.setGone()
                    binding.operatorScreenshot.screenshotInstallationView.secondDivider.root.setGone()
                }
            }

            PlanRegion.GLOBAL.type -> Unit
        }
    }

    /**
     * Chooses the APN row from the operator's APN mode. Single shows the APN, or hides the row
     * when it is null; auto shows the automatic text; multiple leaves it for the country selector;
     * any other value hides the row.
     */
    private fun bindApnInfo(installation: GardaTix) {
        val section = binding.operatorScreenshot.screenshotInstallationView.firstItem
        val lang = LocaleHolder

        section.linearContainer.setGone()
        section.iconImage.setGone()
        section.titleText.text = lang.apnLabel()

        when (installation.operator.rawApnType) {
            // setApn returns Unit, which is not null, so the elvis branch runs only when apnSingle
            // is null.
            ActivationMode.SINGLE.type ->
                installation.operator.apnSingle
                    ?.let { setApn(it) }
                    ?: section.root.setGone()

            ActivationMode.AUTO.type ->
                section.labelText1.text = lang.automaticApnText()

            ActivationMode.MULTIPLE.type -> Unit

            else -> section.root.setGone()
        }
    }

    /**
     * Shows the operator's data roaming flag as an on or off label in the screenshot layout.
     */
    private fun bindDataInfo(installation: GardaTix) {
        val section = binding
            .operatorScreenshot
            .screenshotInstallationView
            .secondItem

        val lang = LocaleHolder

        section.linearContainer.setGone()
        section.iconImage.setGone()
        section.titleText.text = lang.GLOBAL_DATA_ROAMING_UPPERCASE_LABEL_2

        section.labelText1.text =
            if (installation.operator.dataRoaming) {
                lang.onLabel()
            } else {
                lang.offText()
            }
    }

    /**
     * Numbers the steps from 1 with a newline between them and none after the last; ["A", "B"]
     * gives "1. A\n2. B". A null or empty list hides the hint.
     */
    private fun showAccessSteps(
        accessDataStepList: List<Any>?
    ) {
        if (!accessDataStepList.isNullOrEmpty()) {
            val steps =
                StringBuilder().apply {
                    accessDataStepList.forEachIndexed { index, step ->
                        append("${index + 1}. $step")
                        if (index < accessDataStepList.size - 1) {
                            append("\n")
                        }
                    }
                }

            binding
                .operatorScreenshot
                .screenshotInstallationView
                .hintText
                .text =
                steps.toString()
        } else {
            binding
                .operatorScreenshot
                .screenshotInstallationView
                .hintText
                .setGone()
        }
    }

    /**
     * The non-roaming entries are removed only when the APN feature is on and the
     * carrier-privilege APN is selected or the ICCID is stored by the view model.
     */
    private fun applyRoamingFilters(
        gardaTix: GardaTix,
        accessDataView: AccessDataView
    ) {
        val isApnEnabled = viewModel.isApnFeatureEnabled()
        val hasApn = apnRoamingHelper.isCarrierPrivilegeApnSelected(gardaTix)
        val isInRoamingApnList = viewModel.isIccidStored(gardaTix.iccid)

        if (isApnEnabled && (hasApn || isInRoamingApnList)) {
            filterNonRoamingPrivileges(accessDataView)
        }
    }

    /**
     * Keeps only entries flagged as roaming banners and reports the event first; with an empty
     * list the view is not updated.
     */
    private fun filterNonRoamingPrivileges(accessDataView: AccessDataView) {
        viewModel.onApnSelectedWithBanner()
        if (viewModel.carrierPrivileges.isNotEmpty()) {
            viewModel.carrierPrivileges.removeAll { !it.roamingBanner }
            accessDataView.setItems(viewModel.carrierPrivileges)
        }
    }

    /**
     * Runs only when the roaming feature is enabled and roaming is already on for the device, as
     * the helper reports.
     */
    private fun filterRoamingWhenApnSet(accessDataView: AccessDataView) {
        if (
            viewModel.isRoamingFeatureEnabled() &&
            apnRoamingHelper.isRoamingEnabled()
        ) {
            filterRoamingPrivileges(accessDataView)
        }
    }

    /**
     * The opposite of filterNonRoamingPrivileges: it drops the roaming-banner entries and keeps
     * the rest.
     */
    private fun filterRoamingPrivileges(accessDataView: AccessDataView) {
        viewModel.onRoamingEnabledWithBanner()
        if (viewModel.carrierPrivileges.isNotEmpty()) {
            viewModel.carrierPrivileges.removeAll { it.roamingBanner }
            accessDataView.setItems(viewModel.carrierPrivileges)
        }
    }

    /**
     * Child pages call this; the view model decides from the privilege flag, the record and the
     * helper whether an install prompt entry is added. Nothing stops the same entry from being
     * added twice.
     */
    fun addCarrierPrivilege(
        hasPrivilege: Boolean,
        gardaTix: GardaTix,
        accessDataView: AccessDataView
    ) {
        if (viewModel.shouldShowInstallPrompt(hasPrivilege, gardaTix, apnRoamingHelper)) {
            val carrierPrivilege =
                createCarrierPrivilege(hasCarrierPrivilege = hasPrivilege, isRoamingBanner = false)
            viewModel.carrierPrivileges.add(carrierPrivilege)
            accessDataView
                .setItems(viewModel.carrierPrivileges)
        }
    }

    /**
     * Adds a roaming banner entry when the feature is on, the plan has data roaming and roaming is
     * still off on the device. The duplicate check uses CarrierPrivilege equality, and the view is
     * updated even when nothing was added.
     */
    fun addRoamingPrivilege(gardaTix: GardaTix, accessLayout: AccessDataView) {
        if (
            viewModel.isRoamingFeatureEnabled() &&
            gardaTix.operator.dataRoaming &&
            !apnRoamingHelper.isRoamingEnabled()
        ) {
            val carrierPrivilege =
                createCarrierPrivilege(
                    false,
                    true
                )
            if (!viewModel.carrierPrivileges.contains(carrierPrivilege)) {
                viewModel.carrierPrivileges.add(carrierPrivilege)
            }
            accessLayout.setItems(viewModel.carrierPrivileges)
        }
    }

    /**
     * Passes the banner flag first, the privilege flag second and false third, in that positional
     * order.
     */
    @Suppress("SameParameterValue")
    private fun createCarrierPrivilege(
        hasCarrierPrivilege: Boolean,
        isRoamingBanner: Boolean
    ): CarrierPrivilege =
        CarrierPrivilege(
            isRoamingBanner,
            hasCarrierPrivilege,
            false
        )

    /**
     * Posted 100 ms later on the screenshot layout. A null bitmap, or a failed cache write, skips
     * the gallery save without a message; the loader is hidden in every case.
     */
    private fun captureScreenshot() {
        binding.operatorScreenshot.root.postDelayed(
            {
                val scrollView = binding.operatorScreenshot.scrollView
                val bitmap =
                    captureScrollView(
                        scrollView,
                        binding.operatorScreenshot.scrollView
                    )

                if (bitmap != null) {
                    val imageUri = saveImageToCache(bitmap)
                    if (imageUri != null) {
                        // The gallery file name comes from the current ICCID, and the callback
                        // reports whether the save worked.
                        bitmap.saveBitmapToGallery(
                            requireContext(),
                            LocaleHolder.apnScreenshotFileName(viewModel.getCurrentIccid())
                        ) { success ->
                            if (success) {
                                viewModel.onScreenshotSaved()
                                showInfoAlertForFragment(
                                    LocaleHolder.screenshotSavedMessage
                                )
                            } else {
                                showWarningAlertForFragment(
                                    LocaleHolder.screenshotSaveErrorMessage
                                )
                            }
                        }
                    }
                }
                hideLoading()
            },
            100
        )
    }

    /**
     * Draws the view at its current size; a view not yet measured has width or height 0, and
     * createBitmap throws for that.
     */
    private fun captureView(v: View): Bitmap {
        val returnedBitmap =
            Bitmap.createBitmap(
                v.width,
                v.height,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(returnedBitmap)
        v.draw(canvas)
        return returnedBitmap
    }

    @Suppress("SameParameterValue")
    private fun saveImageToCache(image: Bitmap): Uri? {
        // Every share and screenshot writes the same images/calralia.png file in the cache,
        // overwriting the previous one.
        val imagePath = File(activity?.cacheDir, "images")
        var fos: FileOutputStream
        try {
            imagePath.mkdirs()
            val file = File(imagePath, "calralia.png")
            fos = FileOutputStream(file)
            // use closes the stream even when compress or flush throws.
            fos.use {
                image.compress(
                    Bitmap.CompressFormat.PNG,
                    90,
                    fos
                )
                fos.flush()
            }
            return FileProvider.getUriForFile(
                requireContext(),
                getString(R.string.file_provider_authority),
                file
            )
        } catch (ex: IOException) {
            Timber.d(
                "IOException while trying to write file for sharing: ${ex.message}"
            )
        }
        return null
    }

    private fun shareImage(imageUri: Uri) {
        // The read grant lets the receiving app open the content URI.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        shareIntent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        shareIntent.type = "image/png"
        startActivity(shareIntent)
    }

    /**
     * Called from outside with the generated QR code; shareQrCode refuses to share until this
     * image is set.
     */
    fun setQrImage(qrImage: Drawable) {
        binding.shareQr.secondImageView.setImageDrawable(qrImage)
    }

    private fun requestStoragePermission() {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Two-button dialog: cancel only closes it, and the primary button opens the app's system
     * settings page.
     */
    private fun showPermissionDialog() {
        val dialogModel =
            DialogModel(
                style = DialogType.doubleAction,
                title = LocaleHolder.storagePermissionTitle,
                leftButton =
                DialogButton(
                    style = ButtonStyle.SECONDARY,
                    title = LocaleHolder.cancelButton
                ),
                rightButton =
                DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = LocaleHolder.storagePermissionPositiveButton,
                    completion = {
                        openAppSettings()
                    }
                )
            )

        CalraliaDialog.newInstance(dialogModel).show(childFragmentManager, null)
    }

    private fun openAppSettings() {
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package name comes from the config provider and selects this app's details
                // page.
                data = Uri.fromParts("package", appConfigProvider.packageName, null)
            }
        startActivity(intent)
    }

    /**
     * False when the fragment has no context.
     */
    private fun hasStoragePermission(): Boolean =
        context?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } == true

    /**
     * The apply blocks run at once while the animator is built, so clickability changes straight
     * away while the alpha fades over 200 ms after a 25 ms delay.
     */
    fun animateBanner(visible: Boolean) {
        if (visible) {
            binding.fab.root
                .animate()
                .alpha(1f)
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(ANIMATION_START_DELAY)
                .apply {
                    binding.fab.root.isClickable = true
                }
        } else {
            binding.fab.root
                .animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(ANIMATION_START_DELAY)
                .apply {
                    binding.fab.root.isClickable = false
                }
        }
    }

    /**
     * The sticky button takes up space (INVISIBLE) only on the direct page when it is not hidden;
     * every other page sets it to GONE.
     */
    private fun updateStickyButton(isDirect: Boolean) {
        // Compares visibility before and after the change. A flip between INVISIBLE and GONE
        // resets the support button to transparent and not clickable.
        val wasInvisible =
            binding.stickyButton.visibility == View.INVISIBLE
        if (isDirect && !stickyHidden) {
            binding.stickyButton.setInvisible()
        } else {
            binding.stickyButton.setGone()
        }
        when {
            // The first call only clears the flag, so the initial layout never hides the support
            // button.
            firstLayout -> {
                firstLayout = false
            }

            else -> {
                val isInvisible =
                    binding.stickyButton.visibility == View.INVISIBLE
                if (wasInvisible != isInvisible) {
                    binding.fab.root.alpha = 0f
                    binding.fab.root.isClickable = false
                }
            }
        }
    }

    /**
     * Called by this fragment and by other classes; the screenshot, share and support flows each
     * show it and hide it again when they finish.
     */
    fun showLoading() {
        binding.loadingView.showLoading()
    }

    fun hideLoading() {
        binding.loadingView.hideLoading()
    }

    /**
     * Animation timings for animateBanner and the keys stored in selectedTab.
     */
    companion object {
        private const val ANIMATION_DURATION = 200L
        private const val ANIMATION_START_DELAY = 25L
        private const val TAB_DIRECT = "tab_direct"
        private const val TAB_QR = "tab_qr"
        private const val TAB_MANUAL = "tab_manual"
    }

    /**
     * Handles the support action sheet choices; codes other than the two below are ignored.
     */
    override fun onItemClick(action: Int) {
        when (action) {
            // Live chat
            3432 -> {
                viewModel.onInstallRetry()
                openSupportChat()
            }

            // WhatsApp
            3433 ->
                requireActivity().openLinkOrReport(
                    link = supportViewModel.getWhatsAppUri(),
                    showError = { isSuccessful ->
                        if (isSuccessful) {
                            // The callback reports whether the link opened: success records an
                            // event, failure shows the WhatsApp error.
                            viewModel.onInstallStart()
                        } else {
                            showWarningAlertForFragment(
                                LocaleHolder.getWhatsAppError()
                            )
                        }
                    }
                )
        }
    }

    /**
     * The loader stays up until collectSupportLogin receives the token result.
     */
    private fun openSupportChat() {
        showLoading()
        supportViewModel.requestZendeskToken()
    }

    /**
     * With another channel available the user picks from the action sheet, shown in the activity's
     * fragment manager with this fragment as listener; otherwise chat opens at once.
     */
    private fun onSupportClicked() {
        if (supportViewModel.isOtherChannelAvailable()) {
            SupportActionSheetFragment
                .newInstance(this)
                .show(
                    requireActivity().supportFragmentManager,
                    ""
                )
        } else {
            openSupportChat()
        }
    }
}
