/*
 * Renders the profile screen and switches its header, cards and menu rows between a signed-in and
 * a signed-out layout, driven by three view models. onViewCreated sets the window insets, the
 * localized texts, the observers and the click listeners. It then reads an optional
 * "home_behavior" intent extra to jump straight to one destination and removes that extra.
 * onResume reloads the profile and the identity status each time the screen returns, and first
 * starts a logout if the activity carries the delete-account extra. Logout has two halves:
 * performLogout signs out of Google, Facebook and the view model, and the local cleanup runs only
 * when getLogoutState emits content or an error.
 */
package com.calralia.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calralia.HomeActivity
import com.calralia.app.databinding.FragmentProfileBinding
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.customcontent.domain.CustomContent
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.AnimatedTutorialFragment
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.LoyaltyTutorialContentType
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaDialogStyle
import com.calralia.modal.LoyaltyDialog
import com.calralia.modal.LoyaltyDialogModel
import com.calralia.multicurrency.ui.CurrencyActivity
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.Ranking
import com.calralia.sdk.model.User
import com.calralia.sdk.model.VerificationStatus
import com.calralia.util.utils.OtherUtils
import com.calralia.widgets.presentation.SimWidget
import com.calralia.webview.openWebPage
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.banners.InfoBanner
import app.infobanner.InfoBanners
import kotlinx.collections.immutable.toImmutableList
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import app.extensions.applyEnterTransitionLegacy
import app.fetch.flow.FetchState
import mapper.TextMapper
import app.di.HomeViewModel
import app.localization.LocaleHolder
import app.localization.contactUsLabel
import app.localization.currencyLabel
import app.localization.currencyNavigationTitle
import app.localization.cancelButton
import app.localization.helpCenter
import app.localization.identityAuthenticationLabel
import app.localization.languages
import app.localization.loginRegisterLabel
import app.localization.logout
import app.localization.loyaltyProgramTitle
import app.localization.loyaltyTierNavigationTitle
import app.localization.loyaltyTierTitle
import app.localization.getProfileMoreInfo
import app.localization.getProfileOrders
import app.localization.getProfileRateApp
import app.localization.getProfileReferral
import app.localization.getProfileSavedCards
import app.localization.getProfileShare
import app.localization.getTabbarProfile
import app.localization.tutorialGotItButton
import app.localization.joinYourOrganisationTitle
import app.localization.loginCtaButton
import app.localization.logoutPositiveButton
import app.localization.logoutTitle
import app.localization.loyaltyTierSubtitle
import app.localization.profileAccountInformationLabel
import app.localization.profileHelpCenterUrl
import analytics.Mobilytics
import xd.KycTipsNavigator
import app.event.observeNonNull
import app.event.observeNonNullLegacy
import app.resources.ids2.startReferrerFromFragment
import app.res.LayoutIds
import app.home.HomeViewModel as RewardViewModel
import com.calralia.mobilytics.event.navigation.ScreenName
import referral2.ReferralState
import preferences.PreferenceStorage
import app.util.RatingLauncher
import com.calralia.util.uri.UriHelper
import app.util.collectViewWhenCreated
import app.util.collectViewWhenStarted
import app.ui.common.FragmentViewBindingDelegate
import app.callback.loadCroppedImage
import app.callback.setGone
import app.callback.setVisible
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.localization.zenvedexLabel
import app.localization.zenvedexLoyaltyStatusLabel

class ProfileFragment : Hilt_ProfileFragment(LayoutIds.fragmentProfile) {

    /**
     * Holds the flag for whether the loyalty tutorial was shown, and is wiped on logout.
     */
    @Inject
    lateinit var preferenceStorage: PreferenceStorage
    /**
     * Signed out in performLogout, together with the Facebook LoginManager.
     */
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Receives every AnalyticsEvent through setUserProperty, for page views and for clicks.
     */
    @Inject
    lateinit var eventManager: EventTracker
    /**
     * Used only to record the screen view in onResume.
     */
    @Inject
    lateinit var mobilytics: Mobilytics
    /**
     * Opens the login screen from both the sign-in card and the header badge.
     */
    @Inject
    lateinit var authNavigator: AuthNavigator


    /**
     * Only behavior 3013 sets this, and it does so before fetching identity statuses.
     * navigateAfterSwitch passes it into the identity-verification directions and then resets it,
     * so true reaches exactly one navigation.
     */
    private var shouldSwitchOneTime = false

    /**
     * The binding exists only while the fragment view exists, so each method that touches it must
     * run after onViewCreated and before the view is destroyed.
     */
    private val binding: FragmentProfileBinding by FragmentViewBindingDelegate(FragmentProfileBinding::class.java, this)

    /**
     * profileViewModel and rewardViewModel are scoped to this fragment. statusViewModel is shared
     * with the host activity, so a value posted to it here, such as the null on logout, is seen
     * across the activity.
     */
    private val profileViewModel: ProfileViewModel by viewModels()
    private val rewardViewModel: RewardViewModel by viewModels()
    private val statusViewModel: HomeViewModel by activityViewModels()

    /**
     * Runs every time the screen comes back. The delete-account check comes first so its logout
     * starts before the profile is reloaded.
     */
    override fun onResume() {
        super.onResume()

        handleDeleteAccountExtra()
        profileViewModel.loadProfile()
        statusViewModel.fetchIdentityStatus()
        mobilytics.trackScreen(ScreenName.PROFILE)
    }

    /**
     * Texts are bound before the observers start so the labels have content when the first state
     * arrives. handleHomeBehavior runs last, after the listeners and the nav controller are ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the content below the top system inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast assumes the coordinator sits in a parent whose layout params support
            // margins. Returning CONSUMED stops the insets from reaching child views.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.top
            v.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }

        profileViewModel.loadProfile()


        bindTexts()

        observeProfileState()

        initObservers()

        observeRewardState()

        observeSessionEvents()

        // Two separate analytics events are sent on each view creation, profilePageView and later
        // visited_profile.
        eventManager.setUserProperty(AnalyticsEvent(EventName.profilePageView))
        setupCurrencySelector()
        setupClickListeners()
        setupListeners()
        setupDevOptions()
        updateOrganisationsVisibility()

        eventManager.setUserProperty(AnalyticsEvent(EventName.visited_profile))

        // Tell the activity whether the app bar is expanding or fully expanded.
        var lastOffset = 0
        // AppBarLayout reports 0 when fully expanded and a negative offset while it collapses.
        // From -120 to -40 gives true because it is expanding, from -40 to -120 gives false, and
        // any callback while lastOffset is still 0 gives true.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            (requireActivity() as HomeActivity).updateStatusBar(lastOffset < offset || lastOffset == 0)
            lastOffset = offset
        })

        handleHomeBehavior()

        // Listen for requests to open My eSIMs
        setFragmentResultListener("request_nav_to_my_esim") { _, _ ->
            (requireActivity() as HomeActivity).selectSimTab()
        }
    }

    // Opens the screen requested through the activity's "home_behavior" extra, then clears the extra.
    private fun handleHomeBehavior() {
        // The presence check uses -1 as the missing value. Any code not listed in the when falls
        // to else, which only requests a new layout pass of the scroll view.
        if (requireActivity().intent.getIntExtra("home_behavior", -1) != -1) {
            // 3001, 3004 and 3005 open web content, 3002 contact us, 3003 languages, 3006 loyalty,
            // 3007 saved cards, 3014 the QuaroBex destination, and 3010 and 3011 open
            // AccountActivity with different flags.
            when (requireActivity().intent.getIntExtra("home_behavior", 3000)) {
                3001 -> {
                    run { KycTipsNavigator.navigateSafely(
                        findNavController(),
                        ProfileDirections.toWebContent(CustomContent.AboutCalralia),
                    ) }
                }

                3002 -> {
                    run { KycTipsNavigator.navigateSafely(
                        findNavController(),
                        ProfileDirections.toContactUs(),
                    ) }
                }

                3003 -> openLanguageActivity()
                3004 -> {
                    run { KycTipsNavigator.navigateSafely(
                        findNavController(),
                        ProfileDirections.toWebContent(CustomContent.PrivacyPolicy),
                    ) }
                }

                3005 -> {
                    run { KycTipsNavigator.navigateSafely(
                        findNavController(),
                        ProfileDirections.toWebContent(CustomContent.TermsConditions),
                    ) }
                }

                3006 -> {
                    run { KycTipsNavigator.navigateSafely(
                        findNavController(),
                        ProfileDirections.actionToLoyalty(),
                    ) }
                }

                3007 -> {
                    run { KycTipsNavigator.navigateSafely(
                        findNavController(),
                        ProfileDirections.actionToSavedCards(),
                    ) }
                }

                3008 -> {
                    // Nothing navigates here. The jump happens later, in navigateAfterSwitch, when
                    // getIdentityStatuses emits.
                    showLoading()
                    profileViewModel.fetchIdentityStatuses()
                }

                3010 -> {
                    requireContext().let { context ->
                        startActivity(AccountActivity.newIntent(context, true))
                        activity?.applyEnterTransitionLegacy()
                    }
                }

                3011 -> {
                    requireContext().let { context ->
                        startActivity(AccountActivity.newIntent(context, false, true))
                        activity?.applyEnterTransitionLegacy()
                    }
                }

                3013 -> {
                    showLoading()
                    // Same as 3008, except the flag is raised before the fetch so the resulting
                    // navigation carries true.
                    shouldSwitchOneTime = true
                    profileViewModel.fetchIdentityStatuses()
                }

                3014 -> {
                    run { KycTipsNavigator.navigateSafely(
                        findNavController(),
                        ProfileDirections.toQuaroBex(),
                    ) }
                }

                else -> binding.scrollView.requestLayout()
            }
            // Removing the extra after dispatching keeps a recreated view from replaying the same
            // jump from the unchanged activity intent.
            clearHomeBehaviorExtra()
        }
    }

    //region View Observers

    private fun initObservers() {
        // The status comes from the activity-scoped view model, so a fetch from onResume or from
        // elsewhere in the activity feeds onKycStatus.
        observeNonNull(statusViewModel.getIdentityStatus()) {
            onKycStatus(it)
        }

        // Every emission navigates to identity verification. The list contents play no part in
        // choosing the route.
        observeNonNullLegacy(profileViewModel.getIdentityStatuses()) {
            navigateAfterSwitch(it)
        }

        observeNonNullLegacy(profileViewModel.getHideLoadingEvent()) {
            hideLoading()
        }

        observeNonNullLegacy(profileViewModel.getShowLoadingEvent()) {
            showLoading()
        }

        // bindTexts also writes eighthLabel, so the label shows whichever of the two ran last.
        collectViewWhenCreated {
            profileViewModel.getLanguageName().collect {
                binding.eighthLabel.setText(it)
            }
        }

    }

    private fun observeProfileState() {
        // collectLatest cancels a cleanup still in progress if a newer logout state arrives.
        collectViewWhenStarted {
            profileViewModel.getLogoutState().collectLatest { state ->
                when (state) {
                    is FetchState.Idle -> {
                        (requireActivity() as HomeActivity).showLoading()
                    }

                    is FetchState.Content<*>, is FetchState.Error -> {
                        // Content and Error share one branch, so a failed logout still clears all
                        // local state and the signed-out views.
                        reloadProfile()

                        // The preferences are wiped first, so the tutorial flag written further
                        // down survives explicitly as false.
                        preferenceStorage.clean()

                        // Update widget appearance
                        SimWidget.updateAll(requireContext())

                        profileViewModel.clearHomeData()

                        binding.firstCard.setVisible()
                        binding.secondCard.setGone()
                        binding.ninthLabel.setGone()

                        updateAuthVisibility(false)

                        // Setting this to false makes the loyalty tutorial show again on the next
                        // successful sign-in.
                        preferenceStorage.isLoyaltyStatusShownToUser = false

                        // The view-model state is reset before logout() clears the session and
                        // records the analytics event.
                        profileViewModel.resetState()

                        logout()

                        (requireActivity() as HomeActivity).hideLoading()

                        binding.appBar.setExpanded(true)
                        binding.footerLayout.setGone()
                        // Clearing the shared status means a stale verified value cannot re-show
                        // the footer hidden just above. onKycStatus ignores null.
                        statusViewModel.getIdentityStatus().postValue(null)
                        statusViewModel.syncLanguages()
                    }
                }
            }
        }
    }

    private fun observeRewardState() {
        collectViewWhenStarted {
            // Each state, including Empty and Loading, ends with onUserStateHandled being called.
            rewardViewModel.events.collectLatest { state ->

                when (state) {
                    RewardViewModel.UiState.Empty -> {
                    }

                    is RewardViewModel.UiState.Fail -> {
                        updateAuthVisibility(false)
                    }

                    RewardViewModel.UiState.Loading -> {
                    }

                    is RewardViewModel.UiState.Success -> {
                        // The header detail text is derived from the user by TextMapper. The
                        // loyalty block that holds it becomes visible only through
                        // updateAuthVisibility(true) further down.
                        binding.headerBinding.detail.text = TextMapper.zenvedexText(state.user)

                        // The tutorial check comes before the labels are filled. It shows at most
                        // once until logout resets the flag.
                        maybeShowLoyaltyTutorial(state.user)
                        bindUserInfo(state.user)

                        // Both setups run again after sign-in so the referral-based currency label
                        // and the localized texts match the current state.
                        setupCurrencySelector()
                        bindTexts()

                        OtherUtils.listenRewardType(
                            childFragmentManager,
                            requireActivity(),
                        )
                        showRanking(state.user.ranking)
                        updateAuthVisibility(true)
                    }
                }

                profileViewModel.onUserStateHandled()
            }
        }
    }

    private fun observeSessionEvents() {
        collectViewWhenStarted {
            profileViewModel.getInfoBanners().collect {
                // An empty list hides the compose view. Otherwise the banners are rendered again
                // with the new list.
                if (it.isEmpty()) {
                    binding.composeView.setGone()
                } else {
                    setupBanners(it)
                }
            }
        }
    }


    //endregion

    //region View Setups

    private fun setupCurrencySelector() {
        binding.infoGroup.setVisible()

        // The referral share text decides which currency label variant is used. A null share link
        // becomes an empty string.
        val referralShareText = ReferralState.shareText

        val sharedLink = ReferralState.shareLink ?: ""


        // With share text present, fourthLabel gets currencyLabel and fifthLabel gets the link.
        // With none, fourthLabel gets the navigation title and fifthLabel keeps its earlier text.
        if (referralShareText != null) {
            binding.fourthLabel.setText(LocaleHolder.currencyLabel)
            binding.fifthLabel.setText(sharedLink)
        } else {
            binding.fourthLabel.setText(LocaleHolder.currencyNavigationTitle())
        }

        binding.fourthLabel.setVisible()
        binding.dividerTop.root.setVisible()

        // Both labels share one action, so a click on either opens the currency screen and tracks
        // the same event.
        val currencyChanged = {
            onCurrencyChanged()
        }

        binding.fifthLabel.setOnClickListener {
            currencyChanged()
        }

        binding.fourthLabel.setOnClickListener {
            currencyChanged()
        }
    }

    private fun setupClickListeners() {
        binding.firstCard.setOnClickListener { onAuthCardClick(it) }
        binding.firstLabel.setOnClickListener { onAccountClick(it) }
        binding.seventhLabel.setOnClickListener { onSyncClick(it) }
        binding.secondLabel.setOnClickListener { onLoyaltyCardClick(it) }
        binding.twelfthLabel.setOnClickListener { onCardsClick(it) }
        binding.ninthLabel.setOnClickListener { onLogoutTapped(it) }
        binding.sixthLabel.setOnClickListener { onHelpCenterClick(it) }
        binding.eighthLabel.setOnClickListener { onLanguageClick(it) }
        binding.headerBinding.container.setOnClickListener { onLoyaltyClick(it) }
        binding.thirdLabel.setOnClickListener { onContactUsClick(it) }
    }

    private fun setupListeners() {
        binding.headerBinding.badge.setOnClickListener { onProfileAuthClick(it) }
        binding.tenthLabel.setOnClickListener { onReferClick(it) }
        binding.thirteenthLabel.setOnClickListener { onRateAppClicked(it) }
        binding.eleventhLabel.setOnClickListener { onReferAndEarnClicked(it) }
        binding.eighteenthLabel.setOnClickListener { onOrdersClicked(it) }
        binding.sixteenthLabel.setOnClickListener { onCorporateClick(it) }
        binding.twentyFirstLabel.setOnClickListener { onSeeMoreClick(it) }
    }

    private fun setupBanners(infoBanners: List<InfoBanner>) {
        binding.composeView.setVisible()
        // The composition is disposed together with the view-tree lifecycle owner, here the
        // fragment view, so it does not outlive the view.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        // Each call replaces the earlier content, so the latest banner list always wins.
        binding.composeView.setContent {
            InfoBanners(
                banners = infoBanners.toImmutableList(),
                onFreemiumBannerClick = { navigateToFreemium() },
                onReferrerBannerClick = { onReferralBannerClicked() },
                onCorporateClick = { navigateToCorporate() },
            )
        }
    }

    /**
     * Both developer rows are hidden on every view creation.
     */
    private fun setupDevOptions() {
        binding.seventeenthLabel.setGone()

        binding.nineteenthLabel.setGone()
        binding.seventeenthLabel.setOnClickListener {

        }
    }

    /**
     * The organisations flag is read once per view creation. The header layout and its row appear
     * or disappear together.
     */
    private fun updateOrganisationsVisibility() {
        if (profileViewModel.isOrganisationsEnabled()) {
            binding.headerLayout.setVisible()
            binding.sixteenthLabel.setVisible()
        } else {
            binding.headerLayout.setGone()
            binding.sixteenthLabel.setGone()
        }
    }

    private fun updateAuthVisibility(isAuthenticated: Boolean) {
        // INVISIBLE rather than GONE keeps the space in the header, so swapping the login button
        // and the zenvedex block does not shift the layout.
        binding.headerBinding.container.visibility = if (isAuthenticated) View.VISIBLE else View.INVISIBLE
        // The badge always takes the opposite visibility of the loyalty container, so exactly one
        // of the two is visible.
        binding.headerBinding.badge.visibility = if (!isAuthenticated) View.VISIBLE else View.INVISIBLE

        // Signed in shows the second card, the rate-app row and logout. Signed out shows the first
        // card and the share row, and hides rate-app and logout.
        if (isAuthenticated) {
            binding.firstCard.setGone()
            binding.secondCard.setVisible()

            binding.tenthLabel.setGone()
            binding.thirteenthLabel.setVisible()
            binding.ninthLabel.setVisible()
        } else {
            binding.firstCard.setVisible()
            binding.secondCard.setGone()

            binding.tenthLabel.setVisible()
            binding.thirteenthLabel.setGone()
            binding.ninthLabel.setGone()
        }
    }

    private fun hideLoading() {
        binding.loading.hideLoading()
    }

    private fun showLoading() {
        binding.loading.showLoading()
    }

    private fun bindTexts() {
        binding.headerBinding.title.text = LocaleHolder.getTabbarProfile()
        binding.headerBinding.subtitle.text = LocaleHolder.zenvedexLabel()
        binding.headerBinding.badge.text = LocaleHolder.loginCtaButton()
        binding.fifteenthLabel.text = LocaleHolder.loginRegisterLabel
        binding.firstLabel.text = LocaleHolder.profileAccountInformationLabel
        binding.seventhLabel.text = LocaleHolder.identityAuthenticationLabel
        binding.secondLabel.text = LocaleHolder.zenvedexLoyaltyStatusLabel
        binding.twelfthLabel.text = LocaleHolder.getProfileSavedCards()
        binding.eleventhLabel.text = LocaleHolder.getProfileReferral()
        binding.eighteenthLabel.text = LocaleHolder.getProfileOrders()
        binding.sixteenthLabel.text = LocaleHolder.joinYourOrganisationTitle()
        binding.eighthLabel.text = LocaleHolder.languages
        binding.sixthLabel.text = LocaleHolder.helpCenter
        binding.twentyFirstLabel.text = LocaleHolder.getProfileMoreInfo()
        binding.tenthLabel.text = LocaleHolder.getProfileShare()
        binding.thirteenthLabel.text = LocaleHolder.getProfileRateApp()
        binding.ninthLabel.text = LocaleHolder.logout
        binding.thirdLabel.text = LocaleHolder.contactUsLabel
    }

    //endregion

    //region LifeCycle

    private fun handleDeleteAccountExtra() {
        // replaceExtras with an empty Bundle drops every extra, so this logout cannot repeat on
        // the next resume.
        if (requireActivity().intent.getBooleanExtra("home_delete_account_behavior", false)) {
            requireActivity().intent.replaceExtras(Bundle())

            // Perform logout
            performLogout()
        }
    }

    //endregion

    //region Private helpers

    private fun onCurrencyChanged() {
        openCurrencyActivity()
        // The click is tracked with whatever label text is showing, which depends on the referral
        // state.
        profileViewModel.trackCurrencyClicked(binding.fourthLabel.text.toString())
    }

    private fun openCurrencyActivity() {
        startActivity(Intent(requireActivity(), CurrencyActivity::class.java))
        requireActivity().applyEnterTransitionLegacy()
    }

    /**
     * The footer is shown only for a status that is neither UNKNOWN nor NOT_VERIFIED. Nothing here
     * hides it again; only the logout cleanup does.
     */
    private fun onKycStatus(status: IdentityAuthenticationStatus?) {
        if (status != null) {
            if (status.status != VerificationStatus.UNKNOWN) {
                if (status.status != VerificationStatus.NOT_VERIFIED) {
                    if (binding.footerLayout.visibility != View.VISIBLE) binding.footerLayout.setVisible()
                }
            }
        }
    }

    private fun openLanguageActivity() {
        startActivity(Intent(requireActivity(), LanguageActivity::class.java))
        requireActivity().applyEnterTransitionLegacy()
    }

    /**
     * Reads shouldSwitchOneTime at the moment the statuses arrive, not at the moment the fetch
     * started.
     */
    private fun navigateAfterSwitch(list: List<IdentityAuthenticationStatus>) {
        list.toTypedArray()
        val safeDirections = ProfileDirections.toIdentityVerification().setShouldSwitchOneTime(shouldSwitchOneTime)

        run { KycTipsNavigator.navigateSafely(findNavController(), safeDirections) }


        // The reset stops a later plain sync from inheriting the 3013 flag.
        shouldSwitchOneTime = false
    }

    //endregion

    //region Click Listeners

    private fun onAuthCardClick(view: View) {
        authNavigator.openLoginFragment(this, false)
    }

    private fun onAccountClick(view: View) {
        openAccountSettings()
    }

    /**
     * Same fetch as behavior 3008, with the flag left false. The navigation follows through
     * navigateAfterSwitch.
     */
    private fun onSyncClick(view: View) {
        showLoading()
        profileViewModel.fetchIdentityStatuses()
        profileViewModel.trackIdentityAuthenticationClicked(binding.seventhLabel.text.toString())
    }

    private fun onLoyaltyCardClick(view: View) {
        run { KycTipsNavigator.navigateSafely(
            findNavController(),
            ProfileDirections.actionToLoyalty(),
        ) }
        // Passes the label text, whereas the header entry point further down passes null.
        profileViewModel.trackLoyaltyClicked(binding.secondLabel.text.toString())
    }

    private fun onCardsClick(view: View) {
        run { KycTipsNavigator.navigateSafely(
            findNavController(),
            ProfileDirections.actionToSavedCards(),
        ) }
        profileViewModel.trackSavedCardsClicked(binding.twelfthLabel.text.toString())
    }

    private fun onLogoutTapped(view: View) {
        showLogoutDialog()
    }

    private fun onProfileAuthClick(view: View) {
        authNavigator.openLoginFragment(this, false)
    }

    private fun onReferClick(view: View) {
        // The analytics event is sent before the share sheet opens. The click is tracked
        // afterwards with the row label.
        eventManager.setUserProperty(AnalyticsEvent(EventName.referClicked))

        val context = requireContext()
        RatingLauncher.shareApp(context, "com.example.esimapp")
        profileViewModel.trackReferralClicked(binding.tenthLabel.text.toString())
    }

    private fun onRateAppClicked(view: View) {
        // Does nothing when the fragment is detached, so no event is sent in that case.
        context?.let {
            eventManager.setUserProperty(
                AnalyticsEvent(EventName.rateAppClicked),
            )
            RatingLauncher.rateApp(it)
        }
    }

    private fun onReferAndEarnClicked(view: View) {
        startReferrerFromFragment()
        eventManager.setUserProperty(AnalyticsEvent(EventName.refer_and_earn_tapped))
    }

    private fun onOrdersClicked(view: View) {
        run { KycTipsNavigator.navigateSafely(
            findNavController(),
            ProfileDirections.actionToOrders(),
        ) }
        profileViewModel.trackOrdersClicked(binding.eighteenthLabel.text.toString())
    }

    private fun onCorporateClick(view: View) {
        run { KycTipsNavigator.navigateSafely(
            findNavController(),
            ProfileDirections.toQuaroBex(),
        ) }
        profileViewModel.trackOrganisationsClicked(binding.sixteenthLabel.text.toString())
    }

    private fun onSeeMoreClick(view: View) {
        run { KycTipsNavigator.navigateSafely(
            findNavController(),
            ProfileDirections.toSeeMore(),
        ) }
        profileViewModel.trackSeeMoreClicked(binding.twentyFirstLabel.text.toString())
    }

    private fun onHelpCenterClick(view: View) {
        openHelpCenter()
    }

    private fun onLanguageClick(view: View) {
        openLanguageActivity()
        profileViewModel.trackLanguageClicked(binding.eighthLabel.text.toString())
    }

    private fun onLoyaltyClick(view: View) {
        run { KycTipsNavigator.navigateSafely(
            findNavController(),
            ProfileDirections.actionToLoyalty(),
        ) }
        // The header container has no label to report, so null is tracked.
        profileViewModel.trackLoyaltyClicked(null)
    }

    private fun onContactUsClick(view: View) {
        run { KycTipsNavigator.navigateSafely(
            findNavController(),
            ProfileDirections.toContactUs(),
        ) }
        profileViewModel.trackContactUsClicked(binding.thirdLabel.text.toString())
    }

    //endregion

    //region Profile actions

    private fun onLogoutConfirmed(tag: Any?) {
        performLogout()
    }

    private fun reloadProfile() {
        profileViewModel.reloadProfile()
    }

    /**
     * The order is Google, then Facebook, then the view model. Local cleanup waits for the logout
     * state in observeProfileState.
     */
    private fun performLogout() {
        logoutGoogle()
        logoutFacebook()
        profileViewModel.logout()
    }

    private fun logoutFacebook() {
        LoginManager.getInstance().logOut()
    }

    private fun logoutGoogle() {
        googleSignInClient.signOut()
    }

    private fun maybeShowLoyaltyTutorial(user: User) {
        // The flag is set as soon as the dialog is shown, not when it is dismissed, so leaving
        // mid-tutorial does not show it again.
        if (!preferenceStorage.isLoyaltyStatusShownToUser) {
            showLoyaltyTutorial(user)
            preferenceStorage.isLoyaltyStatusShownToUser = true
            profileViewModel.setLoyaltyTutorialShown(true)
        }
    }

    private fun showRanking(ranking: Ranking) {
        // The image and the tier title become visible only after a successful user load.
        binding.imageView.setVisible()
        binding.twentiethLabel.setVisible()
        binding.imageView.loadCroppedImage(ranking.image.url)
    }

    private fun navigateToFreemium() {
        run { KycTipsNavigator.navigateSafely(
            findNavController(),
            ProfileDirections.toFreemiumInfo(),
        ) }
        // Tracked after navigating, whatever the result of navigateSafely.
        profileViewModel.trackFreemiumBannerClicked()
    }

    private fun navigateToCorporate() {
        run { KycTipsNavigator.navigateSafely(
            findNavController(),
            ProfileDirections.toQuaroBex(),
        ) }
    }

    private fun onReferralBannerClicked() {
        // Sends its own banner event tagged with the profile screen type, then tracks the referral
        // with a null label.
        startReferrerFromFragment()
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.referral_banner_tapped,
                mapOf("screen_type" to "profile"),
            ),
        )
        profileViewModel.trackReferralClicked(null)
    }

    private fun logout() {
        // Clears the session before recording the logout event.
        profileViewModel.clearSession()
        eventManager.setUserProperty(AnalyticsEvent(EventName.logout))
    }

    private fun showLogoutDialog() {
        // The left cancel button has no callback. Only the destructive right button calls
        // onLogoutConfirmed.
        CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.doubleAction,
                title = LocaleHolder.logoutTitle(),
                leftButton = DialogButton(
                    ButtonStyle.SECONDARY,
                    LocaleHolder.cancelButton,
                ),
                rightButton = DialogButton(
                    ButtonStyle.DESTRUCTIVE,
                    LocaleHolder.logoutPositiveButton(),
                    ::onLogoutConfirmed,
                ),
            ),
        ).show(childFragmentManager, null)
    }

    private fun openAccountSettings() {
        // Opens AccountActivity with the default arguments of newIntent, unlike behaviors 3010 and
        // 3011.
        startActivity(AccountActivity.newIntent(requireContext()))
        activity?.applyEnterTransitionLegacy()
        profileViewModel.trackAccountInformationClicked(binding.firstLabel.text.toString())
    }

    private fun openHelpCenter() {
        // Three UTM parameters are appended to the localized help URL. When the helper returns
        // null no page opens, but the click is still tracked.
        UriHelper.addQueryParameters(
            LocaleHolder.profileHelpCenterUrl(),
            "utm_source" to "app",
            "utm_medium" to "android",
            "utm_campaign" to "help-center",
        )?.let { url ->
            openWebPage(LocaleHolder.helpCenter, url)
        }
        profileViewModel.trackHelpCenterClicked(binding.sixthLabel.text.toString())
    }

    private fun clearHomeBehaviorExtra() {
        // A copy of the activity intent is edited and then set back. Only "home_behavior" is
        // removed, so other extras survive. Without extras the copy goes back unchanged.
        val intent = Intent(requireActivity().intent)
        if (intent.extras != null) {
            // Create new bundle
            val newExtras = Bundle(intent.extras)
            newExtras.remove("home_behavior")
            intent.replaceExtras(newExtras)
        }
        requireActivity().intent = intent
    }

    private fun showLoyaltyTutorial(user: User) {
        val ranking = user.ranking
        // The tutorial's callback opens the loyalty dialog for the same user and ranking captured
        // here.
        AnimatedTutorialFragment.newInstance(
            LocaleHolder.tutorialGotItButton,
            LocaleHolder.loyaltyTierNavigationTitle,
            false,
            LoyaltyTutorialContentType.CONTENT_LOYALTY_PROMOTE,
        ) {
            openLoyaltyDialog(user, ranking)
        }.show(childFragmentManager, null)
        eventManager.setUserProperty(AnalyticsEvent(EventName.loyalty_status_popup_viewed))
    }

    private fun openLoyaltyDialog(user: User, ranking: Ranking) {
        val percentage = user.ranking.cashback
        // toInt drops any fraction, so a cashback of 7.5 shows as "7". A null cashback turns into
        // an empty string in the subtitle.
        val percentStr = percentage?.toInt()?.toString()

        LoyaltyDialog.newInstance(
            LoyaltyDialogModel(
                title = LocaleHolder.loyaltyTierTitle,
                headDescription = user.ranking.title,
                headTitle = LocaleHolder.loyaltyProgramTitle,
                description = LocaleHolder.loyaltyTierSubtitle(percentStr ?: ""),
                dialogStyle = CalraliaDialogStyle.STYLE_LOYALTY_CURRENT_RANK,
                gradientStart = ranking.gradientStart,
                gradientEnd = ranking.gradientEnd,
                rankingImage = ranking.image.url,
            ),
        ).show(childFragmentManager, null)
    }

    private fun bindUserInfo(user: User) {
        // The display name comes from TextMapper, and the tier title fills the label that
        // showRanking makes visible.
        binding.fourteenthLabel.setText(TextMapper.displayName(user))
        binding.twentiethLabel.text = user.ranking.title
    }

    companion object {

        /**
         * Takes no arguments, so all of the screen's input comes from the view models and the
         * activity intent.
         */
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    //endregion
}
