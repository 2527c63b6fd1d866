/*
 * Shows the SIM installation instructions screen. On each successful installation state it builds
 * a pager of install pages (an optional WellaNix page, then QR and manual) and wires the tabs,
 * toolbar and more-actions sheet. Tapping a tab goes through switchTab, and swiping goes through
 * pageChangeCallback; both end in selectTab, which marks the tab and updates currentTab.
 * Screenshot and QR sharing draw parts of the layout into bitmaps after a short delay, then save
 * them to the gallery or share them through a FileProvider URI. Access-data steps are kept in a
 * mutable list owned by the view model, which child pages update through the public methods.
 */
package com.calralia.ui.mysims.installation

import accessdata.AccessDataStep
import analytics.Mobilytics
import android.Manifest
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import storage.AuthStorage
import colors.AppColors
import com.calralia.additionalinfo.presentation.AdditionalInfoViewFactory
import com.calralia.app.R
import com.calralia.app.databinding.FragmentInstallationBinding
import com.calralia.common.io.views.AccessDataView
import com.calralia.modal.CalraliaDialog
import com.calralia.model.Network
import com.calralia.support.SupportActionSheetFragment
import com.calralia.support.SupportViewModel
import com.calralia.support.openSupportContact
import com.calralia.ui.mysims.installation.wellanix.WellaNixFragment
import com.calralia.ui.mysims.installation.manualinstall.ManualInstallFragment
import com.calralia.ui.mysims.installation.moreactions.InstallationMoreActionsFragment
import com.calralia.ui.mysims.installation.moreactions.InstallationMoreActionsFragment.InstallationSheetAction
import com.calralia.ui.mysims.installation.moreactions.countryselector.ScreenshotCountrySelectorFragment
import com.calralia.ui.mysims.installation.qrinstall.QRInstallFragment
import com.calralia.ui.mysims.installation.tips.InstallationTipsFragment
import com.calralia.util.ApnRoamingHelper
import com.calralia.webview.openWebView
import dagger.hilt.android.AndroidEntryPoint
import delegates.FragmentViewBindingDelegate
import dialog.DialogAction
import dialog.DialogActionStyle
import dialog.DialogConfig
import dialog.DialogType
import com.calralia.mobilytics.event.navigation.ScreenName
import extensions.applyInstallationInfo
import extensions.applyOperatorBackground
import extensions.captureScrollView
import app.callback.loadWidthImage
import extensions.loadOperatorHeader
import extensions.saveToGallery
import extensions.setStatusBarColor
import extensions.showErrorMessage
import extensions.showSuccessMessage
import extensions.showWarningMessage
import flows.launchRepeatingOnLifecycle
import installation.InstallationFragmentArgs
import installation.InstallationViewModel
import app.localization.*
import mappers.toNetwork
import pages.InstallationPagerAdapter
import sim.ApnType
import sim.PlanType
import sim.SimInstallation
import sim.SimNetworkType
import timber.log.Timber
import uistate.InstallationUiState
import app.callback.setGone
import app.callback.setVisible
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.cancelButton

/**
 * Implements SupportActionSheetFragment.Callback, so the support sheet opened from openSupport
 * reports its button taps back through onSupportButtonClick.
 */
@AndroidEntryPoint
class InstallationFragment() : Hilt_InstallationFragment<InstallationViewModel>(
    layoutId = R.layout.fragment_installation
), SupportActionSheetFragment.Callback {

    /**
     * Used only in onResume, to track the screen each time the fragment comes to the front.
     */
    @Inject lateinit var mobilytics: Mobilytics

    /**
     * Scoped to this fragment by viewModels(), so the view model survives configuration changes
     * but not removal of the fragment.
     */
    override val installationViewModel: InstallationViewModel by viewModels()

    private val supportViewModel: SupportViewModel by viewModels()

    /**
     * Checked on every successful installation state; if the user is not logged in, the screen
     * navigates up.
     */
    @Inject lateinit var authStorage: AuthStorage

    /**
     * Built in onViewCreated because it needs the activity; any call that reaches it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var apnRoamingHelper: ApnRoamingHelper

    val binding: FragmentInstallationBinding by FragmentViewBindingDelegate(FragmentInstallationBinding::class.java, this)
    /**
     * Holds one of the TAB_ constants, or "" before any tab has been chosen; switchTab compares
     * against it to skip re-selecting the same tab.
     */
    var currentTab: String = ""
        private set
    /**
     * Set from outside through setStickyHidden and read only in updateStickyButton, so a change
     * only shows on the next tab selection.
     */
    private var stickyHidden: Boolean = false
    /**
     * Any value other than START_TAB_QR, START_TAB_MANUAL or START_TAB_DIRECT leaves the pager on
     * its first page.
     */
    private var initialTab: Int = START_TAB_DEFAULT
    /**
     * Lets the first updateStickyButton call only place the button, without touching the header.
     */
    private var isFirstRun: Boolean = true
    /**
     * Kept as a single instance so that setupInstallationPages can unregister it before
     * registering it again; otherwise each repeated Success state would add another callback.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            selectTab(position)
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onStoragePermissionResult(isGranted)
        }

    /**
     * readArguments runs before the state is observed, so initialTab is already set when a Success
     * state calls selectInitialTab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apnRoamingHelper = ApnRoamingHelper(requireActivity())
        readArguments()
        observeInstallationState()
        observeSupportLogin()
    }

    private fun readArguments() {
        // requireNotNull throws IllegalArgumentException if the fragment was created without an
        // arguments bundle.
        val args = InstallationFragmentArgs.fromBundle(requireNotNull(arguments))
        val tab = args.tab
        val startTab = args.startTab
        initialTab = startTab
        // The tab string goes to the view model, while the numeric startTab is kept here for
        // selectInitialTab.
        installationViewModel.selectInitialTab(tab)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar colour is applied again and the screen is
        // tracked again after returning from another screen.
        setStatusBarColor(AppColors.installationStatusBar)
        mobilytics.track(ScreenName.INSTALLATION_INSTRUCTIONS)
    }

    private fun observeInstallationState() {
        // The collection restarts each time the lifecycle comes back up, so Success can be handled
        // several times; the setup steps below are written to run again without piling up
        // callbacks.
        launchRepeatingOnLifecycle {
            installationViewModel.installationState.collect { state ->
                when (state) {
                    is InstallationUiState.Loading -> showLoading()
                    is InstallationUiState.Error -> {
                        hideLoading()
                        showErrorMessage(state.message)
                    }
                    is InstallationUiState.Success -> {
                        val installation = state.installation
                        hideLoading()
                        // May navigate up, but the remaining setup steps still run on this pass.
                        checkLoginState()
                        setupInstallationPages(installation)
                        bindNavigation(installation)
                        // Must come after setupInstallationPages, because switchTab looks the page
                        // up through the pager adapter set there.
                        selectInitialTab()
                        installationViewModel.onInstallationShown()
                    }
                }
            }
        }
    }
    /**
     * Hides the loader shown by startSupportLogin; support is opened after both a successful and a
     * failed login, and the error case only adds a debug log.
     */
    private fun observeSupportLogin() {
        launchRepeatingOnLifecycle {
            supportViewModel.loginState.collect { state ->
                when (state) {
                    is SupportViewModel.LoginState.Success -> {
                        hideLoading()
                        supportViewModel.openSupport(requireActivity())
                    }
                    is SupportViewModel.LoginState.Error -> {
                        hideLoading()
                        supportViewModel.openSupport(requireActivity())
                        Timber.d("Failed to login to Zendesk")
                    }
                }
            }
        }
    }
    private fun setupInstallationPages(installation: SimInstallation) {
        // Unregistering first keeps exactly one registration even when this runs for every Success
        // state.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // Only the DATA_VOICE_TEXT plan gets the combined title; every other plan type gets the
        // data-only title.
        if (installation.operator().planType() == PlanType.DATA_VOICE_TEXT)
            binding.title.text = KycStringKeys.installDataVoiceTextTitle()
        else binding.title.text = KycStringKeys.installDataTitle()

        bindTexts()
        setupPages(installation)
        bindTabs(installation)
        bindHeader()
    }

    /**
     * True when the view model flag is exactly true or the installation reports it; a null value
     * from either source counts as false.
     */
    private fun canWellaNix(installation: SimInstallation): Boolean {
        val availableFromVM =
            installationViewModel.wellaNixAvailable.value == true

        return availableFromVM || installation.hasWellaNix() == true
    }

    companion object {
        private const val TAB_DIRECT = "tab_direct"
        private const val TAB_QR = "tab_qr"
        private const val TAB_MANUAL = "tab_manual"

        /**
         * Compared with the startTab argument in selectInitialTab.
         */
        private const val START_TAB_DEFAULT = 2000
        private const val START_TAB_QR = 2001
        private const val START_TAB_MANUAL = 2002
        private const val START_TAB_DIRECT = 2003

        /**
         * Matched in onSupportButtonClick; any other button code is ignored.
         */
        private const val SUPPORT_ACTION_LOGIN = 3432
        private const val SUPPORT_ACTION_CONTACT = 3433
    }

    /**
     * The WellaNix page is added first only when supported, so QR sits at index 1 or 0; this is
     * why switchTab and selectTab find pages by class instead of a fixed index.
     */
    private fun setupPages(installation: SimInstallation) {
        val supportsWellaNix = installationViewModel.supportsWellaNix(installation)
        val pages = mutableListOf<Fragment>().apply {
            if (supportsWellaNix) add(WellaNixFragment())
            add(QRInstallFragment())
            add(ManualInstallFragment())
        }

        binding.pager.adapter = InstallationPagerAdapter(this, pages)
    }

    /**
     * The direct tab is hidden when WellaNix is unsupported, but its click listener is still set;
     * a direct tab tap also informs the view model.
     */
    private fun bindTabs(installation: SimInstallation) {
        if (installationViewModel.supportsWellaNix(installation))
            binding.cvTabDirect.setVisible()
        else binding.cvTabDirect.setGone()

        binding.cvTabDirect.setOnClickListener {
            switchTab(TAB_DIRECT)
            installationViewModel.onDirectTabSelected()
        }

        binding.cvTabManual.setOnClickListener {
            switchTab(TAB_MANUAL)
        }

        binding.cvTabQr.setOnClickListener {
            switchTab(TAB_QR)
        }
    }
    private fun bindTexts() {
        binding.cvTabDirect.text  = KycStringKeys.tabDirect()
        binding.cvTabQr.text      = KycStringKeys.tabQrCode()
        binding.cvTabManual.text  = KycStringKeys.tabManual()

        binding.shareQr.tvInstallationInfo.text = KycStringKeys.shareQrInstallationInfo()

        binding.screenshotLayout.screenshotHeader.tvTitle.text = KycStringKeys.screenshotHeaderTitle()

        binding.screenshotLayout.networkInfo.tvNetworkMessage.text = KycStringKeys.networkMessagesTitle()
    }
    private fun bindHeader() {
        // Visibility is decided once per bind; setHeaderVisible later changes only alpha and
        // clickability.
        binding.headerInfo.root.visibility = if (supportViewModel.isHeaderVisible()) View.VISIBLE else View.GONE
        binding.headerInfo.root.setOnClickListener { openSupport() }
    }
    private fun bindNavigation(installation: SimInstallation) {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.moreButton.setOnClickListener {
            showMoreActions(installation)
        }
    }
    /**
     * Cases for the APN row: a null type hides it; SINGLE shows the value, or hides the row when
     * there is no value; AUTO shows the automatic label; MULTIPLE stays visible with no value; any
     * other type hides the row.
     */
    private fun bindApnInfo(installation: SimInstallation) {
        binding.screenshotLayout.networkInfo.apnInfo.lnNetworkValues.setGone()
        binding.screenshotLayout.networkInfo.apnInfo.icInfoIcon.setGone()
        binding.screenshotLayout.networkInfo.apnInfo.tvItemTitle.text = KycStringKeys.apnTitle()

        val apnType = installation.operator().apnType()
        if(apnType != null) {
            if(apnType == ApnType.SINGLE.type) {
                val apnSingle = installation.operator().apnSingle()
                if(apnSingle != null) {
                    setApn(apnSingle)
                }else binding.screenshotLayout.networkInfo.apnInfo.root.setGone()
            }else if(apnType == ApnType.AUTO.type) {
                val auto = KycStringKeys.apnAutomatic()
                binding.screenshotLayout.networkInfo.apnInfo.tvItemValue.text = auto

            // Multiple APNs are filled in after a country is picked in the selector
            }else if(apnType != ApnType.MULTIPLE.type) binding.screenshotLayout.networkInfo.apnInfo.root.setGone()
        }else binding.screenshotLayout.networkInfo.apnInfo.root.setGone()
    }
    /**
     * The value reads on or off depending on the operator's isDataRoaming flag; the list and icon
     * parts of the row are always hidden.
     */
    private fun bindRoamingInfo(installation: SimInstallation) {
        binding.screenshotLayout.networkInfo.roamingInfo.lnNetworkValues.setGone()
        binding.screenshotLayout.networkInfo.roamingInfo.icInfoIcon.setGone()

        binding.screenshotLayout.networkInfo.roamingInfo.tvItemTitle.text = KycStringKeys.dataRoamingTitle()

        if(installation.operator().isDataRoaming)
            binding.screenshotLayout.networkInfo.roamingInfo.tvItemValue.text = KycStringKeys.dataRoamingOn()
        else binding.screenshotLayout.networkInfo.roamingInfo.tvItemValue.text = KycStringKeys.dataRoamingOff()
    }
    /**
     * Clears any leftover drawables on the value. For LOCAL operators it lists the networks, or
     * hides both the row and its divider when there are none. GLOBAL and other types leave the row
     * untouched for the country selector to fill.
     */
    private fun bindNetworksInfo(installation: SimInstallation) {
        binding.screenshotLayout.networkInfo.networksInfo.tvItemValue
            .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.screenshotLayout.networkInfo.networksInfo.tvItemTitle.text = KycStringKeys.networkTitle()
        binding.screenshotLayout.networkInfo.networksInfo.icInfoIcon.setGone()

        when (installation.operator().type()) {
            SimNetworkType.LOCAL.type -> {
                if (installation.operator().networks().isNotEmpty()) {
                    showNetworks(installation.operator().networks())
                } else {
                    binding.screenshotLayout.networkInfo.networksInfo.root.setGone()
                    binding.screenshotLayout.networkInfo.networksDivider.root.setGone()
                }
            }
            SimNetworkType.GLOBAL.type -> {}
        }
    }
    /**
     * Fills the screenshot layout before capture and is called each time a screenshot is
     * requested, so the data always comes from the current installation.
     */
    private fun bindScreenshotInfo(installation: SimInstallation) {
        bindNetworksInfo(installation)
        bindApnInfo(installation)
        bindRoamingInfo(installation)
        showNetworkMessages(installation.networkMessages())
    }
    private fun setApn(apn: String?) { binding.screenshotLayout.networkInfo.apnInfo.tvItemValue.text = apn }
    /**
     * Hides the single-text value and rebuilds the list from scratch; a null list leaves it empty.
     */
    private fun showNetworks(networks: List<Network>?) {
        binding.screenshotLayout.networkInfo.networksInfo.tvItemValue.setGone()
        binding.screenshotLayout.networkInfo.networksInfo.lnNetworkValues.removeAllViews()
        networks?.forEach {
            binding.screenshotLayout.networkInfo.networksInfo.lnNetworkValues
                .addView(AdditionalInfoViewFactory.create(it, requireContext()))
        }
    }
    /**
     * Numbers each message with no trailing newline, for example ["Restart", "Wait"] becomes "1.
     * Restart\n2. Wait"; a null or empty list hides the view.
     */
    private fun showNetworkMessages(messages: List<String>?) {
        if (!messages.isNullOrEmpty()) {
            val builder = StringBuilder()
            messages.forEachIndexed { index, message ->
                builder.append("${index + 1}.").append(" ").append(message)
                if (index < messages.size - 1) {
                    builder.append("\n")
                }
            }
            binding.screenshotLayout.networkInfo.tvNetworkMessages.text = builder.toString()
        } else {
            binding.screenshotLayout.networkInfo.tvNetworkMessages.setGone()
        }
    }
    /**
     * After the view model clears its enabled data, this drops every step that is not a roaming
     * banner from the view model's list in place, leaving only banners; an empty list leaves the
     * view unchanged.
     */
    private fun filterAccessDataEnabled(accessDataView: AccessDataView) {
        installationViewModel.clearEnabledAccessData()
        if (installationViewModel.accessDataSteps.isNotEmpty()) {
            val iterator = installationViewModel.accessDataSteps.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (!item.isRoamingBanner) iterator.remove()
            }
            accessDataView.setItems(installationViewModel.accessDataSteps)
        }
    }

    /**
     * Mirror of filterAccessDataEnabled: it removes the roaming banners in place and keeps all
     * other steps.
     */
    private fun filterAccessDataDisabled(accessDataView: AccessDataView) {
        installationViewModel.clearDisabledAccessData()
        if (installationViewModel.accessDataSteps.isNotEmpty()) {
            val iterator = installationViewModel.accessDataSteps.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.isRoamingBanner) iterator.remove()
            }
            accessDataView.setItems(installationViewModel.accessDataSteps)
        }
    }

    /**
     * Filters only when roaming is enabled in the view model and either the carrier-privilege APN
     * is selected on the device or the installation has carrier privilege.
     */
    private fun updateAccessDataFromApn(installation: SimInstallation, accessDataView: AccessDataView) {
        val roamingEnabled = installationViewModel.isRoamingEnabled()
        val apnEnabled = apnRoamingHelper.isCarrierPrivilegeApnSelected(installation)

        val carrierPrivilegeEnabled = installationViewModel.isCarrierPrivilege(installation.id())
        if (roamingEnabled && (apnEnabled || carrierPrivilegeEnabled))
            filterAccessDataEnabled(accessDataView)
    }
    /**
     * Requires both the view model's roaming-access flag and device roaming being on, before the
     * roaming banners are removed.
     */
    private fun updateAccessDataFromRoaming(accessDataView: AccessDataView) {
        if (installationViewModel.isRoamingAccessEnabled()) {
            if (apnRoamingHelper.isRoamingEnabled())
                filterAccessDataDisabled(accessDataView)
        }
    }
    /**
     * Maps the numeric startTab argument to a tab key; the default value falls to the empty branch
     * and stays on the first page.
     */
    private fun selectInitialTab() {
        when (initialTab) {
            START_TAB_QR -> {
                switchTab(TAB_QR)
            }
            START_TAB_MANUAL -> {
                switchTab(TAB_MANUAL)
            }
            START_TAB_DIRECT -> {
                switchTab(TAB_DIRECT)
            }
            else -> {}
        }
    }
    /**
     * Called on each successful state, so a user who has logged out is sent back up instead of
     * seeing the instructions.
     */
    private fun checkLoginState() {
        if(!authStorage.isLoggedIn())
            findNavController().navigateUp()
    }

    /**
     * LOGIN records the confirmation, then starts login with the loader shown. CONTACT opens the
     * support contact and reports success to the view model, or shows a warning when it could not
     * be opened.
     */
    override fun onSupportButtonClick(buttonType: Int) {
        when (buttonType) {
            SUPPORT_ACTION_LOGIN -> {
                installationViewModel.onSupportConfirmed()
                startSupportLogin()
            }

            SUPPORT_ACTION_CONTACT -> {
                val activity = requireActivity()
                openSupportContact(activity, supportViewModel.supportContact()) { opened ->
                    if (opened) installationViewModel.onSupportContacted()
                    else showWarningMessage(KycStringKeys.supportUnavailable())
                }
            }
        }
    }

    /**
     * Shows the action sheet when the view model asks for it; otherwise it goes straight to login,
     * which opens support once loginState emits.
     */
    private fun openSupport() {
        if (supportViewModel.shouldShowSupportSheet())
            SupportActionSheetFragment.newInstance(this)
                .show(requireActivity().supportFragmentManager, "")
        else startSupportLogin()
    }

    /**
     * The loader stays on until observeSupportLogin receives a success or error state.
     */
    private fun startSupportLogin() {
        showLoading()
        supportViewModel.loginToSupport()
    }

    /**
     * The read-URI grant lets the receiving app open the FileProvider content URI; the PNG type
     * matches the file written by saveImage.
     */
    private fun sendIntentForShare(fileUri: Uri) {
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_STREAM, fileUri)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.type = "image/png"
        startActivity(share)
    }

    /**
     * Returns false when the fragment is not attached to a context.
     */
    private fun hasStoragePermission(): Boolean {
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * On a pick, the pair's first value becomes the APN text and the second's networks are mapped
     * and listed, then sharing starts. A null country clears the APN and leaves the network list
     * empty.
     */
    private fun showCountrySelector(installation: SimInstallation) {
        val operator = installation.operator()
        installationViewModel.onCountrySelectorOpened()
        ScreenshotCountrySelectorFragment.newInstance(operator) { country ->

            setApn(country?.first)

            showNetworks(country?.second?.networks()?.map { it.toNetwork() })
            startShareFlow()
        }.show(childFragmentManager, null)

    }
    /**
     * The callback ignores the returned state.
     */
    private fun showTips() {
        InstallationTipsFragment
            .newInstance(true, false) { state ->

            }
            .show(childFragmentManager, null)
    }
    /**
     * Fades the header over 200 ms after a 25 ms delay; clickability changes at once, not when the
     * fade ends.
     */
    fun setHeaderVisible(visible: Boolean) {
        if (visible) {
            binding.headerInfo.root.animate().alpha(1.0f).setDuration(200).setStartDelay(25)
            binding.headerInfo.root.isClickable = true
        } else {
            binding.headerInfo.root.animate().alpha(0.0f).setDuration(200).setStartDelay(25)
            binding.headerInfo.root.isClickable = false
        }
    }
    fun setStickyHidden(hidden: Boolean) {
        stickyHidden = hidden
    }
    /**
     * The sheet result is handled with the installation captured here, so actions use the data
     * from the last bind.
     */
    private fun showMoreActions(installation: SimInstallation) {
        installationViewModel.onMoreActionsOpened()
        InstallationMoreActionsFragment
            .newInstance { action ->
                handleMoreAction(action, installation)
            }
            .show(childFragmentManager, "")
    }
    /**
     * Shown when storage permission is denied without a rationale; only its right action does
     * anything, which is to open the app settings.
     */
    private fun showPermissionDialog() {
        CalraliaDialog.newInstance(
            DialogConfig(
                type = DialogType.doubleAction,
                description = KycStringKeys.storagePermissionMessage(),
                leftAction = DialogAction(
                    style = DialogActionStyle.SECONDARY,
                    text = LocaleHolder.cancelButton,
                ),
                rightAction = DialogAction(
                    style = DialogActionStyle.PRIMARY,
                    text = KycStringKeys.openSettings(),
                    onClick = { openAppSettings() }
                )
            )
        ).show(childFragmentManager, null)
    }
    /**
     * For screenshots, operators that are not GLOBAL and whose APN type is not MULTIPLE are
     * captured right away. Otherwise the country selector runs first, so the chosen country's APN
     * and networks fill the screenshot. For example, LOCAL with SINGLE shares at once, while
     * GLOBAL opens the selector.
     */
    private fun handleMoreAction(action: InstallationSheetAction, installation: SimInstallation) {
        when (action) {
            InstallationSheetAction.ACTION_TIPS -> showTips()
            InstallationSheetAction.ACTION_TUTORIAL -> {
                // Shows the tutorial by setting the view model's flag; this fragment does not
                // display it itself.
                installationViewModel.tutorialVisible.value = true
            }
            InstallationSheetAction.ACTION_SCREENSHOT -> {
                installationViewModel.onScreenshotRequested()
                bindScreenshotInfo(installation)
                if (installation.operator().type() != SimNetworkType.GLOBAL.type &&
                    installation.operator().apnType() != ApnType.MULTIPLE.type
                )
                    startShareFlow()
                else showCountrySelector(installation)
            }
            InstallationSheetAction.ACTION_FEEDBACK -> {
                openWebView("", "")
            }
            InstallationSheetAction.ACTION_CANCEL -> {}
        }
    }
    /**
     * Opens the system app-details settings page for the package named in the URI.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", "com.example.travelsim", null)
        startActivity(intent)
    }
    /**
     * Finds the page by class because the WellaNix page may be missing. With no adapter or an
     * unknown index, all tabs stay reset and currentTab keeps its old value.
     */
    private fun selectTab(index: Int) {
        resetTabButtons()

        val adapter = binding.pager.adapter as? InstallationPagerAdapter
        when (adapter?.getFragment(index)) {
            is WellaNixFragment -> {
                binding.cvTabDirect.select()
                currentTab = TAB_DIRECT
                updateStickyButton(true)
            }
            is QRInstallFragment -> {
                binding.cvTabQr.select()
                currentTab = TAB_QR
                updateStickyButton(false)
            }
            is ManualInstallFragment   -> {
                binding.cvTabManual.select()
                currentTab = TAB_MANUAL
                updateStickyButton(false)
            }
        }
    }
    /**
     * On denial, the settings dialog appears only when no rationale should be shown, which also
     * covers a permanent denial; when a rationale applies, nothing happens.
     */
    private fun onStoragePermissionResult(isGranted: Boolean) {
        if (isGranted) captureAndShare()
        else if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            showPermissionDialog()
    }
    /**
     * Above Android P the storage permission check is skipped; on older versions the permission is
     * checked and, if missing, requested, and the launcher result continues the flow.
     */
    private fun startShareFlow() {
        showLoading()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            captureAndShare()
        else if (hasStoragePermission())
            captureAndShare()
        else requestStoragePermission()

        hideLoading()
    }

    /**
     * The 100 ms post delay lets the freshly bound screenshot layout be laid out before it is
     * drawn. The bitmap must also be written by saveImage before it is saved to the gallery, and
     * the loader is hidden after the attempt either way.
     */
    private fun captureAndShare() {
        val root = binding.screenshotLayout.root
        root.postDelayed({
            val scRoot = binding.screenshotLayout.scRoot
            val bitmap = captureScrollView(scRoot, binding.screenshotLayout.scRoot)
            if (bitmap != null && saveImage(bitmap) != null) {
                saveToGallery(
                    bitmap,
                    requireContext(),
                    KycStringKeys.screenshotName(installationViewModel.simName)
                ) { saved ->
                    if (saved) {
                        installationViewModel.onScreenshotSaved()
                        showSuccessMessage(KycStringKeys.screenshotSaved())
                    } else {
                        showErrorMessage(KycStringKeys.screenshotSaveFailed())
                    }
                }
            }
            hideLoading()
        }, 100L)
    }

    /**
     * Writes to cacheDir/images/travelsim.png each time, overwriting the last file. PNG is
     * lossless, so the quality value of 90 has no effect. An IOException is logged and gives null.
     */
    private fun saveImage(image: Bitmap): Uri? {
        var uri: Uri? = null
        val imagesFolder = File(activity?.cacheDir, "images")
        try {
            imagesFolder.mkdirs()
            val file = File(imagesFolder, "travelsim.png")
            val stream = FileOutputStream(file)
            // use closes the stream even when compress throws.
            stream.use {
                image.compress(Bitmap.CompressFormat.PNG, 90, stream)
                stream.flush()
            }
            // The authority must match the provider declared for the app, or getUriForFile throws
            // IllegalArgumentException, which is not caught here.
            uri = FileProvider.getUriForFile(
                requireContext(),
                resources.getString(R.string.file_provider_authority),
                file
            )
        } catch (e: IOException) {
            Timber.d("IOException while trying to write file for sharing: " + e.message)
        }
        return uri
    }

    /**
     * Clears all three tabs, so exactly one is marked after selectTab.
     */
    private fun resetTabButtons() {
        binding.cvTabQr.reset()
        binding.cvTabDirect.reset()
        binding.cvTabManual.reset()
    }

    /**
     * The sticky button shows only on the direct tab, and only when stickyHidden is false. After
     * the first call, any change in its visibility sets the header alpha to 0 and makes it
     * clickable.
     */
    private fun updateStickyButton(isDirectTab: Boolean) {
        val wasHidden = binding.btSticky.visibility != View.VISIBLE
        if (isDirectTab && !stickyHidden)
            binding.btSticky.setVisible()
        else binding.btSticky.setGone()

        if (isFirstRun) {
            isFirstRun = false
            return
        }
        val isHiddenNow = binding.btSticky.visibility != View.VISIBLE

        if (wasHidden != isHiddenNow) {
            binding.headerInfo.root.alpha = 0f
            binding.headerInfo.root.isClickable = true
        }
    }

    private fun requestStoragePermission() {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    /**
     * Returns early when the tab is already current. Example: with the WellaNix page, TAB_MANUAL
     * gives index 2; without it, index 1. selectTab is called directly so the tab is marked even
     * when the pager reports no page change.
     */
    private fun switchTab(tag: String) {
        if (currentTab == tag) return
        currentTab = tag

        val adapter = binding.pager.adapter as? InstallationPagerAdapter

        val targetClass = when (tag) {
            TAB_DIRECT -> WellaNixFragment::class.java
            TAB_QR     -> QRInstallFragment::class.java
            TAB_MANUAL -> ManualInstallFragment::class.java
            else       -> null
        }

        // Without an adapter, a page list or a known tab the first page is used; a tab without a page gives -1
        val index = if (targetClass != null) {
            adapter?.fragments()?.indexOfFirst { fragment ->
                targetClass.isInstance(fragment)
            } ?: 0
        } else 0

        binding.pager.setCurrentItem(index, true)
        selectTab(index)
    }

    /**
     * Filling this image is one of the two conditions shareQrCode checks before sharing.
     */
    fun setQrImage(drawable: Drawable) {
        binding.shareQr.imgQr.setImageDrawable(drawable)
    }
    override fun showLoading() { binding.loader.setVisible() }
    override fun hideLoading() { binding.loader.setGone() }
    /**
     * Draws the view at its current size; a view with zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    fun createBitmapFromView(view: View): Bitmap? {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
    /**
     * Shares only when both the QR and SIM images have loaded; the 500 ms delay gives the share
     * card time to lay out before it is drawn.
     */
    fun shareQrCode() {
        showLoading()
        if (binding.shareQr.imgQr.drawable != null && binding.shareQr.imgSim.drawable != null) {
            val root = binding.shareQr.root
            root.postDelayed({
                val bitmap = createBitmapFromView(root)
                if (bitmap != null) {
                    val uri = saveImage(bitmap)
                    if (uri != null) {
                        sendIntentForShare(uri)
                    }
                }
                hideLoading()
            }, 500L)
        } else {
            showWarningMessage(KycStringKeys.qrCodeNotReady())
            hideLoading()
        }
    }
    /**
     * Fills the share card from the operator; the confirmation-code row appears only when the code
     * is non-null and non-empty.
     */
    fun bindShareQr(gardaTix: SimInstallation) {
        with(binding.shareQr) {
            rootView.applyOperatorBackground(gardaTix.operator())
            imgHeader.loadOperatorHeader(gardaTix.operator())
            imgSim.loadWidthImage(gardaTix.operator().image()?.url())
            tvInstallationInfo.applyInstallationInfo(gardaTix.operator())
        }
        with(binding.shareQr) {
            tvOperatorName.text = gardaTix.operator().title()
            if (!gardaTix.confirmationCode().isNullOrEmpty()) {
                titleConfirmationCode.text = KycStringKeys.confirmationCodeLabel() + ": "
                tvConfirmationCode.text = gardaTix.confirmationCode()
                lnConfirmationCode.setVisible()
            } else {
                lnConfirmationCode.setGone()
            }
        }
    }
    /**
     * Only installations that pass canWellaNix change the steps; the roaming filter runs before
     * the APN filter.
     */
    fun updateAccessDataItems(gardaTix: SimInstallation, accessDataView: AccessDataView) {
        if (canWellaNix(gardaTix)) {
            updateAccessDataFromRoaming(accessDataView)
            updateAccessDataFromApn(gardaTix, accessDataView)
        }
    }
    /**
     * The step is added only when the view model accepts the carrier-privilege result, and the
     * view is then refreshed with the whole list.
     */
    fun addCarrierPrivilegeStep(hasCarrierPrivilege: Boolean, gardaTix: SimInstallation, accessDataView: AccessDataView) {
        if(installationViewModel.applyCarrierPrivilege(hasCarrierPrivilege, gardaTix, apnRoamingHelper)) {
            val step = createAccessDataStep(hasCarrierPrivilege, isRoamingBanner = false)
            installationViewModel.accessDataSteps.add(step)
            accessDataView.setItems(installationViewModel.accessDataSteps)
        }
    }
    /**
     * Adds a roaming banner when roaming access is enabled, the operator uses data roaming and
     * device roaming is off. The contains check skips an equal step already in the list, and the
     * view is refreshed either way.
     */
    fun addRoamingNotice(
        gardaTix: SimInstallation,
        accessDataView: AccessDataView
    ) {
        val vm = installationViewModel

        if (vm.isRoamingAccessEnabled() && gardaTix.operator().isDataRoaming) {
            if (!apnRoamingHelper.isRoamingEnabled()) {
                val step = createAccessDataStep(
                    hasCarrierPrivilege = false,
                    isRoamingBanner = true
                )
                if (!vm.accessDataSteps.contains(step))
                    vm.accessDataSteps.add(step)
                accessDataView.setItems(vm.accessDataSteps)
            }
        }
    }
    /**
     * The third constructor argument is always false for steps created here.
     */
    private fun createAccessDataStep(
        hasCarrierPrivilege: Boolean,
        isRoamingBanner: Boolean
    ): AccessDataStep {
        return AccessDataStep(isRoamingBanner, hasCarrierPrivilege, false)
    }
}
