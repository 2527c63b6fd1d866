/*
 * Hosts the main tabbed screen, where a NavHostFragment drives the store, eSIM and profile tabs
 * while the activity reacts to intent extras, view-model flows and permission results. onCreate
 * wires navigation, reads extras for messages, dynamic links, SIM and navigation targets, and
 * starts the flow collectors. onNewIntent repeats the intent handling, and onResume applies tab
 * behaviour, the restart flag and pending referrals. Shared KeepUtils fields carry referral codes,
 * vouchers, package ids and the restart flag, and handlers clear them once used so each acts once.
 * Location permission moves from TicketViewModel through a custom dialog to the system request and
 * back into geofence setup.
 */
package com.calralia

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import banned.BannedDialog
import com.calralia.analytics.clevertap.CleverGeofenceManager
import com.calralia.app.databinding.ActivityHomeBinding
import com.calvania.calralia.R
import com.calralia.auth.presentation.AuthViewModel
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaPermissionDialog
import com.calralia.sdk.model.Voucher
import com.calralia.support.SupportActionSheetFragment
import com.calralia.support.SupportViewModel
import com.calralia.support.SupportViewModel.SendResult
import com.calralia.support.openLinkOrReport
import com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogReward
import dialog.DialogType
import dialog.RewardType
import app.events.EventBus
import app.extensions.setStatusBarColorRes
import app.extensions.showErrorAlert
import app.extensions.showInfoAlert
import app.extensions.showSuccessAlert
import app.di.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.localization.LocaleHolder
import app.localization.ekycPermissionDeniedError
import app.localization.getLocationPermissionContinueButton
import app.localization.getLocationPermissionSubtitle
import app.localization.getLocationPermissionTitle
import app.localization.getMyEsimsTabTitle
import app.localization.getReferralShareButton
import app.localization.getReferralUseButton
import app.localization.getTabbarProfile
import app.localization.getTabbarStore
import app.localization.getWhatsAppError
import location.TicketViewModel
import app.navigation3.navigateToActionOrDestination
import navigationui.AppBarConfig
import navigationui.NavUpHandler
import navigationui.select
import navigationui.setupWithNavController
import app.resources.ids2.createReferrerIntent
import app.resources.ids2.startReferrerFromActivity
import storage.AuthStorage
import timber.log.Timber
import com.calralia.util.utils.KeepUtils
import app.util.collectWhenCreated
import app.util.collectWhenStarted
import app.callback.DarkModeChecker
import app.callback.setGone
import app.callback.setVisible
import whatsnew.WhatsNew.WhatsNewEvent

/**
 * Implements SupportActionSheetFragment.ItemClickListener so the support sheet reports the user's
 * choice back through onItemClick.
 */
@AndroidEntryPoint
class HomeActivity : InjectableActivity(), SupportActionSheetFragment.ItemClickListener {

    companion object {

        /**
         * The tab code is read by handleHomeTabBehavior on resume. With the default 4001 that
         * method takes no action and leaves the extra in place.
         */
        fun newIntent(context: Context, tabBehavior: Int = 4001, behavior: Int = 2001): Intent =
            Intent(context, HomeActivity::class.java).apply {
                putExtra("home_behavior", behavior)
                putExtra("home_tab_behavior", tabBehavior)
            }

        /**
         * handleNavigationIntent reads these extras. The default id 0 fails its destinationId > 0
         * check, so such an intent navigates nowhere.
         */
        fun newIntentWithNav(context: Context, requiredNavId: Int = 0, bundle: Bundle? = null): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                putExtra("extra_nav_fragment_id", requiredNavId)
                putExtra("extra_bundle", bundle)
            }
        }
    }

    @Inject
    lateinit var authStorage: AuthStorage

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var cleverGeofenceManager: CleverGeofenceManager

    @Inject
    lateinit var authNavigator: AuthNavigator

    /**
     * Assigned in onCreate from the NavHostFragment, so every navigation helper here needs
     * onCreate to have run first.
     */
    private lateinit var navController: NavController

    private lateinit var binding: ActivityHomeBinding

    /**
     * Built in onCreate with the three tab destinations as top level, and passed to NavUpHandler
     * in onSupportNavigateUp.
     */
    private lateinit var appBarConfiguration: AppBarConfig

    private val mainViewModel: HomeViewModel by viewModels()

    private val supportViewModel: SupportViewModel by viewModels()

    private val authViewModel: AuthViewModel by viewModels()

    private val deviceCompatibilityViewModel: DeviceCompatibilityViewModel by viewModels()

    private val ticketViewModel: TicketViewModel by viewModels()

    /**
     * Keeps collectReferralCode to at most one collector. Without it each submitted code would add
     * another coroutine, and every voucher would show one dialog per collector.
     */
    private var isReferralCollectorStarted = false

    // Created once and reused for the status bar appearance
    private val windowInsetsController by lazy {
        // Null when there is no window; callers use safe calls, so in that case the icon
        // appearance is simply left unchanged.
        window?.let { WindowInsetsControllerCompat(it, it.decorView) }
    }

    // --- Functions ---

    private fun getBannerDestinationIds() = listOf(R.id.storeFragment, R.id.eSimStackFragment, R.id.profileFragment)
    /**
     * Both lists hold the same three tab destinations, so the support button and the bottom bar
     * are shown and hidden together. A new list is built on each call.
     */
    private fun getBottomNavDestinationIds() = listOf(R.id.storeFragment, R.id.eSimStackFragment, R.id.profileFragment)
    private fun isBannerHidden(id: Int) = id !in getBannerDestinationIds()
    private fun isBottomNavHidden(id: Int) = id !in getBottomNavDestinationIds()
    /**
     * kycLocationFragment is the one destination that gets a transparent status bar in
     * applyStatusBarStyle.
     */
    private fun isTransparentStatusDestination(id: Int) = listOf(R.id.kycLocationFragment).contains(id)

    /**
     * Handles results for request code 100. A granted first result emits on EventBus. A denial or
     * an empty result array (firstOrNull gives null) shows the eKYC denied alert.
     */
    private fun onLocationPermissionResult(grantResults: IntArray) {
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            EventBus.INSTANCE.emit()
        } else {
            showErrorAlert(
                LocaleHolder.ekycPermissionDeniedError
            )
        }
    }

    private fun handleLocationPermissions(grantResults: IntArray, permissions: Array<String>) {
        // TicketViewModel is told the request has finished before the results are read, whatever
        // the outcome.
        ticketViewModel.onPermissionRequestFinished()

        // Looks the permission up by name because grantResults runs parallel to permissions. For
        // example, with permissions [FINE] and results [GRANTED], FINE reads as granted, and
        // BACKGROUND is absent, so it reads as false.
        fun isPermissionGranted(permissions: Array<String>, grantResults: IntArray, permission: String): Boolean {
            return permission in permissions && grantResults[permissions.indexOf(permission)] == PackageManager.PERMISSION_GRANTED
        }

        // Fine or coarse location each count as while-in-use access. For the request made by
        // requestLocationPermission, only fine location is in the array, so isAlwaysGranted comes
        // out false.
        val isWhenInUseGranted =
            isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_COARSE_LOCATION)
        val isAlwaysGranted =
            isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        // Geofences are set up only when foreground access is granted, but both branches report
        // the outcome to TicketViewModel.
        if (isWhenInUseGranted) {
            cleverGeofenceManager.setupGeofences()
            ticketViewModel.updateLocationPermission(
                isWhenInUseGranted = true,
                isAlwaysGranted = isAlwaysGranted
            )
        } else {
            ticketViewModel.updateLocationPermission(
                isWhenInUseGranted = false,
                isAlwaysGranted = isAlwaysGranted
            )
        }
    }

    private fun setupBannerView() {
        // onCreate calls this after showSupportBannerIfNeeded, so this SupportViewModel-based
        // value is the one that stands until the destination listener shows or hides the button by
        // destination.
        binding.customFab.root.isVisible = supportViewModel.isLiveChatVisible()
        binding.customFab.root.setOnClickListener { onBannerClick() }
    }

    /**
     * Declared as an extension on HomeActivity and called with the activity as receiver, so it
     * just forwards to showSupportOrNext.
     */
    private fun HomeActivity.onBannerClick() {
        showSupportOrNext()
    }

    /**
     * Ignored for logged-out users. shouldOpenLink is passed through as true for tab code 4007 and
     * false for 4006.
     */
    private fun handleShareAction(shouldOpenLink: Boolean) {
        if (authStorage.isLoggedIn) {
            startReferrerFromActivity(shouldOpenLink)
        }
    }

    private fun initMainViewModel() {
        // Called once from onCreate; onNewIntent and onResume do not resync the profile.
        mainViewModel.syncUserProfile()
    }

    private fun setupNavigationListener() {
        // Runs on each destination change, and AndroidX Navigation also calls a newly added
        // listener for the current destination. Tab destinations show the bottom bar and support
        // button, and other screens hide both. Status-bar styling and tab tracking then follow.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (isBottomNavHidden(destination.id)) {
                binding.cardView.setGone()
            } else {
                binding.cardView.setVisible()
            }
            if (isBannerHidden(destination.id)) {
                binding.customFab.root.setGone()
            } else {
                binding.customFab.root.setVisible()
            }
            applyStatusBarStyle(destination)
            updateTitleForDestination(destination)
        }
    }

    private fun collectReferralCode(referralCode: String) {
        // The collector is registered once, before the first code is submitted. Each voucher that
        // arrives is shown and logged with the current KeepUtils.referrer_code.
        if (!isReferralCollectorStarted) {
            isReferralCollectorStarted = true
            // Collection is tied to the started state. collectLatest cancels an unfinished handler
            // if a newer voucher arrives.
            collectWhenStarted {
                mainViewModel.getReferralFlow().collectLatest { voucher ->
                    showVoucherDialog(voucher)
                    authViewModel.trackReferralApplied(KeepUtils.referrer_code)
                    // The code is tracked before it is cleared. Clearing it stops onResume from
                    // calling checkPendingReferral again for the same referral.
                    KeepUtils.referrer_code = ""
                }
            }
        }
        // Runs on every call, even when the collector already exists. Each resume with
        // isWaitingForReferralBenefit set resubmits until referrer_code is emptied.
        mainViewModel.submitReferralCode(referralCode)
    }

    private fun observeNotifications() {
        collectWhenStarted {
            // Each emitted Boolean reaches requestLocationIfNeeded and decides whether the
            // explanatory dialog may be shown when permission is missing.
            ticketViewModel.showPermissionDialogFlow.collectLatest { value ->
                requestLocationIfNeeded(value)
            }
        }
    }

    private fun observeSimUpdates() {
        collectWhenStarted {
            // Only JaldeVanRequired navigates, to sim_install_fragment; other WhatsNew events are
            // ignored.
            mainViewModel.getWhatsNewFlow().collectLatest { value ->
                if (value is WhatsNewEvent.JaldeVanRequired) {
                    navController.navigateToActionOrDestination(R.id.sim_install_fragment)
                }
            }
        }
    }

    private fun observeLoginResults() {
        collectWhenCreated {
            // Both outcomes hide the loading overlay shown by onHomeReady and clear the Zendesk
            // session. A failure is only logged and shows the user nothing.
            supportViewModel.state.collect {
                when (it) {
                    SendResult.Failure -> {
                        hideLoading()
                        supportViewModel.clearZendeskSession()
                        Timber.d("Failed to login to Zendesk")
                    }
                    SendResult.Success -> {
                        hideLoading()
                        supportViewModel.clearZendeskSession()
                    }
                }
            }
        }
    }

    private fun updateTitleForDestination(destination: NavDestination) {
        // Sets no title. It reports the tab selection to HomeViewModel with the destination label,
        // and non-tab destinations report nothing.
        when (destination.id) {
            R.id.storeFragment -> mainViewModel.trackStoreTabSelected(destination.label?.toString())
            R.id.eSimStackFragment -> mainViewModel.trackEsimsTabSelected(destination.label?.toString())
            R.id.profileFragment -> mainViewModel.trackProfileTabSelected(destination.label?.toString())
        }
    }

    /**
     * A true result records a WhatsApp open in HomeViewModel. A false result shows the localized
     * WhatsApp error as an info alert.
     */
    private fun HomeActivity.onSupportSheetResult(result: Boolean): Unit =
        if (result) {
            mainViewModel.onWhatsAppOpened()
        } else {
            showInfoAlert(LocaleHolder.getWhatsAppError())
        }

    private fun showSupportOrNext() {
        // When another support channel exists, the user chooses from the action sheet and the
        // choice returns through onItemClick. Otherwise the code goes straight to the Zendesk
        // token request.
        if (supportViewModel.isOtherChannelAvailable()) {
            SupportActionSheetFragment.newInstance(this)
                .show(supportFragmentManager, "")
        } else{
            onHomeReady()
        }
    }

    private fun onHomeReady() {
        // The overlay stays until observeLoginResults receives a SendResult. While the progress
        // bar is visible, onBackPressed does nothing.
        showLoading()
        supportViewModel.requestZendeskToken()
    }

    private fun clearTabBehaviorExtra() {
        // Removes only home_tab_behavior from a copy of the extras and installs the copy with
        // setIntent, so the next onResume does not repeat the tab action. Other extras survive.
        val i = Intent(intent)
        if (i.extras != null) {
            val bundle = Bundle(i.extras)
            bundle.remove("home_tab_behavior")
            i.replaceExtras(bundle)
        }

        setIntent(i)
    }

    /**
     * Fades only the support button, over 200 ms after a 25 ms delay, and toggles its clickability
     * so a faded button cannot be tapped. The bottom bar is untouched.
     */
    fun setBottomNavVisibility(visibility: Boolean) {
        if (visibility) {
            binding.customFab.root.animate().alpha(1f).setDuration(200).setStartDelay(25)
            binding.customFab.root.isClickable = true
        } else {
            binding.customFab.root.animate().alpha(0f).setDuration(200).setStartDelay(25)
            binding.customFab.root.isClickable = false
        }
    }

    // The profile screen's app bar: dark icons over the expanding header unless the theme is dark.
    fun updateStatusBar(isExpanding: Boolean) {
        // Gives true only for isExpanding in light mode; collapsing, or any state in dark mode,
        // gives false.
        windowInsetsController?.isAppearanceLightStatusBars = isExpanding && !DarkModeChecker.isDarkMode(applicationContext)
    }

    private fun applyStatusBarStyle(destination: NavDestination) {
        // The transparent branch leaves the icon appearance as it was, so it keeps what the
        // previous destination or updateStatusBar set.
        if (isTransparentStatusDestination(destination.id)) {
            setStatusBarColorRes(android.R.color.transparent)
        } else if (DarkModeChecker.isDarkMode(applicationContext)) {
            setStatusBarColorRes(R.color.color23)
            windowInsetsController?.isAppearanceLightStatusBars = false
        } else {
            setStatusBarColorRes(R.color.colorExtra16)
            windowInsetsController?.isAppearanceLightStatusBars = true
        }
    }

    private fun showSupportBannerIfNeeded() {
        // Can only show the button, never hide it; hiding is left to setupBannerView and the
        // destination listener.
        if (mainViewModel.isLiveChatVisible()) {
            binding.customFab.root.isVisible = true
        }
    }

    private fun handleZentaLix(packageId: Int, simId: Int) {
        // A positive simId opens the package preview with both ids at once. Zero or a negative id
        // first checks the device, and whichever compatibility result arrives picks the screen.
        if (simId > 0) {
            navController.navigate(
                R.id.packagePreviewFragment,
                bundleOf(
                    "package_id" to packageId,
                    "sim_id" to simId
                )
            )
        } else {
            deviceCompatibilityViewModel.checkDeviceCompatibility(Build.DEVICE)
            hideLoading()
            // Observers from an earlier call are removed before new ones are attached, so one
            // result navigates once rather than once per earlier call.
            deviceCompatibilityViewModel.notAvailableResult.removeObservers(this)
            deviceCompatibilityViewModel.availableResult.removeObservers(this)
            // An incompatible device goes to deviceCompatibilityFragment with sim_package_id. A
            // compatible one gets the preview with package_id alone.
            deviceCompatibilityViewModel.notAvailableResult.observe(this) {
                navController.navigate(
                    R.id.deviceCompatibilityFragment,
                    bundleOf("sim_package_id" to packageId)
                )
            }
            deviceCompatibilityViewModel.availableResult.observe(this) {
                navController.navigate(
                    R.id.packagePreviewFragment,
                    bundleOf("package_id" to packageId)
                )
            }
        }
    }

    private fun observeSharedFlows() {
        collectWhenStarted {
            // The banned flow shows BannedDialog only for true. The error flow below turns each
            // message into an error alert.
            mainViewModel.getBannedFlow().collectLatest { value ->
                if (value) {
                    BannedDialog.newInstance().show(supportFragmentManager, null)
                }
            }
        }
        collectWhenStarted {
            mainViewModel.getErrorFlow().collectLatest { message ->
                showErrorAlert(message)
            }
        }
    }

    private fun showLocationPermissionDialog(title: String, description: String, positiveBtnText: String) {
        // The system permission request starts only from the dialog's completion.
        CalraliaPermissionDialog.newInstance(
            completion = {
                requestLocationPermission()
            },
            title = title,
            description = description,
            buttonText = positiveBtnText,
            permissionGraphic = R.drawable.ic_location
        ).show(supportFragmentManager, null)

        // Reported as soon as the dialog is shown, not when the user responds to it.
        ticketViewModel.onPermissionDialogShown()
    }

    private fun requestLocationIfNeeded(showPermissionDialog: Boolean) {
        // With fine location already granted, geofences are set up and no dialog appears. Without
        // it, the dialog appears only for a true flow value, and false does nothing.
        val hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            cleverGeofenceManager.setupGeofences()
        } else if (showPermissionDialog) {
            showLocationPermissionDialog(
                LocaleHolder.getLocationPermissionTitle(),
                LocaleHolder.getLocationPermissionSubtitle(),
                LocaleHolder.getLocationPermissionContinueButton()
            )
        }
    }

    private fun requestLocationPermission() {
        // Request code 1100 routes the result to handleLocationPermissions in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            1100
        )
    }

    private fun handleDynamicLink() {
        // Acts only on intents flagged shouldCheckDynamicLink and only for a logged-out user. A
        // stored referrer code opens the account screen, and a null or empty code returns early.
        if (intent.extras != null && intent.extras!!.getBoolean("shouldCheckDynamicLink")) {
            if (!authStorage.isLoggedIn) {
                val savedId = KeepUtils.referrer_code
                if (savedId.isNullOrEmpty()) return
                else authNavigator.openAccountScreen(this, true)
            }
        }
    }

    private fun selectProfileTab() {
        // Tracks with the menu title, then selects the item through navController. selectHomeTab
        // and selectSimTab follow the same order.
        val item = binding.bottomNavigation.menu.findItem(R.id.profileFragment)
        mainViewModel.trackProfileTabSelected(item.title?.toString())
        item.select(navController)
    }

    private fun showVoucherDialog(voucher: Voucher) {
        // A null reward gives a null title and subtitle. The right button's completion passes its
        // argument as a string to onReferralBannerClicked.
        CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.reward,
                title = voucher.reward?.title,
                subtitle = voucher.reward?.rewardDescription,
                reward = DialogReward(
                    style = RewardType.REFERRAL,
                    amount = voucher.amount.formatted
                ),
                leftButton = DialogButton(
                    style = ButtonStyle.SECONDARY,
                    title = LocaleHolder.getReferralUseButton()
                ),
                rightButton = DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = LocaleHolder.getReferralShareButton(),
                    completion = { onReferralBannerClicked("$it") }
                )
            )
        ).show(supportFragmentManager, null)
    }

    private fun checkPendingReferral() {
        // This runs only for a logged-in user with a non-empty code. isWaitingForReferralBenefit chooses
        // between submitting the code and showing the stored voucher.
        if (authStorage.isLoggedIn && KeepUtils.referrer_code.isNotEmpty()) {
            if (KeepUtils.isWaitingForReferralBenefit)
                collectReferralCode(KeepUtils.referrer_code)
            else {

                // The stored fields are cleared only when keepVoucher is non-null. With a null
                // voucher the code stays set, and each resume runs this check again.
                if (KeepUtils.referrer_code.isNotEmpty()){
                    val voucher = KeepUtils.keepVoucher
                    voucher?.let {
                        showVoucherDialog(it)
                        KeepUtils.referrer_code = ""
                        KeepUtils.referral_name = ""
                        KeepUtils.splashType = ""
                    }
                }
            }
        }
    }

    private fun handleNavigationIntent() {
        val relatedIntent = intent
        // A missing extra reads as 0 through getInt, and only positive ids go further.
        val destinationId: Int = relatedIntent?.extras?.getInt("extra_nav_fragment_id") ?: 0
        if (destinationId > 0) {
            // getInt gives 0 for absent keys, so id and simId are null only when extra_bundle
            // itself is missing.
            if (destinationId == R.id.packagePreviewFragment) {
                val id = intent?.extras?.getBundle("extra_bundle")?.getInt("package_id")
                val simId = intent?.extras?.getBundle("extra_bundle")?.getInt("sim_id")
                if (id != null && simId != null) {
                    handleZentaLix(id, simId)
                }
                // Both extras are removed after use, so a later call on the same intent does not
                // navigate again.
                intent?.removeExtra("extra_nav_fragment_id")
                intent?.removeExtra("extra_bundle")
            } else {
                val bundleExtra = relatedIntent?.extras?.getBundle("extra_bundle")
                navController.navigate(destinationId, bundleExtra)
                intent?.removeExtra("extra_nav_fragment_id")
                intent?.removeExtra("extra_bundle")
            }
        }
    }

    private fun onReferralBannerClicked(value: String) {
        // Records the tap through setUserProperty with the pop-up screen type, then starts the
        // screen built by createReferrerIntent.
        eventManager.setUserProperty(AnalyticsEvent(
            EventName.referral_banner_tapped,
            mapOf("screen_type" to "referral_reward_pop_up")
        ))

        startActivity(createReferrerIntent(this))
    }

    private fun showSuccessMessage() {
        // Alerts only for a non-empty message but removes the key in either case, so the message
        // appears at most once.
        intent?.extras?.getString("home_message_success_key")?.let { message ->
            if (message.isNotEmpty()) {
                showSuccessAlert(message)
            }
            intent?.removeExtra("home_message_success_key")
        }
    }

    private fun handleHomeTabBehavior() {
        val b = intent.extras
        // Acts only when home_tab_behavior is present and not 4001. For example, 4003 selects the
        // profile tab and 4008 opens the stored package.
        if (b != null
            && b.getInt("home_tab_behavior", -1) != -1
            && b.getInt("home_tab_behavior") != 4001
        ) {

            // Handle Tab behavior
            when (b.getInt("home_tab_behavior", -1)) {
                4001 -> selectHomeTab()
                4002 -> selectSimTab()
                4003 -> {
                    selectProfileTab()
                }
                4004 -> {
                    authNavigator.openAuthScreen(this, AuthNavigator.BEHAVIOR_OPEN_LOGIN)
                }
                4005 -> {
                    authNavigator.openAuthScreen(this, AuthNavigator.BEHAVIOR_OPEN_SIGNUP)
                }
                4006 -> {
                    handleShareAction(false)
                }
                4007 -> {
                    handleShareAction(true)
                }
                4008 -> {
                    // Uses the package id kept in KeepUtils and then empties it with splashType,
                    // so a later resume does not reopen the package.
                    navigateToPackageId(KeepUtils.packageID)
                    KeepUtils.packageID = ""
                    KeepUtils.splashType = ""
                }
            }

            // Runs after the when, so even an unrecognised code is consumed once.
            clearTabBehaviorExtra()
        }
    }

    private fun navigateToPackageId(mPackageId: String) {
        // The id is passed as a String under package_id, while handleZentaLix passes an Int under
        // the same key.
        navController.navigate(R.id.packageDetailFragment, bundleOf("package_id" to mPackageId))
        KeepUtils.packageID = ""
        KeepUtils.splashType = ""
    }

    private fun handleSimIntent() {
        if (authStorage.isLoggedIn) {
            val b = intent.extras
            // For a logged-in user, any extra_sim_id other than -1 selects the eSIM tab; the id
            // itself is not passed on.
            if (b != null && b.getInt("extra_sim_id", -1) != -1) {
                selectSimTab()
            }
        }
    }

    fun hideLoading() {
        // Public counterpart of showLoading; also called from handleZentaLix and
        // observeLoginResults.
        binding.loading.hideLoading()
    }

    /**
     * isWaitingForQuaroBex is cleared first, so the check in onResume does not send the user to the profile
     * tab again on every resume.
     */
    fun restartWithHomeBehavior() {
        // Reset the push flag so the next resume does not restart again
        KeepUtils.isWaitingForQuaroBex = false

        // Copies the intent and sets home_behavior to 3014 in its extras, keeping the others, so
        // later reads of the activity intent see the new code.
        val currentIntent = Intent(intent)
        val extras = intent.extras ?: Bundle()
        extras.putInt("home_behavior", 3014)
        currentIntent.replaceExtras(extras)

        setIntent(currentIntent)

        selectProfileTab()
    }

    override fun onItemClick(actionId: Int) {
        // Action 3433 opens the WhatsApp link from SupportViewModel. Action 3432 records the skip
        // and falls back to the Zendesk flow. Other ids are ignored.
        when (actionId) {
            3433 -> {
                openLinkOrReport(supportViewModel.getWhatsAppUri()) { onSupportSheetResult(it) }
            }
            3432 -> {
                mainViewModel.onSupportSkipped()
                onHomeReady()
            }
        }
    }

    fun showLoading() {
        binding.loading.showLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The layout must hold a NavHostFragment at fragment_container. A missing fragment throws
        // IllegalStateException, and any other fragment type fails the cast.
        val navHost = (supportFragmentManager
            .findFragmentById(R.id.fragment_container)
            ?: throw IllegalStateException("Unable to get NavHostFragment")) as NavHostFragment

        navController = navHost.navController
        binding.bottomNavigation.setupWithNavController(navController)

        // Replaces the menu titles with localized ones after setupWithNavController has bound the
        // menu.
        binding.bottomNavigation.menu.apply {
            findItem(R.id.storeFragment).title = LocaleHolder.getTabbarStore()
            findItem(R.id.eSimStackFragment).title = LocaleHolder.getMyEsimsTabTitle()
            findItem(R.id.profileFragment).title = LocaleHolder.getTabbarProfile()
        }

        val unNavigatedTabs =  setOf(
            R.id.storeFragment,
            R.id.eSimStackFragment,
            R.id.profileFragment
        )

        // The three tabs are the top-level destinations that NavUpHandler uses in
        // onSupportNavigateUp.
        appBarConfiguration = AppBarConfig.Builder(unNavigatedTabs)
            .withDrawer(null)
            .withPredicate { false }
            .build()

        // Added after navController is assigned and before handleNavigationIntent, so the first
        // and any intent-driven destination both get bar visibility and status-bar styling.
        setupNavigationListener()

        initMainViewModel()
        showSupportBannerIfNeeded()
        setupBannerView()
        handleDynamicLink()
        handleSimIntent()

        // successMessageContent is a different extra from home_message_success_key. Only the
        // latter is removed after it is shown.
        val successMessage = intent.extras?.getString("successMessageContent")
        successMessage?.let { message ->
            if (message.isNotEmpty()) {
                showSuccessAlert(message)
            }
        }

        mainViewModel.syncLanguages()
        
        showSuccessMessage()

        observeSharedFlows()
        handleNavigationIntent()
        observeLoginResults()
        observeSimUpdates()
        observeNotifications()
        // Runs after observeNotifications, so the showPermissionDialogFlow collector is already
        // registered when the check starts.
        ticketViewModel.checkLocationPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also runs when the activity is recreated for a configuration change, so geofencing stops
        // then as well.
        cleverGeofenceManager.stopGeofencing()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the handlers below read the new intent. Tab behaviour is picked up by
        // the onResume that follows, but success messages are not reprocessed.
        setIntent(intent)
        handleDynamicLink()
        handleSimIntent()
        handleNavigationIntent()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Codes other than 100 and 1100 go only to the superclass.
        when (requestCode) {
            100 -> onLocationPermissionResult(grantResults)
            1100 -> handleLocationPermissions(grantResults, permissions)
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before the restart and referral checks.
        handleHomeTabBehavior()
        // Restarting takes priority over a pending referral. Because restartWithHomeBehavior
        // clears isWaitingForQuaroBex, the referral check can run on a later resume.
        if(authStorage.isLoggedIn && KeepUtils.isWaitingForQuaroBex){
            restartWithHomeBehavior()
        }
        else if (KeepUtils.referrer_code.isNotEmpty()){
            checkPendingReferral()
        }
    }

    // Handles the toolbar up button
    override fun onSupportNavigateUp(): Boolean {
        // With the tabs as top-level destinations, up navigation starts from any other screen.
        return NavUpHandler.navigateUp(navController, appBarConfiguration)
    }

    fun selectHomeTab() {
        val item = binding.bottomNavigation.menu.findItem(R.id.storeFragment)
        mainViewModel.trackStoreTabSelected(item.title?.toString())
        item.select(navController)
    }


    fun selectSimTab() {
        // Tracks the eSIM tab with its localized title before selecting it.
        val item = binding.bottomNavigation.menu.findItem(R.id.eSimStackFragment)
        mainViewModel.trackEsimsTabSelected(item.title?.toString())
        item.select(navController)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is swallowed while the loading progress bar is visible, for example during the
        // Zendesk token request started by onHomeReady. A null progressBarView counts as not
        // visible.
        if (binding.loading.progressBarView?.isVisible == true) {
            return
        } else {
            super.onBackPressed()
        }
    }
}
