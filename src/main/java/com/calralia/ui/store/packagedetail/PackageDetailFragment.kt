/*
 * Shows the detail screen for one package. It reads the package id from the arguments and asks
 * PackageDetailViewModel to load it. Each Content state then rebuilds the header, body, footer,
 * country list and additional-info list. Purchase taps go through proceedWithPurchaseFlow:
 * logged-out users go to login, in-stock packages pass a freemium check and a device compatibility
 * check before navigating, and out-of-stock packages open restock-reminder dialogs backed by
 * PackagesViewModel. For operators whose isKycVerify is 1, redirectToPurchase fetches identity
 * status and renderKycStatus turns the buttons into submit, resubmit or destination-address
 * actions. The authPending, claimPending and kycPending flags carry state between a tap, a login
 * round trip and later availability results, so the order of those results decides which dialog
 * appears.
 */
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
import events.AnalyticsEvent2
import analytics.AnalyticsManager
import appevents.AppEventHandler
import arrow.core.raise.nullable
import arrow.core.raise.option
import storage.AuthStorage
import androidx.compose.ui.graphics.Color
import app.util.GradientUtils
import com.calralia.additionalinfo.presentation.AdditionalInfoAdapter
import com.calralia.additionalinfo.presentation.AdditionalInfoBuilder
import com.calralia.additionalinfo.presentation.AdditionalInformationFragment
import com.calralia.additionalinfo.presentation.NetworkListingScreen
import com.calvania.calralia.R
import com.calralia.app.databinding.FragmentPackageDetailBinding
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.kyc.presentation.process.KycProcessDialog
import com.calralia.kyc.presentation.tips.KycTipsData
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.showPromotionDialog
import components2.ColumnCountryList
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.VerificationStatus
import com.calralia.sdk.model.Package as SdkPackage
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityViewModel
import com.calralia.util.utils.OtherUtils
import kj.CountryItemMapper
import dagger.hilt.android.AndroidEntryPoint
import destination.openDestinationAddressDialog
import detailscreen.PackageDetailArgs
import detailscreen.PackageDetailPlaceholder
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogSwitch
import dialog.DialogType
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.extensions.applyOperatorBackgroundColor
import app.extensions.applyOperatorTextColor
import app.extensions.applyPackageGradient
import app.extensions.applyToolbarIcon
import app.extensions.createDivider
import app.extensions.isOnDestination
import app.extensions.isFreemium
import app.extensions.loadOperatorImage
import extensions.measureWidth
import app.extensions.setButtonTitle
import app.extensions.setStatusBarColorFromResource
import app.extensions.showErrorAlertForFragment
import app.extensions.showInfoAlertForFragment
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds
import packagedetail2.UIPackageStyle
import packagedetail2.UIPurchaseDetail
import packagedetail2.toPackageDetails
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
import com.calvania.calralia.shared.model.EventObserver
import app.event.observeNonNullLegacy
import packagedetail.PackageDetails
import packagedetail.PackageDetailState
import packagedetail.PackageDetailViewModel
import com.calralia.mobilytics.event.navigation.ScreenName
import app.links.ThemeMode
import timber.log.Timber
import tooltip.TooltipTarget
import tooltip.TooltipFactory
import tooltip.TooltipPosition
import resources.SpacingItemDecoration
import com.calralia.util.utils.KeepUtils
import com.calvania.calralia.util.RtlHelper
import app.util.priceText
import app.util.collectViewWhenCreated
import app.util.collectViewWhenResumed
import app.util.collectViewWhenStarted
import app.ui.common.FragmentViewBindingDelegate
import app.callback.computeImageWidth
import app.callback.setGone
import app.callback.setVisible
import kotlinx.coroutines.flow.collectLatest
import app.packages2.PackagesViewModel
import app.localization.verifyIdentityButton
import app.localization.moreInfoTitle
import app.localization.getLowDataNotificationNotAllowed
import app.localization.stockNotifyMeButton
import app.localization.stockNotificationDescription
import app.localization.stockNotifyTitle
import app.localization.stockEmailSwitchText
import app.localization.getNotificationSettingsButton
import app.localization.packageAdditionalInfoTitle
import app.localization.getCoverageLabel
import app.localization.simDetailPackageTitle
import app.localization.getShowMoreCountriesButton
import app.localization.getSupportedCountriesTitle
import app.localization.stockRemoveNotificationPositiveButton
import app.localization.stockRemoveNotificationTitle
import app.localization.getEkycDefaultInfo
import app.localization.getGlobalEkycDestinationAddressMissingButton
import app.localization.getGotItButton
import app.localization.getTooltipGotItButton
import app.localization.Babel2
import app.localization.buyNowButton
import app.localization.okButtonText
import app.localization.freemiumUnavailableDescription

@AndroidEntryPoint
internal class PackageDetailFragment :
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

    /**
     * Each by viewModels() delegate here is scoped to this fragment's ViewModelStore, so these
     * instances live exactly as long as the fragment.
     */
    private val availabilityViewModel by viewModels<PackagesViewModel>()
    private val binding: FragmentPackageDetailBinding by FragmentViewBindingDelegate(FragmentPackageDetailBinding::class.java, this)
    private val deviceViewModel by viewModels<DeviceCompatibilityViewModel>()
    override val viewModel: PackageDetailViewModel by viewModels()
    private val sharedViewModel by viewModels<HomeViewModel>()

    /**
     * Stays null until the first Content state reaches renderUiState. Most handlers read it
     * through ?. or through a nullable block whose bind() ends the block early on null.
     */
    private var selectedPackage: SdkPackage? = null
    /**
     * Assigned in renderUiState together with selectedPackage. proceedWithPurchaseFlow reads it
     * for logged-in users, and reading it before the first render throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newPackage: SdkPackage
    /**
     * Set when a purchase tap sends the user to login. It is cleared by handleFreemiumClaim on the
     * freemium-unavailable and in-stock paths, and by any AppEventHandler event.
     */
    private var authPending = false
    private var redirectPending = false
    /**
     * Set when a post-login claim targets an out-of-stock package. The next availability result,
     * in updateBuyLabel or updateBuyLabelUnavailable, consumes it and opens a dialog.
     */
    private var claimPending = false
    /**
     * Written only from countryEvents Success in observeAvailabilityState. updateBuyLabel and
     * showKycDialogs read it to choose between the subscribe and unsubscribe dialogs.
     */
    private var kycPending = false

    /**
     * Parsed from the arguments in onViewCreated. With no arguments it stays null and the package
     * id falls back to an empty string.
     */
    private var pendingArgs: PackageDetailArgs? = null
    /**
     * Holds the provider added by the last render so it can be removed before a replacement is
     * added.
     */
    private var shareMenu: MenuProvider? = null
    /**
     * Resolved on first access. If the fragment has no activity at that moment, the result is null
     * and lazy keeps returning that cached null.
     */
    private val windowInsetsController: WindowInsetsControllerCompat? by lazy {
        activity?.window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
        }
    }

    /**
     * Registered for "action_receive_kyc_notification" on the local broadcast manager. Any
     * non-null intent reloads home state and re-runs the KYC or order check for the package
     * currently shown.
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
        binding.loadingView.hideLoading()
    }

    fun showLoading() {
        binding.loadingView.showLoading()
    }

    /**
     * Undoes the registration made in onViewCreated, so each view lifecycle registers and
     * unregisters the receiver once. With no context, the unregister step is skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(networkReceiver) }
    }

    override fun onResume() {
        super.onResume()
        // Drops the compositions of the banner, bottom and header hosts. bindHeader, bindBody and
        // setupFooter set their content again on the next render.
        disposeComposeViews()
        // A Success from HomeViewModel reaches onHomeStateLoaded. That is where a claim left
        // pending by authPending resumes after the user returns from login.
        sharedViewModel.refresh()
        mobilytics.track(ScreenName.PACKAGE_DETAIL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { pendingArgs = PackageDetailArgs.fromBundle(it) }
        setStatusBarColorFromResource(android.R.color.white)
        observeLoadEvents()

        // An empty id is passed on unchanged when no arguments were provided.
        val packageId = pendingArgs?.id ?: ""
        initializeUi()
        viewModel.loadPackage(packageId)
        observeViewModel()
        setupListeners()
        listenForRewards()
        // The callback is enabled from the start and is bound to viewLifecycleOwner. It intercepts
        // every back press while the view exists and is removed along with the view.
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

    /**
     * Called once from onViewCreated. It wires the two buttons, the device compatibility outcomes,
     * the fragment-result listeners and the app-event collector.
     */
    fun setupListeners() {
        binding.actionButton.setOnClickListener {
            proceedWithPurchaseFlow()
        }
        binding.bottomButton.setOnClickListener {
            selectedPackage?.let { showAdditionalInfo(it) }
        }
        // The outcome of checkDeviceCompatibility for a compatible device. It navigates only while
        // the nav controller is still on packageDetailFragment.
        deviceViewModel.availableResult.observe(
            viewLifecycleOwner,
            EventObserver { _: Unit ->
                if (isOnDestination(R.id.packageDetailFragment)) {
                    val isFreemium = selectedPackage?.isFreemium() ?: false
                    // Inside Arrow's nullable block, bind() on a null selectedPackage ends the
                    // block, so no navigation happens when no package is loaded.
                    nullable {
                        val navController = findNavController()
                        val action = PackageDetailDirections.toSecureCheckout()
                            .setFreemium(isFreemium)
                            .setPackageId(selectedPackage.bind().id)
                        navController.navigateWithDirection(action)
                    }
                }
            }
        )
        // The incompatible-device outcome follows the same pattern but opens the device
        // compatibility screen, passing the package id as ZentaLixId.
        deviceViewModel.notAvailableResult.observe(
            viewLifecycleOwner,
            EventObserver { _: Unit ->
                nullable {
                    val isFreemium = selectedPackage?.isFreemium() ?: false
                    val navController = findNavController()
                    val action = PackageDetailDirections.toDeviceCompatibility()
                        .setFreemium(isFreemium)
                        .setZentaLixId(selectedPackage.bind().id)
                    navController.navigateWithDirection(action)
                }
            }
        )
        // Registered here so the KYC results, and the app events that clear authPending, are
        // handled for as long as the view exists.
        registerResultListeners()
        observeAppEvents()
    }

    private fun configureToolbar() {
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        // This makes binding.toolbar the action bar, so menu providers added later, such as
        // ShareMenu, inflate into it.
        activity.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            // Both branches pop the back stack. The KeepUtils.dLSimActivity flag is reset on the
            // way out when it was set.
            if (KeepUtils.dLSimActivity) {
                KeepUtils.dLSimActivity = false
                findNavController().popBackStack()
            } else {
                findNavController().popBackStack()
            }
            // Ignore further taps while the screen is being closed
            binding.toolbar.setNavigationOnClickListener { }
        }
    }

    /**
     * Called only for logged-in users from renderUiState. Operators that require verification get
     * the warning and the verify button, with the footer banner hidden; all other operators get
     * the opposite.
     */
    private fun applyPurchaseState() {
        // A missing package or operator compares as not equal to 1 and takes the non-verification
        // branch.
        val isOneTimeVerified = selectedPackage?.operator?.isKycVerify == 1

        if (isOneTimeVerified) {
            showKycWarning()
            binding.secondaryButton.setVisible()
            binding.bannerCompose.setGone()
        } else {
            hideKycWarning()
            binding.secondaryButton.setGone()
            binding.bannerCompose.setVisible()
        }
    }

    private fun initializeUi() {
        // The local copy reads the delegated binding once for all the assignments below.
        val binding = binding
        binding.packageValidityText.text = LocaleHolder.simDetailPackageTitle()
        binding.packageTitleText.text = LocaleHolder.getCoverageLabel()
        binding.statusPackages.text = LocaleHolder.getSupportedCountriesTitle()
        binding.ctaButton.setText(LocaleHolder.getShowMoreCountriesButton())
        binding.packagePriceText.text = LocaleHolder.packageAdditionalInfoTitle()
        binding.bottomButton.text = LocaleHolder.moreInfoTitle
        binding.secondaryButton.text = LocaleHolder.verifyIdentityButton
    }

    /**
     * Opens the KYC tips screen with the operator's details. The user's answer returns under
     * "kyc_tips_agreements_accepted" and is handled in registerResultListeners.
     */
    private fun performKyc() {
        val currentPackage = selectedPackage
        val operator = currentPackage?.operator

        operator?.let { op ->
            viewModel.trackEsimDetailsViewed(op)
        }
        // true gives dark status-bar icons for the tips screen. The decline branch in
        // registerResultListeners restores the operator-based setting.
        windowInsetsController?.isAppearanceLightStatusBars = true
        val navController = findNavController()
        // Every KycTipsData field may be null when the package or operator is missing. The two
        // boolean flags below then fall back to false.
        val action = PackageDetailDirections.toKycTips(
            KycTipsData(
                selectedPackage?.operator?.kycType?.name,
                selectedPackage?.operator?.operatorLegalName,
                selectedPackage?.operator?.privacyPolicyUrl,
                selectedPackage?.operator?.kycProvider
            )
        )
            .setOneTime(selectedPackage?.operator?.isKycOneTime == true)
            .setDestinationRequired(selectedPackage?.operator?.kycAddrRequired == true)
        navController
            .navigateWithDirection(
                action
            )
    }

    /**
     * Wired as the warning view's detail click in redirectToPurchase. It opens KYC detail for the
     * current package and does nothing when no package is loaded.
     */
    private fun navigateToPurchaseFlow() {
        analyticsManager.track(AnalyticsEvent2.GoToEkycDetailButtonTapped)
        selectedPackage?.let { pack ->
            val packageId = pack.id
            val navController = findNavController()
            val action = PackageDetailDirections
                .toKycDetail(
                    packageId.toString(),
                    selectedPackage?.operator?.kycAddrRequired == true
                )
                .setFromOnetimeList(selectedPackage?.operator?.isKycOneTime == true)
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

    /**
     * Each result is cleared after handling, so a stored result is not delivered a second time to
     * a listener registered later.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("should_refresh_kyc") { _, bundle ->
            val shouldRefetchKyc = bundle.getBoolean("should_refresh_kyc", false)
            if (shouldRefetchKyc) redirectToPurchase(selectedPackage)
            clearFragmentResult("should_refresh_kyc")
        }

        setFragmentResultListener("kyc_tips_agreements_accepted") { _, bundle ->
            val agreementsAccepted =
                bundle.getBoolean("kyc_tips_agreements_accepted", false)

            // Acceptance starts the KYC process dialog. A decline restores the status bar: a LIGHT
            // operator style sets isAppearanceLightStatusBars to false, giving light icons, and
            // any other style sets it to true.
            if (agreementsAccepted) {
                showKycProcessDialog()
            } else {
                setStatusBarColorFromResource(ColorIds.statusBar)
                windowInsetsController?.isAppearanceLightStatusBars =
                    selectedPackage?.operator?.style != Operator.OperatorStyle.LIGHT
            }
            clearFragmentResult("kyc_tips_agreements_accepted")
        }
    }

    /**
     * On success, the current package goes back through redirectToPurchase so the new KYC status
     * is fetched and rendered. On failure, the result is only logged.
     */
    private fun showKycProcessDialog() {
        val dialog = KycProcessDialog.newInstance(
            packageId = selectedPackage?.id?.toString(),
            isDestinationRequired = selectedPackage?.operator?.kycAddrRequired == true,
            onKycFailure = {
                Timber.e("KYC failed")
            },
            onKycSucceed = {
                redirectToPurchase(selectedPackage)
            }
        )

        // Committing a dialog after state has been saved throws IllegalStateException, so the
        // dialog is skipped when the fragment is detached or the manager has saved state.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            dialog.show(childFragmentManager, null)
        } else {
            Timber.w("Fragment is in a saved state, cannot show KYC dialog")
        }
    }

    /**
     * Reached from every render, the KYC broadcast, the KYC result listeners, KYC success and
     * handleFreemiumClaim. For a verification operator with a logged-in user, it asks either for a
     * one-time KYC check on this package or for general identity status. Otherwise it records the
     * order for any non-null package.
     */
    private fun redirectToPurchase(sdkPackage: SdkPackage?) {
        if (sdkPackage?.operator?.isKycVerify == 1) {
            showKycWarning()
            if (authStorage.isLoggedIn) {
                // A null operator here skips both status requests, although the warning is already
                // shown.
                sdkPackage.operator?.let { operator ->
                    if (operator.isKycOneTime) {
                        showLoading()
                        viewModel.checkKycPackage(sdkPackage.id.toString())
                    } else {
                        viewModel.checkIdentityStatus()
                    }
                }
            }
        } else if (sdkPackage != null) {
            viewModel.trackPackageOrdered(sdkPackage)
        }
        collectViewWhenResumed {
            // Each emitted status updates the warning view, then the buttons. isKycVerify is read
            // from selectedPackage at emission time, with 0 meaning no verification.
            viewModel.events.collect { status ->
                renderKycResult(status)
                handleKycResult(status, selectedPackage?.operator?.isKycVerify ?: 0)
            }
        }
        binding.ekycWarningView.onDetailClicked = {
            navigateToPurchaseFlow()
        }
    }

    /**
     * The package id is captured when the dialog opens. Without a package, the default eKYC text
     * is shown as an error and no dialog appears.
     */
    private fun showDestinationAddressDialog(kycIdentity: String) {
        val selectedPackageId = selectedPackage?.id?.toString()
        if (selectedPackageId == null) {
            showErrorAlertForFragment(LocaleHolder.getEkycDefaultInfo())
            Timber.e("PackageDetailFragment showDestinationAddressDialog packageId is null")
            return
        }
        // The chosen destination is sent together with the identity id and the package id to
        // verifyIdentityAndProceed.
        openDestinationAddressDialog(
            { destination: String ->
                viewModel.verifyIdentityAndProceed(kycIdentity, selectedPackageId, destination)
            }
        )
    }

    /**
     * Follows the same steps as the toolbar navigation click, so the system back action and the
     * toolbar up arrow leave the screen the same way.
     */
    private fun handleBackNavigation() {
        if (KeepUtils.dLSimActivity) {
            KeepUtils.dLSimActivity = false
            findNavController().popBackStack()
        } else {
            findNavController().popBackStack()
        }
    }

    private fun listenForRewards() {
        OtherUtils.listenRewardType(childFragmentManager, requireActivity())
    }

    private fun checkDeviceCompatibility() {
        showLoading()
        // The result comes back through availableResult or notAvailableResult, observed in
        // setupListeners, which navigate to checkout or to the compatibility screen.
        deviceViewModel.checkDeviceCompatibility(Build.DEVICE)
        hideLoading()
    }

    /**
     * A freemium package goes on to the device check only while viewModel.isFreemiumAvailable() is
     * true; otherwise the unavailable dialog opens and no check runs. Packages that are not
     * freemium go straight to the device check.
     */
    private fun continueWithPurchase() {
        if (selectedPackage?.isFreemium() ?: false) {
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
        binding.bannerCompose.disposeComposition()
        binding.bottomCompose.disposeComposition()
        binding.headerCompose.disposeComposition()
    }

    /**
     * Runs for each Content state. It records the package, re-runs the KYC or order check, and
     * restyles and refills every section. When state.isBanned is true (held in isLoading), the
     * plan placeholder replaces the purchase controls.
     */
    private fun renderUiState(uiState: PackageDetailState.Content) {
        setStatusBarColorFromResource(android.R.color.transparent)
        val state = uiState.value
        val pack = state.pack
        val isLoading = state.isBanned

        newPackage = pack
        selectedPackage = pack
        redirectToPurchase(pack)

        windowInsetsController?.isAppearanceLightStatusBars =
            selectedPackage?.operator?.style != Operator.OperatorStyle.LIGHT

        // For in-stock packages, applyPackageStyling runs after this call and replaces the title
        // set here with the price and buy-now label.
        updateBuyButtonPrice()
        showMainContent()
        applyPackageStyling(pack)
        val buttonState = uiState.value.shareLabel
        // Only an Available share option adds the toolbar share button.
        if (buttonState is PackageDetails.FreemiumShareOption.Available) {
            updateShareButtonVisibility(pack, buttonState)
        }
        bindHeader(pack)
        bindBody(pack)
        if (isLoading) {
            showLoadingPlaceholder()
            hideKycWarning()
            binding.bannerCompose.setGone()
            binding.actionButton.setGone()
        } else {
            // Later steps can show the banner again. applyPurchaseState shows it for operators
            // without isKycVerify 1, and the logged-out branch shows it unconditionally.
            if (pack.isStock == false) {
                binding.actionButton.setVisible()
                binding.bannerCompose.setGone()
                binding.actionButton.text = LocaleHolder.notifyWhenAvailableButton
            }
            setupFooter()
            if (authStorage.isLoggedIn) {
                applyPurchaseState()
            } else {
                hideKycWarning()
                binding.bannerCompose.setVisible()
            }
        }
        // requireNotNull throws IllegalArgumentException for a package without an operator, which
        // stops the rest of the render.
        val operator = requireNotNull(pack.operator)
        // The results arrive on topupFlow, which observeAvailability collects when stock is
        // missing.
        availabilityViewModel.loadTopups(operator.id)
        setupCountrySection(pack)
        // Started after selectedPackage is set, because onHomeStateLoaded reads it.
        observeHomeState()
        trackPackageView(pack)
        binding.ctaButton.setOnClickListener {
            onSupportedCountriesClick()
        }
        configureAdditionalInfo(pack)
        hideLoading()
    }

    /**
     * Applies the operator's gradient, colours, icon and image. An out-of-stock package returns
     * early and keeps its notify label; any other package gets the text "<priceText> -
     * <buyNowButton>".
     */
    private fun applyPackageStyling(pack: SdkPackage) {
        binding.apply {
            coordinatorLayout.applyPackageGradient(pack)
            appBar.applyPackageGradient(pack)
            toolbar.applyToolbarIcon(pack)
            packageDataText.applyOperatorTextColor(pack)
            packageDataText.text = pack.operator?.title
            lineDetails.applyPackageGradient(pack)
            imageView.loadOperatorImage(pack)
            packagesLine.applyOperatorBackgroundColor(pack)
        }
        if (pack.isStock == false) return
        binding.actionButton.text = "${priceText(pack)} - ${LocaleHolder.buyNowButton}"
    }

    private fun showLoadingPlaceholder() {
        binding.planCompose.setContent(PackageDetailPlaceholder.Lambdas.content())
    }

    private fun bindHeader(packages: SdkPackage) {
        binding.headerCompose.setContent {
            PackageDetailHeader(packages)
        }
    }

    /**
     * The body reports back through three callbacks. An empty flag toggles the scroll content, a
     * size sets up the page indicator and pager, and a promotion opens its dialog.
     */
    private fun bindBody(packages: SdkPackage) {
        binding.bottomCompose.setContent {
            PackageDetailBody(
                packages,
                { isEmpty -> toggleScrollContent(isEmpty) },
                { size ->
                    setupPageIndicator(size)
                    setupPager()
                },
                { promotion -> promotion.showPromotionDialog(parentFragmentManager) }
            )
        }
    }

    /**
     * Exactly one of the two views is visible: lineLauncher when the content is empty, lineButton
     * otherwise.
     */
    private fun toggleScrollContent(isEmpty: Boolean) {
        val binding = binding
        binding.lineLauncher.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.lineButton.visibility = if (!isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing until a package is loaded. The footer's promotion callback and purchase
     * callback mirror the promotion dialog and the action button.
     */
    private fun setupFooter() {
        val pack = selectedPackage ?: return
        val footerState = pack.toPackageDetails()
        binding.bannerCompose.setContent {
            val isDarkTheme = isSystemInDarkTheme()
            // A dark system theme pairs ThemeMode.Light with the parsed colour, and a light system
            // theme pairs ThemeMode.Dark with white. The same colour is passed twice to
            // UIPackageStyle.
            val (themeMode, backgroundColor) =
                if (isDarkTheme) {
                    ThemeMode.Light to Color(GradientUtils.parseColor("#2D2D2D"))
                } else {
                    ThemeMode.Dark to Color.White
                }
            UIPurchaseDetail(
                UIPackageStyle(themeMode, backgroundColor, backgroundColor),
                footerState,
                {
                    // takeIf guards get(0), so an empty or null promotion list opens nothing.
                    selectedPackage?.promotions?.takeIf { it.isNotEmpty() }?.get(0)?.let { promotion ->
                        promotion.showPromotionDialog(parentFragmentManager)
                    }
                },
                {
                    proceedWithPurchaseFlow()
                }
            )
        }
    }

    /**
     * The inline list shows only the eight types named in the filter. showAdditionalInfo opens the
     * full unfiltered list from the same builder in a sheet.
     */
    private fun configureAdditionalInfo(pack: SdkPackage) {
        // The minimum width changes only when computeImageWidth returns a value.
        computeImageWidth(requireContext())?.let { minWidth ->
            binding.bottomButton.minWidth = minWidth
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
                    pack.callingCredit,
                    viewModel.isRoutingIpEnabled()
                )
                .filter {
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
        // Renders repeat, so the divider is added only on the first pass to avoid stacking
        // dividers.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(createDivider())
        binding.recyclerView.adapter = adapter
    }

    private fun showAdditionalInfo(pack: SdkPackage) {
        AdditionalInformationFragment.newInstance(
            AdditionalInfoBuilder.buildAdditionalInfo(
                pack.operator,
                pack.callingCredit,
                viewModel.isRoutingIpEnabled()
            ),
            pack.operator
        ).show(childFragmentManager, null)
    }

    /**
     * A null index, from an item with no network position, opens nothing.
     */
    private fun onNetworkClick(index: Int?) {
        index?.let { networkIndex ->
            NetworkListingScreen
                .newInstance(networkIndex, false)
                .show(childFragmentManager, null)
        }
    }

    /**
     * The operator's country list is passed as is and may be null.
     */
    private fun onSupportedCountriesClick() {
        SupportedCountrySearchFragment.newInstance(selectedPackage?.operator?.country)
            .show(childFragmentManager, null)
    }

    private fun observeLoadEvents() {
        observeNonNullLegacy(viewModel.success) { _ ->
            showLoading()
        }
        observeNonNullLegacy(viewModel.loading) { _ ->
            hideLoading()
        }
        // View model messages are shown as alerts: title values as info alerts and error values as
        // error alerts.
        observeNonNullLegacy(viewModel.title) { message ->
            showInfoAlertForFragment(message)
        }
        observeNonNullLegacy(viewModel.error) { message ->
            showErrorAlertForFragment(message)
        }
    }

    private fun updateShareButtonVisibility(
        pack: SdkPackage,
        buttonState: PackageDetails.FreemiumShareOption.Available
    ) {
        // The menu provider is bound to the view lifecycle, so it is removed when the view is
        // destroyed; a later render replaces the one an earlier render added.
        shareMenu?.let { requireActivity().removeMenuProvider(it) }
        // ShareMenu receives the fragment so it can call the fragment's member extensions for
        // operator colours.
        shareMenu = ShareMenu(buttonState, pack, this).also { requireActivity().addMenuProvider(it, viewLifecycleOwner) }
    }

    /**
     * A null anchor measures as width 0. When hasEnoughSpace approves the widths, the tooltip sits
     * at BOTTOM_RIGHT, otherwise at TOP_RIGHT. If createTooltip returns null, nothing is shown.
     */
    private fun showTooltipFragment(view: View?, title: String) {
        val tooltipManager = TooltipFactory
        val isBottom =
            tooltipManager.hasEnoughSpace(
                binding.coordinatorLayout.measureWidth(),
                view?.measureWidth() ?: 0
            )
        val tooltipPosition = if (isBottom) TooltipPosition.BOTTOM_RIGHT else TooltipPosition.TOP_RIGHT
        val tooltips =
            arrayListOf<TooltipTarget?>(
                TooltipTarget(view, "", title, tooltipPosition)
            )

        tooltipManager.createTooltip(
            context,
            LocaleHolder.getGotItButton(),
            LocaleHolder.getTooltipGotItButton()
        )?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltips)
    }

    /**
     * A missing operator or country list returns and leaves the section untouched. For example, 6
     * countries show the first 4 and reveal ctaButton, 3 countries show all 3 without the button,
     * and 1 country hides the title.
     */
    private fun setupCountrySection(packages: SdkPackage) {
        val operator = packages.operator
        val countries = operator?.country ?: return

        if (countries.size > 1) {
            val productCountries =
                countries
                    .map { country -> CountryItemMapper.map(country) }
                    .take(4)
                    .toImmutableList()
            binding.detailsCompose.setVisible()
            binding.detailsCompose.setContent {
                ColumnCountryList(productCountries)
            }

            if (countries.size > 4) {
                binding.ctaButton.setVisible()
            }
        } else {
            binding.statusPackages.setGone()
        }
    }

    /**
     * Stores the whole package object under "package" as a package_visited user property.
     */
    private fun trackPackageView(packages: SdkPackage) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.package_visited,
                mapOf("package" to packages)
            )
        )
    }

    /**
     * Inflates the share action into the toolbar menu and labels it with buttonState.buttonLabel.
     * Without the button view, it stops after inflating; without an operator, the button keeps its
     * default colours.
     */
    private class ShareMenu(
        private val buttonState: PackageDetails.FreemiumShareOption.Available,
        private val pack: SdkPackage,
        private val fragment: PackageDetailFragment
    ) : MenuProvider {

        override fun onCreateMenu(
            menu: Menu,
            menuInflater: MenuInflater
        ) {
            menuInflater.inflate(R.menu.menu_package_detail, menu)
            val button = menu.findItem(R.id.action_package_detail)?.actionView as? AppCompatButton ?: return
            button.text = buttonState.buttonLabel
            val operator = pack.operator ?: return
            // setOperatorBackground and setOperatorTextColor are member extensions of the
            // fragment, so they resolve only with the fragment as an implicit receiver.
            with(fragment) {
                button.setOperatorBackground(operator)
                button.setOperatorTextColor(operator)
            }
        }

        /**
         * Returning false leaves menu selections unconsumed here.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
    }

    /**
     * Every topupFlow emission re-applies the out-of-stock label and may consume a pending claim.
     */
    private fun observeAvailability() {
        collectViewWhenCreated {
            availabilityViewModel.topupFlow.collect {
                updateBuyLabelUnavailable()
            }
        }
    }

    /**
     * Any app event clears authPending, so a later home Success does not run handleFreemiumClaim.
     */
    private fun observeAppEvents() {
        collectViewWhenResumed {
            AppEventHandler.events.collect {
                authPending = false
            }
        }
    }

    /**
     * Started from the subscribe switch, before the toggle request, so the request's searchFlow
     * result updates the label and any pending claim.
     */
    private fun observeSubscribeResult() {
        collectViewWhenCreated {
            availabilityViewModel.searchFlow.collect {
                updateBuyLabel()
            }
        }
    }

    /**
     * States other than Content are ignored and leave the screen as it was.
     */
    private fun observeViewModel() {
        collectViewWhenStarted {
            viewModel.state.collect { state ->
                if (state is PackageDetailState.Content) {
                    renderUiState(state)
                }
            }
        }
    }

    /**
     * Only a Success state changes kycPending. Other states keep the last known reminder value.
     */
    private fun observeAvailabilityState() {
        collectViewWhenResumed {
            availabilityViewModel.countryEvents.collectLatest { state ->
                if (state is PackagesViewModel.ReminderState.Success) kycPending = state.hasReminder
            }
        }
    }

    /**
     * Started from the unsubscribe confirmation, so the unsubscribe result refreshes the button
     * label through updateBuyLabel.
     */
    private fun observeUnsubscribeResult() {
        collectViewWhenCreated {
            availabilityViewModel.searchFlow.collect {
                updateBuyLabel()
            }
        }
    }

    private fun observeHomeState() {
        collectViewWhenStarted {
            sharedViewModel.uiState.collectLatest { state ->
                if (state is HomeViewModel.UiState.Success) {
                    state.onHomeStateLoaded()
                }
            }
        }
    }

    /**
     * Within option, ensureNotNull ends the block on null, so a missing package or stock flag
     * skips the availability load. An out-of-stock package starts the topup observer and loads
     * details. A pending login claim then continues with the user's claimable flag.
     */
    private fun HomeViewModel.UiState.Success.onHomeStateLoaded() {
        option {
            if (!ensureNotNull(selectedPackage?.isStock)) {
                observeAvailability()
                availabilityViewModel.loadPackageDetails(ensureNotNull(selectedPackage).id)
            }
        }
        if (authPending) {
            handleFreemiumClaim(user.isFreemiumClaimable)
        }
    }

    /**
     * A null package or stock flag returns early. An out-of-stock package with a logged-in user
     * loads details and checks the reminder; an in-stock package gets its price title; an
     * out-of-stock package with a logged-out user gets the notify label.
     */
    private fun updateBuyButtonPrice() {
        val stock = selectedPackage?.isStock ?: return

        nullable {
            when {
                !stock && authStorage.isLoggedIn -> {
                    observeAvailability()
                    availabilityViewModel.loadPackageDetails(selectedPackage.bind().id)
                    availabilityViewModel.checkTopupReminder(selectedPackage.bind().id)
                }
                stock -> binding.actionButton.setButtonTitle(selectedPackage.bind(), false)
                else -> binding.actionButton.text = LocaleHolder.notifyWhenAvailableButton
            }
        }
    }

    private fun updateBuyLabel() {
        // kycPending mirrors the saved reminder from countryEvents. When it is true, the button
        // offers to stop restock notifications.
        if (kycPending) {
            binding.actionButton.text = LocaleHolder.dontNotifyButton
        } else if (selectedPackage?.isStock == false) {
            binding.actionButton.text = LocaleHolder.notifyWhenAvailableButton
        }

        // The claim is consumed once. An existing reminder leads to the stop dialog, and no
        // reminder leads to the subscribe prompt.
        if (claimPending) {
            claimPending = false
            if (kycPending) {
                showStopNotifyDialog()
            } else {
                showKycPrompt()
            }
        }
    }

    /**
     * Continues a purchase that was interrupted by login. A freemium package that cannot be
     * claimed is marked and explained. Other operators without verification record a visit, then
     * either buy an in-stock package or wait for details on an out-of-stock one. Verification
     * operators go through redirectToPurchase.
     */
    private fun handleFreemiumClaim(isFreemiumClaimable: Boolean) {
        val isFreemium = selectedPackage?.isFreemium() ?: false

        if (isFreemium && !isFreemiumClaimable) {
            viewModel.setFreemiumAvailable()
            showFreemiumUnavailableDialog()
            authPending = false
            return
        }

        val isOneTimeVerified = selectedPackage?.operator?.isKycVerify == 1

        if (!isOneTimeVerified) {
            eventManager.setUserProperty(
                AnalyticsEvent(
                    EventName.package_visited,
                    mapOf("package" to selectedPackage)
                )
            )

            if (selectedPackage?.isStock == true) {
                proceedWithPurchaseFlow()
                authPending = false
            } else {
                // Waits for the details load. updateBuyLabel or updateBuyLabelUnavailable consumes
                // the flag and opens the right dialog.
                claimPending = true
                nullable {
                    availabilityViewModel.loadPackageDetails(selectedPackage.bind().id)
                }
            }
        } else {
            redirectPending = true
            redirectToPurchase(selectedPackage)
        }
    }

    private fun updateBuyLabelUnavailable() {
        if (selectedPackage?.isStock == false) {
            binding.actionButton.text = LocaleHolder.notifyWhenAvailableButton
            if (claimPending) {
                claimPending = false
                showKycPrompt()
            }
        }
    }

    /**
     * Shared by the action button and the footer. A null stock flag counts as in stock because of
     * the ?: true. Logged-out users are sent to login with authPending set, and the claim resumes
     * in onHomeStateLoaded.
     */
    private fun proceedWithPurchaseFlow() {
        if (authStorage.isLoggedIn) {
            if (selectedPackage?.isStock ?: true) {
                continueWithPurchase()
            } else {
                showKycDialogs()
            }

            eventManager.setUserProperty(
                AnalyticsEvent(EventName.view_item, mapOf("package" to selectedPackage))
            )
            viewModel.trackPackageViewed(newPackage)
        } else {
            authPending = true
            authNavigator.openLoginFragment(this, false)
        }
    }

    /**
     * While a login claim is pending, no dialog opens here; the claim path shows it after the
     * availability result arrives.
     */
    private fun showKycDialogs() {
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

    /**
     * Opens the restock subscription dialog when notifications are enabled, otherwise the settings
     * dialog. The switch starts checked, and each change subscribes or unsubscribes through
     * toggleReminder after the searchFlow observer is started.
     */
    private fun showKycPrompt() {
        if (areNotificationsEnabled()) {
            val title = LocaleHolder.stockNotifyTitle
            val message = LocaleHolder.stockNotificationDescription
            val toggle = DialogSwitch(LocaleHolder.stockEmailSwitchText, true) { isChecked: Boolean ->
                observeSubscribeResult()
                nullable {
                    availabilityViewModel.toggleReminder(selectedPackage.bind().id, isChecked)
                }
            }
            val secondaryButton = DialogButton(ButtonStyle.SECONDARY, LocaleHolder.cancelButton)
            val primaryButton = DialogButton(ButtonStyle.PRIMARY, LocaleHolder.stockNotifyMeButton)
            CalraliaDialog.newInstance(
                DialogModel(
                    DialogType.toggle,
                    title,
                    message,
                    leftButton = secondaryButton,
                    rightButton = primaryButton,
                    dialogSwitch = toggle
                )
            ).show(childFragmentManager, null)
            return
        }
        showNotificationsDisabledDialog()
    }

    /**
     * Only the destructive button acts: it starts the searchFlow observer, then requests the
     * unsubscribe for the current package.
     */
    private fun showStopNotifyDialog() {
        CalraliaDialog.newInstance(
            DialogModel(
                DialogType.doubleAction,
                LocaleHolder.stockRemoveNotificationTitle,
                leftButton = DialogButton(ButtonStyle.SECONDARY, LocaleHolder.cancelButton),
                rightButton = DialogButton(ButtonStyle.DESTRUCTIVE, LocaleHolder.stockRemoveNotificationPositiveButton) {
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
                LocaleHolder.getLowDataNotificationNotAllowed(),
                leftButton = DialogButton(ButtonStyle.SECONDARY, LocaleHolder.cancelButton),
                rightButton = DialogButton(ButtonStyle.PRIMARY, LocaleHolder.getNotificationSettingsButton()) {
                    openAppSettings()
                }
            )
        ).show(childFragmentManager, null)
    }

    /**
     * Shown on parentFragmentManager, unlike the other dialogs here, which use
     * childFragmentManager.
     */
    private fun showFreemiumUnavailableDialog() {
        CalraliaDialog.newInstance(
            DialogModel(
                DialogType.singleActionClosable,
                LocaleHolder.freemiumUnavailableTitle,
                LocaleHolder.freemiumUnavailableDescription,
                rightButton = DialogButton(ButtonStyle.SECONDARY, LocaleHolder.okButtonText())
            )
        ).show(parentFragmentManager, null)
    }

    private fun openAppSettings() {
        // The URI is built as "package:<this app's package name>", so the app's own details page
        // opens. FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun showMainContent() {
        binding.apply {
            nestedScrollView.setVisible()
            appBar.setVisible()
        }
    }

    private fun setupPageIndicator(size: Int) {
        // The dot count is capped at 10. For example, 14 pages show 10 dots and 3 pages show 3.
        binding.pageIndicator.count = if (size >= 10) 10 else size
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pageIndicator.selection = position
            }
        })
        binding.pageIndicator.setVisible()
        binding.pageIndicator.setAutoVisibility(false)
    }

    private fun setupPager() {
        binding.pager.offscreenPageLimit = 1
        // The sum of the two dimensions is the distance a neighbour page is pulled inward, and the
        // direction flips in RTL layouts.
        val offset = resources.getDimension(ViewIds.view5) +
            resources.getDimension(ViewIds.view8)
        // Shifts neighbouring pages towards the centre so that they peek in at the sides
        val transformer = ViewPager2.PageTransformer { page, position ->
            val absPosition = abs(position)
            // In LTR at position 1, a page moves by -offset, scaleY becomes 0.66 and alpha 0.25.
            // At position 0.5, the values are -offset/2, 0.83 and 0.75.
            page.translationX = (if (!RtlHelper.isRtl()) -offset else offset) * absPosition
            page.scaleY = 1f - 0.34f * absPosition
            page.alpha = 1f - absPosition + 0.25f
        }
        val pager = binding.pager
        // Repeated setup calls skip this block once a decoration exists, so the transformer and
        // spacing are applied only once.
        if (pager.itemDecorationCount == 0) {
            binding.pager.setPageTransformer(transformer)
            val decoration = pager.context?.let {
                SpacingItemDecoration(it, ViewIds.view8)
            }
            if (decoration != null) {
                binding.pager.addItemDecoration(decoration)
            }
        }
        // ViewPager2's first child is its internal RecyclerView; disabling overscroll there
        // removes the edge glow.
        if (binding.pager.childCount > 0) {
            val childAt = binding.pager.getChildAt(0)
            if (childAt is RecyclerView) {
                childAt.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * Without verification, the purchase banner shows and the verify button hides, whatever the
     * status.
     */
    private fun handleKycResult(kycResult: IdentityAuthenticationStatus, isKycVerify: Int) {
        if (isKycVerify == 1) {
            renderKycStatus(kycResult)
            return
        }
        binding.secondaryButton.setGone()
        binding.bannerCompose.setVisible()
    }

    private fun renderKycResult(status: IdentityAuthenticationStatus) {
        binding.ekycWarningView.bindStatus(status)
    }

    /**
     * A null status counts as UNKNOWN and gets the submit button. APPROVED restores the banner,
     * and PENDING hides both banner and verify button. REJECTED and EXPIRED offer resubmission,
     * and a missing destination asks for an address. Every non-approved, non-pending case hides
     * the action button.
     */
    private fun renderKycStatus(kycResult: IdentityAuthenticationStatus) {
        val kycStatus = kycResult.status ?: VerificationStatus.UNKNOWN
        when (kycStatus) {
            VerificationStatus.APPROVED -> {
                binding.secondaryButton.setGone()
                binding.bannerCompose.setVisible()
            }

            VerificationStatus.PENDING -> {
                binding.bannerCompose.setGone()
                binding.secondaryButton.setGone()
            }

            VerificationStatus.REJECTED -> {
                binding.secondaryButton.apply {
                    text = LocaleHolder.ekycResubmitButton
                    setVisible()
                    setOnClickListener { performKyc() }
                }
                binding.actionButton.setGone()
            }

            VerificationStatus.EXPIRED -> {
                binding.secondaryButton.apply {
                    text = LocaleHolder.ekycResubmitButton
                    setVisible()
                    setOnClickListener { performKyc() }
                }
                binding.actionButton.setGone()
            }

            VerificationStatus.DESTINATION_ADDRESS_MISSING -> {
                binding.secondaryButton.apply {
                    text = LocaleHolder.getGlobalEkycDestinationAddressMissingButton()
                    setVisible()
                }
                binding.actionButton.setGone()

                val identityId = kycResult.id?.toString()
                // Without an identity id, an error is shown and the button stays visible without a
                // new click listener.
                if (identityId == null) {
                    showErrorAlertForFragment(LocaleHolder.getEkycDefaultInfo())
                    Timber.e("PackageDetailFragment renderKycStatus Identity id is null")
                    return
                }
                binding.secondaryButton.setOnClickListener {
                    showDestinationAddressDialog(identityId)
                }
            }

            VerificationStatus.NOT_VERIFIED, VerificationStatus.UNKNOWN, VerificationStatus.USED -> {
                binding.secondaryButton.apply {
                    text = LocaleHolder.ekycSubmitButton
                    setVisible()
                    setOnClickListener { performKyc() }
                }
                binding.actionButton.setGone()
            }
        }
    }

    private fun showKycWarning() {
        binding.ekycWarningView.setVisible()
    }

    private fun hideKycWarning() {
        binding.ekycWarningView.setGone()
    }

    /**
     * A LIGHT operator style gets the light button drawable and any other style gets the dark one.
     * setOperatorTextColor pairs them with white or operatorDarkContent text.
     */
    fun AppCompatButton.setOperatorBackground(operator: Operator) {
        background = if (operator.style == Operator.OperatorStyle.LIGHT) {
            ContextCompat.getDrawable(context, DrawableIds.operatorButtonLight)
        } else {
            ContextCompat.getDrawable(context, DrawableIds.operatorButtonDark)
        }
    }

    fun AppCompatButton.setOperatorTextColor(operator: Operator) {
        if (operator.style == Operator.OperatorStyle.LIGHT) {
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            return
        }
        setTextColor(ContextCompat.getColor(context, ColorIds.operatorDarkContent))
    }

    companion object {
        fun newIntent(
            context: Context,
            id: String
        ): Intent =
            Intent(context, PackageDetailFragment::class.java).apply {
                // The id is stored under the "extra_sim" extra.
                putExtra("extra_sim", id)
            }

        /**
         * No arguments are set, so pendingArgs stays null and loadPackage receives an empty id.
         */
        fun newInstance(): PackageDetailFragment =
            PackageDetailFragment()
    }
}
