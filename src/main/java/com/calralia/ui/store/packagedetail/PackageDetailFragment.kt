package com.calralia.ui.store.packagedetail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsAction
import analytics.AnalyticsManager
import appevents.AppEventHandler
import arrow.core.raise.nullable
import arrow.core.raise.option
import storage.AuthStorage
import availability.PackageAvailabilityViewModel
import colorutils.colorFromHex
import com.calralia.additionalinfo.presentation.AdditionalInfoAdapter
import com.calralia.additionalinfo.presentation.AdditionalInfoBuilder
import com.calralia.additionalinfo.presentation.AdditionalInformationFragment
import com.calralia.additionalinfo.presentation.NetworkListingScreen
import com.calralia.app.R
import com.calralia.app.databinding.FragmentPackageDetailBinding
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.kyc.presentation.process.KycProcessDialog
import com.calralia.kyc.presentation.tips.KycTipsData
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.showPromotionDialog
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.VerificationStatus
import com.calralia.sdk.model.Package as SdkPackage
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityViewModel
import com.calralia.util.utils.OtherUtils
import countrymapping.toProductCountry
import dagger.hilt.android.AndroidEntryPoint
import destination.openDestinationAddressDialog
import detailscreen.PackageDetailArgs
import detailscreen.PackageDetailPlaceholder
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogSwitch
import dialog.DialogType
import eventtracking.AnalyticsEvent
import eventtracking.AnalyticsEventName
import app.analytics8.EventTracker
import extensions.applyOperatorBackgroundColor
import extensions.applyOperatorTextColor
import extensions.applyPackageGradient
import extensions.applyToolbarIcon
import extensions.createDivider
import extensions.isCurrentDestination
import extensions.isFreemium
import extensions.loadOperatorImage
import extensions.locationOnScreenY
import extensions.setButtonTitle
import extensions.setStatusBarColor
import extensions.showErrorAlertDialog
import extensions.showInfoAlertDialog
import footer.BuyFooterStyle
import footer.PackageBuyFooter
import footer.toBuyFooterState
import app.home.HomeViewModel
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.collections.immutable.toImmutableList
import app.localization.LocaleHolder
import app.localization.cancelButton
import app.localization.dontNotifyButton
import app.localization.ekycResubmitButton
import app.localization.ekycSubmitButton
import app.localization.freemiumUnavailableTitle
import app.localization.notifyWhenAvailableButton
import analytics.Mobilytics
import app.navigation3.navigateWithDirection
import app.event.EventObserver
import observers.observeEvent
import packagedetail.PackageDetailData
import packagedetail.PackageDetailUiState
import packagedetail.PackageDetailViewModel
import palette.ThemeColors
import com.calralia.mobilytics.event.navigation.ScreenName
import app.links.ThemeMode
import timber.log.Timber
import tooltip.ShareOptionItem
import tooltip.TooltipManager
import tooltip.TooltipPosition
import resources.SpacingItemDecoration
import uikit.R as UiKitR
import util.AppConfig
import util.LayoutDirectionHelper
import util.formattedPrice
import util.repeatWhenCreated
import util.repeatWhenResumed
import util.repeatWhenStarted
import app.ui.common.FragmentViewBindingDelegate
import viewutils.buttonMinWidth
import app.callback.setGone
import app.callback.setVisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.calralia.modal.PromotionUtils
import com.calralia.sdk.model.Package
import com.calralia.ui.store.HorizontalPackageAdapter
import detail.PackageDetailEvent
import extensions.showErrorAlert
import extensions.showInfoAlertForFragment
import extensions.showSuccessAlert
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kyc.KycHandler
import app.localization.availableTopupsTitle
import app.localization.removeStockNotificationMessage
import app.localization.stockNotificationSuccessMessage
import app.packages2.PackagesViewModel
import app.localization.ekycVerifyButton
import app.localization.moreInfoButton
import app.localization.notificationsDisabledTitle
import app.localization.notifyMeButton
import app.localization.notifyMeMessage
import app.localization.notifyMeTitle
import app.localization.notifyMeToggle
import app.localization.openSettingsButton
import app.localization.simDetailAdditionalInfo
import app.localization.simDetailCoverageTitle
import app.localization.simDetailPackageTitle
import app.localization.simDetailSeeAllCountries
import app.localization.simDetailSupportedCountries
import app.localization.stopNotifyButton
import app.localization.stopNotifyTitle
import app.localization.getEkycDefaultInfo
import app.localization.getGlobalEkycDestinationAddressMissingButton
import app.localization.getGotItButton
import app.localization.getTooltipGotItButton
import app.localization.Babel2
import app.localization.getBuySimButton
import app.localization.okButtonText
import app.localization.freemiumUnavailableDescription

@AndroidEntryPoint
class PackageDetailFragment :
    Hilt_PackageDetailFragment<PackageDetailViewModel>(R.layout.fragment_package_detail) {

    @Inject
    lateinit var authStorage: AuthStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var authNavigator: AuthNavigator

    private val availabilityViewModel by viewModels<PackageAvailabilityViewModel>()
    private val binding by FragmentViewBindingDelegate(FragmentPackageDetailBinding::class.java, this)
    private val deviceViewModel by viewModels<DeviceCompatibilityViewModel>()
    override val viewModel: PackageDetailViewModel by viewModels()
    private val sharedViewModel by viewModels<HomeViewModel>()

    private var selectedPackage: SdkPackage? = null
    private lateinit var newPackage: SdkPackage
    private var authPending = false
    private var redirectPending = false
    private var claimPending = false
    private var kycPending = false

    private val packagesViewModel: PackagesViewModel by viewModels()
    private val args: PackageDetailFragmentArgs by navArgs()
    private var isKycPending: Boolean = false
    private var kycVisibilityRequested: Boolean = false
    private var kycRedirectPending: Boolean = false
    private var kycRewardPending: Boolean = false
    private var pendingArgs: PackageDetailArgs? = null
    private val windowInsetsController: WindowInsetsControllerCompat? by lazy {
        activity?.window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
        }
    }

    /**
     * Any non-null local broadcast with the KYC notification action refreshes home data and
     * re-runs the KYC and purchase evaluation for the loaded package.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                sharedViewModel.refresh()
                redirectToPurchase(selectedPackage)
            }
        }
    }

    fun hideLoading() {
        binding.loadingView.hide()
    }

    fun showLoading() {
        binding.loadingView.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with registerNetworkReceiver in onViewCreated, so each view creation holds
        // exactly one registration.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(networkReceiver) }
    }

    override fun onResume() {
        super.onResume()
        // The compositions are disposed on every resume. They get content again when the next
        // Success state renders.
        disposeComposeViews()
        sharedViewModel.refresh()
        mobilytics.track(ScreenName.PACKAGE_DETAIL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pendingArgs stays null when the fragment has no arguments. In that case the package id
        // below falls back to an empty string.
        arguments?.let { pendingArgs = PackageDetailArgs.fromBundle(it) }
        setStatusBarColor(android.R.color.white)
        observeLoadEvents()

        val packageId = pendingArgs?.id ?: ""
        initializeUi()
        viewModel.loadPackage(packageId)
        observeViewModel()
        setupListeners()
        listenForRewards()
        // The callback is tied to the view lifecycle, so it is removed along with the view.
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackNavigation()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )

        registerNetworkReceiver()

        observeAvailabilityState()

        configureToolbar()
    }

    fun setupListeners() {
        binding.backFromTopupDetail.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.buttonBuy.setOnClickListener {
            proceedWithPurchaseFlow()
        }
        binding.buttonMoreInfo.setOnClickListener {
            selectedPackage?.let { showAdditionalInfo(it) }
        }
        deviceViewModel.deviceCompatible.observe(
            viewLifecycleOwner,
            EventObserver { _: Unit ->
                if (isCurrentDestination(R.id.packageDetailFragment)) {
                    // Navigation happens only while this fragment is the current destination, so a
                    // late event cannot navigate from another screen. bind() ends the nullable
                    // block without navigating if no package is loaded.
                    val isFreemium = selectedPackage?.isFreemium ?: false
                    nullable {
                        val navController = findNavController()
                        val action = PackageDetailFragmentDirections.toCheckout()
                            .setIsFreemium(isFreemium)
                            .setZentaLixId(selectedPackage.bind().id)
                        navController.navigateWithDirection(action)
                    }
                }
            }
        )
        deviceViewModel.deviceIncompatible.observe(
            viewLifecycleOwner,
            EventObserver { _: Unit ->
                nullable {
                    // If no package is loaded, bind() aborts the block and no navigation takes
                    // place.
                    val isFreemium = selectedPackage?.isFreemium ?: false
                    val navController = findNavController()
                    val action = PackageDetailFragmentDirections.toDeviceIncompatible()
                        .setIsFromCheckout(false)
                        .setIsFreemium(isFreemium)
                        .setPackageId(selectedPackage.bind().id)
                    navController.navigateWithDirection(action)
                }
            }
        )
        registerResultListeners()
        observeAppEvents()
    }

    private fun configureToolbar() {
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        activity.setSupportActionBar(binding.toolbarSim)
        binding.toolbarSim.setNavigationOnClickListener {
            // Both branches pop the back stack. The package-intent flag is cleared before leaving.
            if (AppConfig.isFromPackageIntent) {
                AppConfig.isFromPackageIntent = false
                findNavController().popBackStack()
            } else {
                findNavController().popBackStack()
            }
            // Ignore further taps while the screen is being closed
            binding.toolbarSim.setNavigationOnClickListener { }
        }
    }

    private fun applyPurchaseState() {
        val isOneTimeVerified = selectedPackage?.operator?.isKycVerify == 1

        if (isOneTimeVerified) {
            showKycWarning()
            binding.buttonKyc.setVisible()
            binding.buyFooter.setGone()
        } else {
            hideKycWarning()
            binding.buttonKyc.setGone()
            binding.buyFooter.setVisible()
        }
    }

    private fun initializeUi() {
        val binding = binding
        binding.tvPackageTitle.text = LocaleHolder.simDetailPackageTitle()
        binding.tvCoverageTitle.text = LocaleHolder.simDetailCoverageTitle()
        binding.textSupportedCountries.text = LocaleHolder.simDetailSupportedCountries()
        binding.tvSeeAllCountries.setText(LocaleHolder.simDetailSeeAllCountries())
        binding.tvAdditionalInfoTitle.text = LocaleHolder.simDetailAdditionalInfo()
        binding.buttonMoreInfo.text = LocaleHolder.moreInfoButton()
        binding.buttonKyc.text = LocaleHolder.ekycVerifyButton()
    }

    private fun performKyc() {
        val currentPackage = selectedPackage
        val operator = currentPackage?.operator

        operator?.let { op ->
            viewModel.trackEsimDetailsViewed(op)
        }
        windowInsetsController?.isAppearanceLightStatusBars = true
        val navController = findNavController()
        val action = PackageDetailFragmentDirections.toKycTips(
            KycTipsData(
                selectedPackage?.operator?.kycType?.name,
                selectedPackage?.operator?.operatorLegalName,
                selectedPackage?.operator?.kycExpiryDuration,
                selectedPackage?.operator?.kycProvider
            )
        )
            .setOneTime(selectedPackage?.operator?.isKycOneTime == true)
            .setIsDestinationRequired(selectedPackage?.operator?.isDestinationRequired == true)
        navController
            .navigateWithDirection(
                action
            )
    }

    private fun navigateToPurchaseFlow() {
        analyticsManager.logEvent(AnalyticsAction.EkycDetailsClicked)
        selectedPackage?.let { pack ->
            val packageId = pack.id
            val navController = findNavController()
            val action = PackageDetailFragmentDirections
                .toKycDetail(
                    packageId.toString(),
                    selectedPackage?.operator?.isDestinationRequired == true
                )
                .setIsFromOnetimeList(selectedPackage?.operator?.isKycOneTime == true)
            navController.navigateWithDirection(action)
        }
    }

    private fun registerNetworkReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(
                    networkReceiver,
                    IntentFilter("action_receive_kyc_notification")
                )
        }
    }

    private fun registerResultListeners() {
        // Each result is cleared after handling so that a stored result is not delivered again.
        setFragmentResultListener("should_refresh_kyc") { _, bundle ->
            val shouldRefetchKyc = bundle.getBoolean("should_refresh_kyc", false)
            if (shouldRefetchKyc) redirectToPurchase(selectedPackage)
            clearFragmentResult("should_refresh_kyc")
        }

        // Accepted agreements continue into the KYC process dialog. Otherwise the status bar is
        // restored to match the operator style that was changed in performKyc.
        setFragmentResultListener("kyc_tips_agreements_accepted") { _, bundle ->
            val agreementsAccepted =
                bundle.getBoolean("kyc_tips_agreements_accepted", false)

            if (agreementsAccepted) {
                showKycProcessDialog()
            } else {
                setStatusBarColor(UiKitR.color.status_bar_default)
                windowInsetsController?.isAppearanceLightStatusBars =
                    selectedPackage?.operator?.operatorStyle != Operator.OperatorStyle.LIGHT
            }
            clearFragmentResult("kyc_tips_agreements_accepted")
        }
    }

    private fun showKycProcessDialog() {
        val dialog = KycProcessDialog.newInstance(
            zentaLixId = selectedPackage?.id?.toString(),
            isOneTime = selectedPackage?.operator?.isDestinationRequired == true,
            onFailure = {
                Timber.e("KYC failed")
            },
            onSave = {
                redirectToPurchase(selectedPackage)
            }
        )

        // Showing a dialog after the state has been saved would fail. In that case the KYC dialog
        // is skipped and a warning is logged.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            dialog.show(childFragmentManager, null)
        } else {
            Timber.w("Fragment is in a saved state, cannot show KYC dialog")
        }
    }

    private fun redirectToPurchase(sdkPackage: SdkPackage?) {
        // An isKycVerify value of 1 means the operator requires identity verification. The status
        // check only happens for logged-in users. One-time operators check status per package;
        // others check the user's general identity status.
        if (sdkPackage?.operator?.isKycVerify == 1) {
            showKycWarning()
            if (authStorage.isLoggedIn) {
                sdkPackage.operator?.let { operator ->
                    if (operator.isKycOneTime) {
                        // The loading view shown here is hidden through the view model's
                        // infoBannerEvents or the next rendered state.
                        showLoading()
                        viewModel.checkOneTimeKycStatus(sdkPackage.id.toString())
                    } else {
                        viewModel.checkIdentityStatus()
                    }
                }
            }
        } else if (sdkPackage != null) {
            // Packages without KYC are reported as ordered as soon as they render.
            viewModel.trackPackageOrdered(sdkPackage)
        }
        // A new collector of kycStatus is launched each time this method runs, and it stays active
        // only while the fragment is resumed. renderUiState calls this method on every Success
        // state.
        repeatWhenResumed {
            viewModel.kycStatus.collect { status ->
                renderKycResult(status)
                handleKycResult(status, selectedPackage?.operator?.isKycVerify ?: 0)
            }
        }
        // The warning's detail action opens the KYC detail screen for the current package.
        binding.kycWarningView.setOnDetailClicked {
            navigateToPurchaseFlow()
        }
    }

    private fun showDestinationAddressDialog(kycIdentity: String) {
        val selectedPackageId = selectedPackage?.id?.toString()
        if (selectedPackageId == null) {
            showErrorAlertDialog(LocaleHolder.getEkycDefaultInfo())
            Timber.e("PackageDetailFragment showDestinationAddressDialog packageId is null")
            return
        }
        openDestinationAddressDialog(
            { destination: String ->
                viewModel.onDestinationAddressUpdatedSuccessfully(kycIdentity, selectedPackageId, destination)
            }
        )
    }

    private fun handleBackNavigation() {
        if (AppConfig.isFromPackageIntent) {
            AppConfig.isFromPackageIntent = false
            findNavController().popBackStack()
        } else {
            findNavController().popBackStack()
        }
    }

    private fun listenForRewards() {
        OtherUtils.listenRewardType(childFragmentManager, requireActivity())
    }

    /**
     * The compatibility result arrives later through the deviceCompatible or deviceIncompatible
     * events. The loading view is hidden as soon as the request has been issued.
     */
    private fun checkDeviceCompatibility() {
        showLoading()
        deviceViewModel.checkCompatibility(Build.DEVICE)
        hideLoading()
    }

    private fun continueWithPurchase() {
        // Freemium packages continue only if the view model still reports freemium as available.
        // Otherwise the unavailable dialog is shown and no compatibility check runs.
        if (selectedPackage?.isFreemium ?: false) {
            if (viewModel.isFreemiumAvailable()) {
                checkDeviceCompatibility()
                return
            }
            showFreemiumUnavailableDialog()
            return
        }
        checkDeviceCompatibility()
    }

    private fun disposeComposeViews() {
        binding.buyFooter.disposeComposition()
        binding.bottomCompose.disposeComposition()
        binding.headerCompose.disposeComposition()
    }

    private fun renderUiState(uiState: PackageDetailUiState.Success) {
        setStatusBarColor(android.R.color.transparent)
        val state = uiState.state
        val pack = state.pack
        val isLoading = state.isLoading

        // Both fields point to the latest rendered package. newPackage must be set before
        // proceedWithPurchaseFlow runs.
        newPackage = pack
        selectedPackage = pack
        redirectToPurchase(pack)

        windowInsetsController?.isAppearanceLightStatusBars =
            selectedPackage?.operator?.operatorStyle != Operator.OperatorStyle.LIGHT

        updateBuyButtonPrice()
        showMainContent()
        applyPackageStyling(pack)
        val buttonState = uiState.state.buttonState
        if (buttonState is PackageDetailData.ButtonState.Visible) {
            updateShareButtonVisibility(pack, buttonState)
        }
        bindHeader(pack)
        bindBody(pack)
        if (isLoading) {
            // While loading, the placeholder replaces all purchase controls and the KYC warning.
            showLoadingPlaceholder()
            hideKycWarning()
            binding.buyFooter.setGone()
            binding.buttonBuy.setGone()
        } else {
            // An out-of-stock package turns the buy button into a notify action and hides the
            // footer.
            if (pack.isStock == false) {
                binding.buttonBuy.setVisible()
                binding.buyFooter.setGone()
                binding.buttonBuy.text = LocaleHolder.notifyWhenAvailableButton
            }
            setupFooter()
            if (authStorage.isLoggedIn) {
                applyPurchaseState()
            } else {
                hideKycWarning()
                binding.buyFooter.setVisible()
            }
        }
        // This throws if the package has no operator.
        val operator = requireNotNull(pack.operator)
        availabilityViewModel.loadTopups(operator.id)
        setupCountrySection(pack)
        observeHomeState()
        trackPackageView(pack)
        binding.tvSeeAllCountries.setOnClickListener {
            onSupportedCountriesClick()
        }
        configureAdditionalInfo(pack)
        hideLoading()
    }

    private fun applyPackageStyling(pack: SdkPackage) {
        binding.apply {
            clRoot.applyPackageGradient(pack)
            appbarSim.applyPackageGradient(pack)
            toolbarSim.applyToolbarIcon(pack)
            toolbarTitleSim.applyOperatorTextColor(pack)
            toolbarTitleSim.text = pack.operator?.title
            lnScrollContent.applyPackageGradient(pack)
            ivPackage.loadOperatorImage(pack)
            packageDivider.applyOperatorBackgroundColor(pack)
        }
        // Out-of-stock packages keep the notify label instead of showing a price.
        if (pack.isStock == false) return
        binding.buttonBuy.text = "${formattedPrice(pack)} - ${Babel2.INSTANCE.getBuySimButton()}"
    }

    private fun showLoadingPlaceholder() {
        binding.loadingPlaceholder.setContent(PackageDetailPlaceholder.Lambdas.content())
    }

    private fun bindHeader(packages: SdkPackage) {
        binding.headerCompose.setContent {
            PackageDetailHeader(packages)
        }
    }

    private fun bindBody(packages: SdkPackage) {
        binding.bottomCompose.setContent {
            PackageDetailBody(
                packages,
                { isEmpty -> toggleScrollContent(isEmpty) },
                { size ->
                    setupPageIndicator(size)
                    setupPager()
                }
            )
        }
    }

    private fun toggleScrollContent(isEmpty: Boolean) {
        val binding = binding
        binding.lnScrollContent2.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.lnScrollContent3.visibility = if (!isEmpty) View.VISIBLE else View.GONE
    }

    private fun setupFooter() {
        val pack = selectedPackage ?: return
        val footerState = pack.toBuyFooterState() ?: return
        binding.buyFooter.setContent {
            val isDarkTheme = isSystemInDarkTheme()
            // In a dark system theme, the footer uses the light content mode on a dark grey
            // background; in a light theme it uses the reverse.
            val (themeMode, backgroundColor) =
                if (isDarkTheme) {
                    ThemeMode.Light to colorFromHex("#2D2D2D")
                } else {
                    ThemeMode.Dark to ThemeColors.Background.forTheme(ThemeMode.Light)
                }
            PackageBuyFooter(
                BuyFooterStyle(themeMode, backgroundColor, backgroundColor),
                footerState,
                {
                    // Only the first promotion is shown, and nothing happens when the list is
                    // empty.
                    selectedPackage?.promotions?.takeIf { it.isNotEmpty() }?.get(0)?.let { promotion ->
                        showPromotionDialog(promotion, parentFragmentManager)
                    }
                },
                {
                    proceedWithPurchaseFlow()
                }
            )
        }
    }

    private fun configureAdditionalInfo(pack: SdkPackage) {
        buttonMinWidth(requireContext())?.let { minWidth ->
            binding.buttonMoreInfo.minWidth = minWidth
        }
        val adapter = AdditionalInfoAdapter(
            pack.operator,
            ::onNetworkClick,
            { view, title -> showTooltipFragment(view, title) }
        )

        adapter.submitList(
            AdditionalInfoBuilder
                .buildAdditionalInfo(
                    pack.operator,
                    pack.validity,
                    viewModel.isRoutingIpEnabled()
                )
                .filter {
                    // Only these info types appear inline. The full unfiltered list is shown in
                    // the additional info sheet.
                    it.type == "SINGLE_NETWORK" ||
                        it.type == "MULTIPLE_NETWORK" ||
                        it.type == "PLAN_TYPE" ||
                        it.type == "ACTIVATION_TYPE" ||
                        it.type == "CALLING_CREDIT" ||
                        it.type == "EKYC_VALIDATION" ||
                        it.type == "EKYC_RESTRICTION" ||
                        it.type == "OTHER_INFO"
                }
        )
        binding.recyclerView.addItemDecoration(createDivider())
        binding.recyclerView.adapter = adapter
    }

    private fun showAdditionalInfo(pack: SdkPackage) {
        AdditionalInformationFragment.newInstance(
            AdditionalInfoBuilder.buildAdditionalInfo(
                pack.operator,
                pack.validity,
                viewModel.isRoutingIpEnabled()
            ),
            pack.operator
        ).show(childFragmentManager, null)
    }

    private fun onNetworkClick(index: Int?) {
        index?.let { networkIndex ->
            NetworkListingScreen
                .newInstance(networkIndex, false)
                .show(childFragmentManager, null)
        }
    }

    private fun onSupportedCountriesClick() {
        SupportedCountrySearchFragment.newInstance(selectedPackage?.operator?.countries)
            .show(childFragmentManager, null)
    }

    private fun observeLoadEvents() {
        observeEvent(viewModel.loadEvents) { _ ->
            showLoading()
        }
        observeEvent(viewModel.infoBannerEvents) { _ ->
            hideLoading()
        }
        observeEvent(viewModel.regionEvents) { message ->
            showInfoAlertDialog(message)
        }
        observeEvent(viewModel.reminderEvents) { message ->
            showErrorAlertDialog(message)
        }
    }

    private fun updateShareButtonVisibility(
        pack: SdkPackage,
        buttonState: PackageDetailData.ButtonState.Visible
    ) {
        // The menu provider is bound to the view lifecycle, so it is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(ShareMenu(buttonState, pack, this), viewLifecycleOwner)
    }

    private fun showTooltipFragment(view: View?, title: String) {
        val tooltipManager = TooltipManager
        // The tooltip opens below or above the anchor depending on its screen position relative to
        // the root. A null anchor counts as y = 0.
        val isBottom =
            tooltipManager.shouldShowBelow(
                binding.clRoot.locationOnScreenY(),
                view?.locationOnScreenY() ?: 0
            )
        val tooltipPosition = if (isBottom) TooltipPosition.BOTTOM_RIGHT else TooltipPosition.TOP_RIGHT
        val tooltips =
            arrayListOf(
                ShareOptionItem(view, "", title, tooltipPosition)
            )

        tooltipManager.createDialog(
            context,
            LocaleHolder.getGotItButton(),
            LocaleHolder.getTooltipGotItButton()
        )?.showTooltips(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltips)
    }

    private fun setupCountrySection(packages: SdkPackage) {
        val operator = packages.operator
        val countries = operator?.countries ?: return

        // With a single country, the section label is hidden. Otherwise up to four countries are
        // previewed, and "see all" appears only when there are more than four.
        if (countries.size > 1) {
            val productCountries =
                countries
                    .map { country -> country.toProductCountry() }
                    .take(4)
                    .toImmutableList()
            binding.supportedCountriesComposeView.setVisible()
            binding.supportedCountriesComposeView.setContent {
                SupportedCountriesPreview(productCountries)
            }

            if (countries.size > 4) {
                binding.tvSeeAllCountries.setVisible()
            }
        } else {
            binding.textSupportedCountries.setGone()
        }
    }

    private fun trackPackageView(packages: SdkPackage) {
        eventManager.logEvent(
            AnalyticsEvent(
                AnalyticsEventName.package_visited,
                mapOf("package" to packages)
            )
        )
    }

    private class ShareMenu(
        private val buttonState: PackageDetailData.ButtonState.Visible,
        private val pack: SdkPackage,
        private val fragment: PackageDetailFragment
    ) : MenuProvider {

        override fun onCreateMenu(
            menu: Menu,
            menuInflater: MenuInflater
        ) {
            menuInflater.inflate(R.menu.menu_package_detail, menu)
            // If the inflated item has no button action view, the menu stays without text or
            // styling.
            val button = menu.findItem(R.id.action_package_detail)?.actionView as? AppCompatButton ?: return
            button.text = buttonState.text
            val operator = pack.operator ?: return
            // The styling helpers are member extensions of the fragment, so they need the fragment
            // in scope.
            with(fragment) {
                button.setOperatorBackground(operator)
                button.setOperatorTextColor(operator)
            }
        }

        /**
         * Returning false leaves the selection unhandled by this provider.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
    }

    private fun observeAvailability() {
        repeatWhenCreated {
            availabilityViewModel.availabilityEvents.collect {
                updateBuyLabelUnavailable()
            }
        }
    }

    private fun observeAppEvents() {
        repeatWhenResumed {
            AppEventHandler.events.collect {
                authPending = false
            }
        }
    }

    private fun observeSubscribeResult() {
        repeatWhenCreated {
            availabilityViewModel.subscribeEvents.collect {
                updateBuyLabel()
            }
        }
    }

    private fun observeViewModel() {
        repeatWhenStarted {
            viewModel.state.collect { state ->
                if (state is PackageDetailUiState.Success) {
                    renderUiState(state)
                }
            }
        }
    }

    private fun observeAvailabilityState() {
        repeatWhenResumed {
            availabilityViewModel.stockState.collectLatest { isSubscribed ->
                kycPending = isSubscribed
            }
        }
    }

    private fun observeUnsubscribeResult() {
        repeatWhenCreated {
            availabilityViewModel.unsubscribeEvents.collect {
                updateBuyLabel()
            }
        }
    }

    private fun observeHomeState() {
        repeatWhenStarted {
            sharedViewModel.uiState.collectLatest { state ->
                if (state is HomeViewModel.UiState.Success) {
                    state.onHomeStateLoaded()
                }
            }
        }
    }

    /**
     * ensureNotNull inside option ends the block early if either the package or its stock flag is
     * null. Restock availability is loaded only when the package is known to be out of stock.
     */
    private fun HomeViewModel.UiState.Success.onHomeStateLoaded() {
        option {
            if (!ensureNotNull(selectedPackage?.isStock)) {
                observeAvailability()
                availabilityViewModel.loadPackageDetails(ensureNotNull(selectedPackage).id)
            }
        }
        // authPending is set when the purchase flow sent the user to login. Once the home state
        // loads again, the claim flow resumes with the freshly loaded freemium claimability.
        if (authPending) {
            handleFreemiumClaim(data.isFreemiumClaimable)
        }
    }

    private fun updateBuyButtonPrice() {
        // Without a known stock flag, the button label is left unchanged.
        val stock = selectedPackage?.isStock ?: return

        nullable {
            when {
                // Logged-in users with an out-of-stock package load their restock subscription
                // state. In-stock packages show the price title. Logged-out users see the notify
                // label.
                !stock && authStorage.isLoggedIn -> {
                    observeAvailability()
                    availabilityViewModel.loadPackageDetails(selectedPackage.bind().id)
                }
                stock -> binding.buttonBuy.setButtonTitle(selectedPackage.bind(), false)
                else -> binding.buttonBuy.text = LocaleHolder.notifyWhenAvailableButton
            }
        }
    }

    private fun updateBuyLabel() {
        // kycPending mirrors the subscribed flag from stockState. When it is true, the button
        // offers to stop restock notifications.
        if (kycPending) {
            binding.buttonBuy.text = LocaleHolder.dontNotifyButton
        } else if (selectedPackage?.isStock == false) {
            binding.buttonBuy.text = LocaleHolder.notifyWhenAvailableButton
        }

        // claimPending is consumed once. A user who is already subscribed is offered to stop
        // notifications; anyone else is asked to subscribe.
        if (claimPending) {
            claimPending = false
            if (kycPending) {
                showStopNotifyDialog()
            } else {
                showKycPrompt()
            }
        }
    }

    private fun handleFreemiumClaim(isFreemiumClaimable: Boolean) {
        val isFreemium = selectedPackage?.isFreemium ?: false

        // A freemium package that the home data says cannot be claimed is marked unavailable in
        // the view model. The user sees the unavailable dialog, and the pending login intent is
        // dropped.
        if (isFreemium && !isFreemiumClaimable) {
            viewModel.setFreemiumAvailable()
            showFreemiumUnavailableDialog()
            authPending = false
            return
        }

        // This is the same isKycVerify check as elsewhere; the name says one-time, but the value
        // tested is isKycVerify.
        val isOneTimeVerified = selectedPackage?.operator?.isKycVerify == 1

        if (!isOneTimeVerified) {
            eventManager.logEvent(
                AnalyticsEvent(
                    AnalyticsEventName.package_visited,
                    mapOf("package" to selectedPackage)
                )
            )

            // For an in-stock package, the purchase continues right away. For an out-of-stock
            // package, claimPending defers the dialog until the availability reply arrives in
            // updateBuyLabel or updateBuyLabelUnavailable.
            if (selectedPackage?.isStock == true) {
                proceedWithPurchaseFlow()
                authPending = false
            } else {
                claimPending = true
                nullable {
                    availabilityViewModel.loadPackageDetails(selectedPackage.bind().id)
                }
            }
        } else {
            // KYC operators go back through redirectToPurchase so that the identity status decides
            // the next step.
            redirectPending = true
            redirectToPurchase(selectedPackage)
        }
    }

    /**
     * When availability events arrive, the out-of-stock label is restored. A deferred claim is
     * answered with the subscribe prompt.
     */
    private fun updateBuyLabelUnavailable() {
        if (selectedPackage?.isStock == false) {
            binding.buttonBuy.text = LocaleHolder.notifyWhenAvailableButton
            if (claimPending) {
                claimPending = false
                showKycPrompt()
            }
        }
    }

    /**
     * Only logged-in users reach the purchase or restock flow. Everyone else is sent to login with
     * authPending set, so the flow can resume after returning.
     */
    private fun proceedWithPurchaseFlow() {
        if (authStorage.isLoggedIn) {
            // An unknown stock flag is treated as in stock and goes through purchase.
            if (selectedPackage?.isStock ?: true) {
                continueWithPurchase()
            } else {
                showKycDialogs()
            }

            eventManager.logEvent(
                AnalyticsEvent(AnalyticsEventName.view_item, mapOf("package" to selectedPackage))
            )
            // newPackage is assigned only in renderUiState. This call therefore expects at least
            // one Success state to have rendered.
            viewModel.selectOperator(newPackage)
        } else {
            authPending = true
            authNavigator.openLoginFragment(this, false)
        }
    }

    private fun showKycDialogs() {
        // No restock dialog is shown while a login started from this screen is still pending.
        if (!authPending) {
            if (!kycPending) {
                showKycPrompt()
            } else {
                showStopNotifyDialog()
            }
        }
    }

    private fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

    private fun showKycPrompt() {
        if (areNotificationsEnabled()) {
            val title = LocaleHolder.notifyMeTitle()
            val message = LocaleHolder.notifyMeMessage()
            // The toggle starts switched on. Its value is passed on when subscribing to restock.
            val toggle = DialogSwitch(LocaleHolder.notifyMeToggle(), true) { isChecked: Boolean ->
                observeSubscribeResult()
                nullable {
                    availabilityViewModel.subscribeToRestock(selectedPackage.bind().id, isChecked)
                }
            }
            val secondaryButton = DialogButton(ButtonStyle.SECONDARY, LocaleHolder.cancelButton)
            val primaryButton = DialogButton(ButtonStyle.PRIMARY, LocaleHolder.notifyMeButton())
            CalraliaDialog.newInstance(
                DialogModel(
                    DialogType.toggle,
                    title,
                    message,
                    secondaryButton = secondaryButton,
                    primaryButton = primaryButton,
                    toggle = toggle
                )
            ).show(childFragmentManager, null)
            return
        }
        // When notifications are turned off, the user is pointed to app settings instead of being
        // asked to subscribe.
        showNotificationsDisabledDialog()
    }

    private fun showStopNotifyDialog() {
        CalraliaDialog.newInstance(
            DialogModel(
                DialogType.doubleAction,
                LocaleHolder.stopNotifyTitle(),
                secondaryButton = DialogButton(ButtonStyle.SECONDARY, LocaleHolder.cancelButton),
                primaryButton = DialogButton(ButtonStyle.DESTRUCTIVE, LocaleHolder.stopNotifyButton()) {
                    observeUnsubscribeResult()
                    nullable {
                        availabilityViewModel.unsubscribeFromRestock(selectedPackage.bind().id)
                    }
                }
            )
        ).show(childFragmentManager, null)
    }

    private fun showNotificationsDisabledDialog() {
        CalraliaDialog.newInstance(
            DialogModel(
                DialogType.doubleAction,
                LocaleHolder.notificationsDisabledTitle(),
                secondaryButton = DialogButton(ButtonStyle.SECONDARY, LocaleHolder.cancelButton),
                primaryButton = DialogButton(ButtonStyle.PRIMARY, LocaleHolder.openSettingsButton()) {
                    openAppSettings()
                }
            )
        ).show(childFragmentManager, null)
    }

    /**
     * This dialog is shown on the parent fragment manager, unlike the other dialogs, which use the
     * child manager.
     */
    private fun showFreemiumUnavailableDialog() {
        CalraliaDialog.newInstance(
            DialogModel(
                DialogType.singleActionClosable,
                LocaleHolder.freemiumUnavailableTitle,
                LocaleHolder.freemiumUnavailableDescription,
                primaryButton = DialogButton(ButtonStyle.SECONDARY, LocaleHolder.okButtonText())
            )
        ).show(parentFragmentManager, null)
    }

    private fun openAppSettings() {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // The new-task flag lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun showMainContent() {
        binding.apply {
            nSContainer.setVisible()
            appbarSim.setVisible()
        }
    }

    private fun setupPageIndicator(size: Int) {
        // The indicator shows at most 10 dots. For example, 14 pages give 10 dots and 6 pages give
        // 6.
        binding.pageIndicator.count = if (size >= 10) 10 else size
        // A new page-change callback is registered on every call. Each one only copies the
        // selected position into the indicator.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pageIndicator.selection = position
            }
        })
        binding.pageIndicator.setVisible()
        binding.pageIndicator.setAutoVisibility(false)
    }

    private fun setupPager() {
        binding.viewPager.offscreenPageLimit = 1
        // The offset is the visible width of the next item plus the current item's horizontal
        // margin. One page of translation therefore pulls a neighbour in by exactly that amount.
        val offset = resources.getDimension(UiKitR.dimen.pager_next_item_visible_width) +
            resources.getDimension(UiKitR.dimen.pager_current_item_horizontal_margin)
        // Shifts neighbouring pages towards the centre so that they peek in at the sides
        val transformer = ViewPager2.PageTransformer { page, position ->
            val absPosition = abs(position)
            // In left-to-right layouts a page one step away moves left by the full offset; in
            // right-to-left layouts it moves right. This way the next page always peeks in from
            // the reading-forward side.
            page.translationX = (if (!LayoutDirectionHelper.isRtl()) -offset else offset) * absPosition
            // Neighbouring pages shrink vertically. At position 1 the height factor is 1 - 0.34 =
            // 0.66, so a side page is about two thirds of the full height.
            page.scaleY = 1f - 0.34f * absPosition
            // Alpha is 1.25 on the centred page (position 0) and drops to 0.25 one page away
            // (position 1). The 0.25 keeps the neighbouring pages faintly visible instead of
            // fading them out completely.
            page.alpha = 1f - absPosition + 0.25f
        }
        val pager = binding.viewPager
        // setupPager runs every time the body reports a size. Checking for an existing decoration
        // stops the transformer and margin decoration from being added again on later calls.
        if (pager.itemDecorationCount == 0) {
            binding.viewPager.setPageTransformer(transformer)
            val decoration = pager.context?.let {
                SpacingItemDecoration(it, UiKitR.dimen.pager_current_item_horizontal_margin)
            }
            if (decoration != null) {
                binding.viewPager.addItemDecoration(decoration)
            }
        }
        // The first child of a ViewPager2 is its internal RecyclerView. Over-scroll is turned off
        // there because ViewPager2 itself does not expose that setting.
        if (binding.viewPager.childCount > 0) {
            val childAt = binding.viewPager.getChildAt(0)
            if (childAt is RecyclerView) {
                childAt.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * Only operators with isKycVerify equal to 1 are driven by the KYC status. All others get the
     * normal buy footer.
     */
    private fun handleKycResult(kycResult: IdentityAuthenticationStatus, isKycVerify: Int) {
        if (isKycVerify == 1) {
            renderKycStatus(kycResult)
            return
        }
        binding.buttonKyc.setGone()
        binding.buyFooter.setVisible()
    }

    private fun renderKycResult(status: IdentityAuthenticationStatus) {
        binding.kycWarningView.setStatus(status)
    }

    private fun renderKycStatus(kycResult: IdentityAuthenticationStatus) {
        // A missing status is treated as UNKNOWN, which falls into the submit branch below.
        val kycStatus = kycResult.status ?: VerificationStatus.UNKNOWN
        when (kycStatus) {
            VerificationStatus.APPROVED -> {
                binding.buttonKyc.setGone()
                binding.buyFooter.setVisible()
            }

            // While verification is pending, neither purchase nor KYC action is offered.
            VerificationStatus.PENDING -> {
                binding.buyFooter.setGone()
                binding.buttonKyc.setGone()
            }

            // REJECTED and EXPIRED both offer resubmission through the KYC tips flow and hide the
            // buy button.
            VerificationStatus.REJECTED -> {
                binding.buttonKyc.apply {
                    text = LocaleHolder.ekycResubmitButton
                    setVisible()
                    setOnClickListener { performKyc() }
                }
                binding.buttonBuy.setGone()
            }

            VerificationStatus.EXPIRED -> {
                binding.buttonKyc.apply {
                    text = LocaleHolder.ekycResubmitButton
                    setVisible()
                    setOnClickListener { performKyc() }
                }
                binding.buttonBuy.setGone()
            }

            // A missing destination address needs the identity id. Without it, an error is shown
            // and the button keeps whatever click listener it had before.
            VerificationStatus.DESTINATION_ADDRESS_MISSING -> {
                binding.buttonKyc.apply {
                    text = LocaleHolder.getGlobalEkycDestinationAddressMissingButton()
                    setVisible()
                }
                binding.buttonBuy.setGone()

                val identityId = kycResult.id?.toString()
                if (identityId == null) {
                    showErrorAlertDialog(LocaleHolder.getEkycDefaultInfo())
                    Timber.e("PackageDetailFragment renderKycStatus Identity id is null")
                    return
                }
                binding.buttonKyc.setOnClickListener {
                    showDestinationAddressDialog(identityId)
                }
            }

            // Unverified, unknown and used statuses all start a fresh submission.
            VerificationStatus.NOT_VERIFIED, VerificationStatus.UNKNOWN, VerificationStatus.USED -> {
                binding.buttonKyc.apply {
                    text = LocaleHolder.ekycSubmitButton
                    setVisible()
                    setOnClickListener { performKyc() }
                }
                binding.buttonBuy.setGone()
            }
        }
    }

    private fun showKycWarning() {
        binding.kycWarningView.setVisible()
    }

    private fun hideKycWarning() {
        binding.kycWarningView.setGone()
    }

    fun AppCompatButton.setOperatorBackground(operator: Operator) {
        background = if (operator.operatorStyle == Operator.OperatorStyle.LIGHT) {
            ContextCompat.getDrawable(context, UiKitR.drawable.bg_operator_button_light)
        } else {
            ContextCompat.getDrawable(context, UiKitR.drawable.bg_operator_button_dark)
        }
    }

    fun AppCompatButton.setOperatorTextColor(operator: Operator) {
        if (operator.operatorStyle == Operator.OperatorStyle.LIGHT) {
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            return
        }
        setTextColor(ContextCompat.getColor(context, UiKitR.color.text_primary))
    }

    /**
     * Every observer is launched on viewLifecycleOwner, so each stops with the view and is started
     * again when the view is recreated.
     */
    fun initialLoad(savedInstanceState: Bundle?) {
        setupListeners()
        observePayments()
        observeKyc()
        observeUnits()
        observePrice()
        observeReminder()
        observeEvents()
        observePromotions()
        observeKycResult()
    }

    fun refresh(savedInstanceState: Bundle?) {
        showLoading()
        // The spinner stays up until an observed state or event calls hideLoading.
        viewModel.getFreemium(binding.importedTitle, null, args.packageId)
    }

    private fun observeKyc() {
        // Listens on the activity's fragment manager so a "migrate-kyc" result from another screen
        // triggers a fresh KYC fetch. Tying it to viewLifecycleOwner removes the listener with
        // this view.
        requireActivity().supportFragmentManager.setFragmentResultListener("migrate-kyc", viewLifecycleOwner) { _, _ ->
            viewModel.getKyc()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.kycStatus.collect { kycStatus ->
                viewModel.trackPackageViewed(newPackage, kycStatus)
                updateBalanceRequestState(kycStatus)
                // -1 when the package has no operator
                renderKycStatusFromResult(kycStatus, selectedPackage?.operator?.kycVerify ?: -1)

                // Set only by onKycSuccess, so a purchase starts here only after a KYC success has
                // re-fetched the status. The flag is cleared before triggerPurchase so a later
                // status emission cannot buy a second time.
                if (kycRedirectPending) {
                    kycRedirectPending = false
                    kycRewardPending = false
                    triggerPurchase()
                }
            }
        }
    }

    private fun observeUnits() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.buyUnitsRequested.collect {
                onBuyUnitsRequestedInternal()
            }
        }
    }

    private fun observeReminder() {
        viewLifecycleOwner.lifecycleScope.launch {
            packagesViewModel.reminderState.collect { state ->
                when (state) {
                    PackagesViewModel.ReminderState.Idle -> {
                        hideStockReminder()
                        hideLoading()
                    }

                    PackagesViewModel.ReminderState.Loading -> showLoading()
                    is PackagesViewModel.ReminderState.Loaded -> {
                        // The Loaded state carries whether the reminder is on, and the button
                        // label follows that.
                        isKycPending = state.isEnabled
                        updateRemindMeButtonLabel()
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun observePrice() {
        viewLifecycleOwner.lifecycleScope.launch {
            packagesViewModel.priceState.collect { state ->
                when (state) {
                    is PackagesViewModel.IdentityState.IdentityError -> {
                        hideLoading()
                        showErrorAlert(state.message)
                    }

                    PackagesViewModel.IdentityState.IdentityLoading -> showLoading()
                    PackagesViewModel.IdentityState.IdentitySuccess -> {
                        isKycPending = false
                        // Success on priceState clears the local flag. The button falls back to
                        // the notify label, the reverse of observePayments.
                        showInfoAlertForFragment(LocaleHolder.removeStockNotificationMessage)
                        binding.buttonNotify.text = LocaleHolder.notifyWhenAvailableButton
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun observePayments() {
        viewLifecycleOwner.lifecycleScope.launch {
            packagesViewModel.paymentState.collect { state ->
                when (state) {
                    PackagesViewModel.IdentityState.IdentityLoading -> showLoading()
                    is PackagesViewModel.IdentityState.IdentityError -> {
                        hideLoading()
                        showErrorAlert(state.message)
                    }

                    PackagesViewModel.IdentityState.IdentitySuccess -> {
                        // Success on paymentState sets the flag and shows the remove-notification
                        // label. observePrice and the Loaded reminder state can reset it.
                        isKycPending = true
                        showInfoAlertForFragment(LocaleHolder.stockNotificationSuccessMessage(selectedPackage?.operator?.title ?: ""))
                        binding.buttonNotify.text = LocaleHolder.dontNotifyButton
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is PackageDetailEvent.Completed -> {
                        // Leaves this screen before showing the success alert. The alert goes to
                        // the activity, so it still shows after the fragment is gone.
                        findNavController().Z()
                        requireActivity().showSuccessAlert(event.message)
                    }

                    PackageDetailEvent.Loading -> showLoading()
                    is PackageDetailEvent.Redirect -> handleRedirect(event)
                    PackageDetailEvent.Idle -> Unit
                }
            }
        }
    }

    private fun observePromotions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older state once a newer one arrives, so a
            // stale list cannot replace a fresher one.
            packagesViewModel.promotionsState.collectLatest { state ->
                when (state) {
                    is PackagesViewModel.PromotionsState.Success -> {
                        binding.topupsPager.adapter = HorizontalPackageAdapter(state.data) { promotion ->
                            PromotionUtils.showPromotion(promotion, childFragmentManager)
                        }
                        showPromotions()
                        onPagerStateChanged(state.data.size)
                        // Shows the count next to the title, e.g. three promotions give "<title>
                        // (3)".
                        binding.textAvailableTopups.text = "${LocaleHolder.availableTopupsTitle()} (${state.data.size})"
                        onEmptyStateChanged(state.data.isEmpty())
                        hideLoading()
                    }

                    is PackagesViewModel.PromotionsState.Error -> {
                        hideLoading()
                        showErrorAlert(state.message)
                    }

                    PackagesViewModel.PromotionsState.Loading -> showLoading()
                    PackagesViewModel.PromotionsState.Empty -> hideLoading()
                }
            }
        }
    }

    private fun observeKycResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.kycState.collectLatest { state ->
                if (binding.buttonKyc.isVisible) {
                    OtherUtils.listenRewardType(childFragmentManager, requireActivity())
                }
                when (state) {
                    is KycHandler.State.Success -> onKycSuccess(state)
                    is KycHandler.State.Failure, KycHandler.State.Loading, KycHandler.State.Idle -> Unit
                }
            }
        }
    }

    private fun triggerPurchase() { onBuyUnitsRequestedInternal() }
    /**
     * Any non-empty promotion list sets the flag and an empty one clears it.
     */
    private fun onEmptyStateChanged(isEmpty: Boolean) { kycVisibilityRequested = !isEmpty }
    private fun onBuyUnitsRequestedInternal() { viewModel.purchaseCalraliaPackage() }
    private fun onPagerStateChanged(state: Int) {
        // A single item selects page 0. Any other count, including 0, asks for page 1, which the
        // pager clamps to its item range.
        binding.topupsPager.currentItem = if (state == 1) 0 else 1
    }
    private fun showPromotions() {
        binding.topupsPager.isVisible = true
    }
    private fun hideStockReminder() {
        binding.stockPackageState.isVisible = false
    }
    private fun updateRemindMeButtonLabel() {
        binding.buttonNotify.text = if (isKycPending) LocaleHolder.dontNotifyButton else LocaleHolder.notifyWhenAvailableButton
    }
    private fun handleRedirect(event: PackageDetailEvent.Redirect) {
        // The redirect event only hides the spinner; its contents are not used.
        hideLoading()
    }
    private fun onKycSuccess(state: KycHandler.State.Success) {
        kycRedirectPending = true
        viewModel.getKyc()
    }
    private fun renderKycStatusFromResult(status: IdentityAuthenticationStatus, kycVerify: Int) {
        // Shows the KYC button only for a positive kycVerify. The -1 passed for a package without
        // an operator, and 0, both hide it.
        binding.buttonKyc.isVisible = kycVerify > 0
    }
    private fun updateBalanceRequestState(status: IdentityAuthenticationStatus) {
        // Clears the pending flag once the fetched status reports no redirect pending. If it is
        // already false or a redirect is still pending, the flag stays as it is.
        if (!status.isRedirectPending && isKycPending) {
            isKycPending = false
        }
    }

    companion object {
        fun newIntent(
            context: Context,
            id: String
        ): Intent =
            Intent(context, PackageDetailFragment::class.java).apply {
                // The package id is stored under the "extra_sim" key.
                putExtra("extra_sim", id)
            }

        fun newInstance(): PackageDetailFragment =
            PackageDetailFragment()
    }
}
