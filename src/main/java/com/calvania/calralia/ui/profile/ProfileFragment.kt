/*
 * The profile screen: it inflates a data-bound layout, wires its rows to navigation, sign-in,
 * sharing, rating and referral actions, and keeps the logged-in view in step with the stored
 * session by observing it. Extras on the host activity's launch intent drive one-shot behaviors. A
 * numeric "home_behavior" code picks a destination when the view is created, and a delete-account
 * flag triggers logout on resume; both extras are removed once handled. Logout signs out of the
 * provider matching the session's login type, then asks ProfileViewModel to log out, and the
 * logoutState observer resets the UI and the stored flag on success. Identity checks go through
 * viewModel.checkIdentityVerification, whose identityStatuses event opens the verification screen.
 */
package com.calvania.calralia.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.appbar.AppBarLayout
import com.calvania.calralia.HomeActivity
import com.calvania.calralia.R
import com.calvania.calralia.databinding.FragmentProfileBinding
import com.calvania.calralia.shared.model.Contents
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.UserObserver
import com.calvania.calralia.shared.type.LoginType
import com.calvania.calralia.ui.HomeViewModel
import com.calvania.calralia.util.autoCleared
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.analytics.FirebaseEvent
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.observe
import com.calvania.calralia.util.observeEvent
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.setCurrencySpan
import com.calvania.calralia.util.shareApp
import com.calvania.calralia.util.rateApp
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.startAccount
import com.calvania.calralia.util.startAuth
import com.calvania.calralia.util.startLanguage
import com.calvania.calralia.util.startReferEarn
import com.calvania.calralia.util.startWebview
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.uri.UriHelper
import com.calvania.calralia.util.utils.OtherUtils
import com.calvania.calralia.view.dialog.CalraliaDialog
import com.calvania.calralia.widgets.SimWidget
import config.FeatureConfig
import localization.LocalizationManager
import extensions.ViewVisibilityUtils
import dialog.DialogButton
import dialog.ButtonStyle
import dialog.DialogConfig
import dialog.DialogType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Source of the session, the logged-in flag and the device ID; read at view creation, on
     * session changes, at logout and when deciding the referral banner.
     */
    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    /**
     * Used only to sign out when the stored session's login type is GOOGLE.
     */
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Its cached credentials are cleared at logout, and userMe() is called at view creation when
     * the user is logged in.
     */
    @Inject
    lateinit var userData: UserObserver

    @Inject
    lateinit var localizationManager: LocalizationManager

    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * Activity-scoped, so identityStatus is shared with the host; this fragment shows the KYC
     * container from it and resets it to null on logout.
     */
    val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Set true only by home behavior 3013 just before an identity check. It is read when
     * identityStatuses arrives to mark that navigation as one-time, then reset so later checks
     * from the list item are not one-time.
     */
    private var shouldSwitchOneTimeKyc = false

    /**
     * Assigned in onCreateView; every other method touches it, so they must run only while the
     * view exists.
     */
    private var binding by autoCleared<FragmentProfileBinding>()

    /**
     * Only the destructive positive button runs performLogout; the negative button carries no
     * action of its own.
     */
    private fun showLogoutDialog() {
        CalraliaDialog.newInstance(
            DialogConfig(
                DialogType.doubleAction,
                title = localizationManager.getString("components.logout.title"),
                negativeButton = DialogButton(
                    ButtonStyle.SECONDARY,
                    text = localizationManager.getString("global.cancel")
                ),
                positiveButton = DialogButton(
                    ButtonStyle.DESTRUCTIVE,
                    text = localizationManager.getString("components.logout.positive-button"),
                    onClick = {
                        performLogout()
                    }
                )
            )
        ).show(
            childFragmentManager,
            null
        )
    }

    private fun checkDeleteAccountIntent() {
        if (requireActivity().intent.getBooleanExtra(
                "home_delete_account_behavior",
                false
            )
        ) {
            // Clear the extras so the account deletion is not handled again
            requireActivity().intent.replaceExtras(Bundle())

            // All extras are replaced with an empty bundle, not just this flag. When the screen
            // resumes again after logout, getBooleanExtra then returns false and logout is not
            // repeated.
            performLogout()
        }
    }

    /**
     * -1 marks a missing extra; the 3000 default in the second read is never reached because the
     * key is known to exist. Example: with code 3002 the screen opens contact-us with "default".
     * Codes without a branch, such as 3009 or 3012, fall to else and only request a relayout.
     */
    private fun handleHomeBehavior() {
        if (requireActivity().intent.getIntExtra("home_behavior", -1) != -1) {
            when (
                requireActivity().intent.getIntExtra(
                    "home_behavior",
                    3000
                )
            ) {
                3001 -> {
                    findNavController(this).navigate(
                        ProfileFragmentDirections.toWebContent(
                            Contents.ABOUT_US
                        )
                    )
                }
                3002 -> {
                    findNavController(this).navigate(ProfileFragmentDirections.toContactUs("default"))
                }
                3003 -> {
                    startLanguage()
                }
                3004 -> {
                    findNavController(this).navigate(
                        ProfileFragmentDirections.toWebContent(
                            Contents.PRIVACY_POLICY
                        )
                    )
                }
                3005 -> {
                    findNavController(this).navigate(
                        ProfileFragmentDirections.toWebContent(Contents.TERMS_AND_CONDITIONS)
                    )
                }
                3006 -> {
                    findNavController(this).navigate(ProfileFragmentDirections.actionToZenvedex())
                }
                3007 -> {
                    findNavController(this).navigate(ProfileFragmentDirections.actionToSavedCards())
                }
                3008 -> {
                    // Hides any loading indicator before the view model starts the check, which
                    // may show it again through showLoadingEvent.
                    hideProgress()
                    viewModel.checkIdentityVerification()
                }
                3010 -> {
                    startAccount(directView = true)
                }
                3011 -> {
                    startAccount(viewId = true)
                }
                3013 -> {
                    hideProgress()
                    shouldSwitchOneTimeKyc = true
                    viewModel.checkIdentityVerification()
                }

                else -> {
                    // Posting defers the relayout until the content view has been attached and
                    // measured.
                    binding.layoutContent.post {
                        refreshLayout()
                    }
                }
            }
            // Remove the extra so the behavior is handled only once
            requireActivity().intent.removeExtra("home_behavior")
        }
    }

    private fun refreshLayout() {
        binding.layoutContent.requestLayout()
    }

    /**
     * A null session, or a login type other than GOOGLE or FACEBOOK, skips provider sign-out. The
     * cached credentials are still cleared and the server logout still runs with the stored device
     * ID.
     */
    private fun performLogout() {
        val session = preferenceStorage.session
        when (session?.loginType()) {
            LoginType.GOOGLE -> {
                logoutFromGoogle()
            }
            LoginType.FACEBOOK -> {
                logoutFromFacebook()
            }
            else -> {
            }
        }
        userData.setEmailPass(null)
        viewModel.logout(preferenceStorage.deviceID)
    }

    private fun logoutFromFacebook() {
        LoginManager.getInstance().logOut()
        trackLogout()
    }

    private fun logoutFromGoogle() {
        googleSignInClient.signOut()
        trackLogout()
    }

    private fun showProgress() {
        binding.loadingView.show()
    }

    private fun hideProgress() {
        binding.loadingView.hide()
    }

    /**
     * A non-null identity status reveals the KYC container, which stays visible after that. A null
     * status, as posted on logout, is ignored here.
     */
    private fun initObservers() {
        with(homeViewModel) {
            observe(identityStatus) { status ->
                status?.let {
                    if (binding.kycContainer.visibility != View.VISIBLE) {
                        ViewVisibilityUtils.visible(binding.kycContainer)
                    }
                }
            }
        }

        with(viewModel) {
            // The status list is turned into an array because the navigation argument takes an
            // array.
            observeEvent(identityStatuses) { statuses ->
                statuses?.let {
                    findNavController(this@ProfileFragment).navigate(
                        ProfileFragmentDirections.toIdentityVerification(it.toTypedArray())
                            .setOneTime(shouldSwitchOneTimeKyc)
                    )
                    shouldSwitchOneTimeKyc = false
                }
            }
            observeEvent(showLoadingEvent) {
                showProgress()
            }
            observeEvent(hideLoadingEvent) {
                hideProgress()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // lifecycleOwner lets LiveData bound in the layout update it. The logged-in flag is set
        // here so the first frame is right before the session observer fires.
        binding = DataBindingUtil.inflate<FragmentProfileBinding>(
            inflater,
            R.layout.fragment_profile,
            container,
            false
        ).apply {
            lifecycleOwner = this@ProfileFragment
            setIsLoggedIn(preferenceStorage.isLoggedIn)
            setLocalizationManager(localizationManager)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a delete-account flag set while the screen is already shown is
        // still handled the next time it resumes.
        checkDeleteAccountIntent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before handleHomeBehavior runs at the end. Codes 3008 and 3013
        // depend on the identityStatuses observer already being attached.
        observeSession()
        observeViewModelState()
        initObservers()

        // This page-view event and the visited_profile event further down are both sent once per
        // view creation.
        EventManager().sendEvent(EventCategory(EventName.profilePageView, Bundle()))

        binding.cardAuth.setOnClickListener {
            startAuth(false)
        }
        binding.itemAccount.setOnClickListener {
            startAccount()
        }
        binding.itemIdentityVerification.setOnClickListener {
            hideProgress()
            viewModel.checkIdentityVerification()
        }
        binding.itemZenvedex.setOnClickListener {
            findNavController(this).navigate(ProfileFragmentDirections.actionToZenvedex())
        }
        binding.itemSavedCards.setOnClickListener {
            findNavController(this).navigate(ProfileFragmentDirections.actionToSavedCards())
        }
        binding.textLogout.setOnClickListener {
            showLogoutDialog()
        }
        binding.itemHelpCenter.setOnClickListener {
            // The help-center URL gets utm parameters added. If the helper returns null, no
            // webview is opened.
            val url = UriHelper.addQueryParameters(
                localizationManager.getString("url.profile.help-center"),
                Pair("utm_source", "app"),
                Pair("utm_medium", "android"),
                Pair("utm_campaign", "help-center")
            )
            url?.let { startWebview(localizationManager.getString("scenes.profile.help-center"), it) }
        }
        binding.itemLanguage.setOnClickListener {
            startLanguage()
        }

        binding.itemContactUs.setOnClickListener {
            findNavController(this).navigate(ProfileFragmentDirections.toContactUs("default"))
        }
        binding.layoutZenvedex.cardZenvedex.setOnClickListener {
            findNavController(this).navigate(ProfileFragmentDirections.actionToZenvedex())
        }
        binding.layoutZenvedex.buttonLogin.setOnClickListener {
            startAuth(false)
        }
        binding.itemShareApp.setOnClickListener {
            EventManager().sendEvent(EventCategory(EventName.referClicked, Bundle()))
            shareApp(requireContext(), localizationManager)
        }
        binding.itemRateApp.setOnClickListener {
            // Skips the event and the rating flow when the fragment is no longer attached to a
            // context.
            context?.let {
                EventManager().sendEvent(EventCategory(EventName.rateAppClicked, Bundle()))
                rateApp(it)
            }
        }
        binding.layoutReferralBanner.referralBanner.setOnClickListener {
            startReferEarn()

            val bundle = Bundle()
            bundle.putString("screen_type", "profile")
            EventManager().sendEvent(
                EventCategory(EventName.referral_banner_tapped, bundle)
            )
        }
        binding.itemReferEarn.setOnClickListener {
            startReferEarn()

            EventManager().sendEvent(
                EventCategory(EventName.refer_and_earn_tapped, Bundle())
            )
        }
        binding.itemOrders.setOnClickListener {
            findNavController(this).navigate(ProfileFragmentDirections.actionOrders())
        }

        binding.itemSeeMore.setOnClickListener {
            findNavController(this).navigate(ProfileFragmentDirections.toSeeMore())
        }

        EventManager().sendEvent(EventCategory(EventName.visited_profile, Bundle()))

        // The user profile is refreshed only for a logged-in user; a logged-out view relies on the
        // stored state alone.
        if (preferenceStorage.isLoggedIn) {
            userData.userMe()
        }

        // Shows the bottom bar when scrolling back up or when the offset was zero
        val oldVerticalOffset = Ref.IntRef()
        // The AppBarLayout offset is 0 when fully expanded and negative while collapsing. Example:
        // going from -40 to -20 gives -40 < -20, so the bar is shown; going from -20 to -60 hides
        // it. The first callback sees an old value of 0 and shows it.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val activity = (activity as? HomeActivity)
                activity?.setBottomBarVisible(
                    oldVerticalOffset.element < verticalOffset || oldVerticalOffset.element == 0
                )
                oldVerticalOffset.element = verticalOffset
            }
        )

        handleHomeBehavior()
    }

    /**
     * The event's content is ignored; the current session and flag are read from preferenceStorage
     * instead.
     */
    private fun onSessionChanged(event: Event<*>) {
        if (preferenceStorage.isLoggedIn) {
            binding.setSession(preferenceStorage.session)
            binding.setIsLoggedIn(preferenceStorage.isLoggedIn)
            // The currency span is only applied when the user has an ZenveDex value to show.
            val displayZenveDexText = preferenceStorage.session?.user?.displayZenveDex()
            // setCurrencySpan only runs when the user has a ZenveDex display value.
            displayZenveDexText?.let { setCurrencySpan(it) }
            OtherUtils.listenRewardType(childFragmentManager)
            // The KYC result fetched here reaches the screen through the identityStatus observer.
            homeViewModel.fetchDefaultKycResult()
        } else {
            binding.setIsLoggedIn(preferenceStorage.isLoggedIn)
        }
        updateReferralBanner()
    }

    /**
     * The banner is visible only when the user is logged in, showBanner is true and the feature
     * flag allows it. A null showBanner for a logged-in user leaves the current visibility
     * unchanged.
     */
    fun updateReferralBanner() {
        if (preferenceStorage.isLoggedIn) {
            val showReferralBanner = preferenceStorage.session?.user?.referral?.showBanner
            showReferralBanner?.let {
                if (it && FeatureConfig.isReferralBannerEnabled()) {
                    binding.layoutReferralBanner.referralBanner.visibility = View.VISIBLE
                } else {
                    binding.layoutReferralBanner.referralBanner.visibility = View.GONE
                }
            }
        } else {
            binding.layoutReferralBanner.referralBanner.visibility = View.GONE
        }
    }

    private fun observeSession() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and the binding
        // is no longer used.
        preferenceStorage.getObservableSession().observe(viewLifecycleOwner) { onSessionChanged(it) }
    }

    private fun observeViewModelState() {
        viewModel.logoutState.observe(
            viewLifecycleOwner,
            EventObserver {
                when (it.status) {
                    Status.SUCCESS -> {
                        SimWidget.sendUpdateBroadcast(requireContext())
                        ViewVisibilityUtils.visible(binding.cardAuth)
                        ViewVisibilityUtils.gone(binding.cardUserInfo)
                        ViewVisibilityUtils.gone(binding.textLogout)
                        // The flag must be cleared before updateReferralBanner, which reads it and
                        // so hides the banner.
                        preferenceStorage.setLoggedIn(false)
                        updateReferralBanner()
                        trackLogout()
                        (activity as HomeActivity).hideLoading()
                        // The app bar is expanded after a post so it resets once the logged-out
                        // cards have been laid out.
                        binding.appBarLayout.post { binding.appBarLayout.setExpanded(true) }
                        ViewVisibilityUtils.gone(binding.kycContainer)
                        // postValue delivers the null on the main thread later. The identityStatus
                        // observer ignores null, so the container stays hidden from the gone()
                        // call above.
                        homeViewModel.identityStatus.postValue(null)
                    }
                    Status.LOADING -> {
                        (activity as HomeActivity).showLoading()
                    }
                    Status.ERROR -> {
                        (activity as HomeActivity).hideLoading()
                        showError(it.message)
                    }
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * Clears the analytics user ID and records a logout event. It is called from both provider
     * sign-outs and again on a successful logout.
     */
    fun trackLogout() {
        FirebaseEvent().setUserID(null)
        EventManager().sendEvent(
            EventCategory(EventName.logout, Bundle())
        )
    }

    companion object
}
