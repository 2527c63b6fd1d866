/*
 * Shows a logged-in user's referral screen: the user's referral code, a grid of share targets and
 * a short reward history, with links to the tutorial, terms and full-history screens. Three flows
 * drive the UI. The referrer view model's user state builds the share options and the share
 * button, and calls bindUser. The profile view model's referral-code state fills in the code or
 * shows a retry dialog. Its transactions state switches between shimmer, history list and warning
 * text. Each onResume reloads the user, so bindUser, and with it the referral-code load, runs
 * again on every return to the screen.
 */
package com.calralia.ui.referrer.activities

import adapters.HistoryAdapter
import adapters.ShareAdapter
import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.EventName
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import storage.AuthStorage
import banner.BannerContent.BannerInfo
import com.calralia.app.databinding.ActivityReferrerBinding
import com.calralia.customcontent.CustomContent
import com.calralia.modal.CalraliaDialog
import com.calralia.model.User
import com.calralia.shared.model.SocialShare
import com.calralia.ui.profile.ProfileViewModel
import com.calralia.util.utils.OtherUtils
import com.calralia.webview.WebContentActivity
import common.LanguageCodeHelper
import common.launchInLifecycle
import common.repeatOnStarted
import content.ReferralContent
import dialogs.ButtonType
import dialog.DialogButton
import dialogs.DialogPayload
import dialog.DialogType
import extensions.addClickableSpans
import extensions.goToBack
import extensions.goToNext
import extensions.showError
import extensions.showMessage
import history.HistoryState
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import referral.ReferrerViewModel
import result.ReferralResult
import com.calralia.mobilytics.event.navigation.ScreenName
import preferences.PreferenceStorage
import strings.KycStringKeys
import strings.copiedToClipboard
import strings.dialogCancel
import strings.dialogRetry
import strings.errorDialogTitle
import strings.referralCodeLabel
import strings.referralDescription
import strings.referralFootnote
import strings.referralHistoryError
import strings.referralLearnMore
import strings.referralRewardWarning
import strings.referralShare
import strings.referralShowFullHistory
import strings.referralStatus
import strings.referralStepThree
import strings.referralTitle
import strings.shareChooserTitle
import strings.shareCopyLink
import strings.shareMessenger
import strings.shareMore
import strings.shareTelegram
import strings.shareTwitter
import strings.shareWhatsapp
import strings.termsAndConditions
import theme.ColorResources
import theme.FontResources
import theme.ImageResources
import analytics.Mobilytics
import app.callback.setGone
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.termsAndConditionsLabel

/**
 * Activity state beyond the injected services is the view binding, the last bound user, whether
 * that user lacked a code, and a flag that keeps the referral-code collector from being launched
 * more than once.
 */
@Suppress("TooManyFunctions")
class ReferrerActivity : BaseReferrerActivity() {

    @Inject
    lateinit var sessionStore: PreferenceStorage

    @Inject
    lateinit var authStorage: AuthStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var languageCodeHelper: LanguageCodeHelper

    private val referrerViewModel: ReferrerViewModel by viewModels()

    private val profileViewModel: ProfileViewModel by viewModels()

    private lateinit var binding: ActivityReferrerBinding

    /**
     * Latest user passed to bindUser; the retry button of the failure dialog reads it, and it is
     * always set before that dialog can appear because bindUser assigns it before loading.
     */
    private lateinit var boundUser: User

    /**
     * True when the user last passed to bindUser had a null or empty referral code; the Success
     * branch reads this field at collection time and then saves the loaded code.
     */
    private var isCodeEmpty = false

    /**
     * Set on the first bindUser call and never reset, so later calls only request a new load
     * through the existing collector.
     */
    private var referralCodeObserverStarted = false

    /**
     * Runs the default back handling, then goToBack for the matching exit navigation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        goToBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() does not return from onCreate, so it returns here and the inflation and observer
        // setup below don't run for a logged-out user.
        if (!authStorage.isLoggedIn()) {
            finish()
            goToBack()
            return
        }
        binding = ActivityReferrerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starting state before any history result: shimmer and divider shown, reward warning and
        // history list hidden.
        binding.shimmerViewContainer.setVisible()
        binding.tvRewardWarning.setGone()
        binding.divider.setVisible()
        binding.recyclerTransaction.setGone()
        // A single clickable span built from the terms label; tapping it routes to onTermsClick.
        val staticText = arrayOf(
            Triple(
                LocaleHolder.termsAndConditionsLabel(),
                View.OnClickListener { onTermsClick(it) },
                LocaleHolder.termsAndConditionsLabel()
            )
        )
        binding.tvReferralDesc.addClickableSpans(
            spans = staticText,
            context = this,
            colorRes = ColorResources.link,
            typeface = ResourcesCompat.getFont(this, FontResources.link)
        )
        // setupClickListeners also starts the user collector, and observeState registers the
        // history collector before requesting the first transactions load.
        bindStaticText()
        setupClickListeners()
        observeState()
        // Both bottom buttons get the same minimum width, so each takes half the usable screen
        // width.
        binding.secondaryButton.run { this.minWidth = computeMinButtonWidth() }
        binding.actionButton.run { this.minWidth = computeMinButtonWidth() }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the user; the resulting Loaded state re-runs setupShareOptions and
        // bindUser in observeHistory.
        referrerViewModel.loadUser(true)
        mobilytics.trackScreen(ScreenName.REFER_AND_EARN)
    }

    /**
     * Collects transaction history into the shimmer, history list, divider, warning text and
     * full-history button. The collector is set up before loadTransactions is called.
     */
    private fun observeState() {
        repeatOnStarted {
            profileViewModel.transactionsState().collect { state ->
                when (state) {
                    HistoryState.Loading -> {
                        showShimmer()
                    }

                    is HistoryState.Success -> {
                        applyHistoryList(state)
                        binding.shimmerViewContainer.setGone()
                        binding.tvRewardWarning.setGone()
                        binding.divider.setVisible()
                        binding.recyclerTransaction.setVisible()
                        // The full-history button shows only with more than three items: 4 items
                        // shows it, 3 hides it.
                        if (state.items.size > 3) binding.actionButton.visibility = View.VISIBLE else binding.actionButton.visibility = View.GONE
                        // An empty list overrides the Success layout above and shows the reward
                        // warning text in place of the list and divider.
                        if (state.items.isEmpty()) {
                            binding.actionButton.visibility = View.GONE
                            binding.shimmerViewContainer.setGone()
                            binding.tvRewardWarning.setVisible()
                            binding.divider.setGone()
                            binding.recyclerTransaction.setGone()
                            binding.tvRewardWarning.text = KycStringKeys.referralRewardWarning()
                        }
                    }

                    is HistoryState.Error -> {
                        binding.actionButton.visibility = View.GONE
                        binding.shimmerViewContainer.setGone()
                        binding.tvRewardWarning.setVisible()
                        binding.recyclerTransaction.setGone()
                        binding.divider.setGone()
                        binding.tvRewardWarning.text = KycStringKeys.referralHistoryError()
                        showError(state.message)
                    }
                }
            }
        }
        profileViewModel.loadTransactions()
    }

    /**
     * Shows the loading indicator, records the user and whether its code was empty, launches the
     * referral-code collector on the first call only, then requests the code. The indicator is
     * hidden on Success or Failure.
     */
    @Suppress("LongMethod", "NestedBlockDepth", "CognitiveComplexMethod", "CyclomaticComplexMethod")
    private fun bindUser(user: User) {
        showLoading()
        isCodeEmpty = user.referral?.code.isNullOrEmpty()
        boundUser = user
        // The flag is read and then set before launching, so a second call never starts a second
        // collector.
        val startObserver = !referralCodeObserverStarted
        referralCodeObserverStarted = true
        if (startObserver) launchInLifecycle {
            // collectLatest drops work for an older result if a newer one arrives. Only the first
            // bindUser call launches the collector; later calls reuse it.
            profileViewModel.referralCodeState().collectLatest { result ->
                when (result) {
                    ReferralResult.Loading -> {}
                    is ReferralResult.Success -> {
                        binding.codeValue.text = result.value.code
                        // The code is saved back only when the bound user had none, so users who
                        // already have a code are not written again.
                        if (isCodeEmpty) {
                            profileViewModel.saveReferralCode(result.value.code)
                        }
                        // Sent on every successful code load, which includes the reload triggered
                        // by each resume.
                        eventManager.sendEvent(
                            event = AnalyticsEvent(
                                name = EventName.referral_screen_viewed,
                                params = mapOf("code" to result.value.code)
                            )
                        )
                        // Runs after the code is shown, so an automatic share from the launch
                        // intent happens only once a code has loaded.
                        handleShareExtra()
                        hideLoading()
                    }

                    is ReferralResult.Failure -> {
                        CalraliaDialog.newInstance(
                            dialogPayload = DialogPayload(
                                direction = DialogType.doubleAction,
                                title = KycStringKeys.errorDialogTitle(),
                                isCancelable = false,
                                primaryAction = DialogButton(
                                    type = ButtonType.SECONDARY,
                                    text = KycStringKeys.dialogCancel(),
                                    callback = {
                                        finishOnDismiss(it)
                                    }
                                ),
                                secondaryAction = DialogButton(
                                    type = ButtonType.PRIMARY,
                                    text = KycStringKeys.dialogRetry(),
                                    callback = {
                                        reloadAfterConfirm(boundUser, it)
                                    }
                                )
                            )
                        ).show(supportFragmentManager, null)
                        hideLoading()
                    }
                }
            }
        }
        profileViewModel.loadReferralCode()
    }

    /**
     * Closes the screen from the failure dialog's cancel button; the string argument is not read.
     */
    private fun finishOnDismiss(s: String) {
        finish()
        goToBack()
    }

    private fun reloadAfterConfirm(user: User, s: String) {
        // Retry restarts both the referral-code load and the transaction history load, reusing the
        // existing collectors.
        bindUser(user)
        profileViewModel.loadTransactions()
    }

    /**
     * On every Loaded user state, rebuilds the share grid, rebinds the user, and replaces the
     * share button's listener so it always uses the latest user's code and link.
     */
    private fun observeHistory() {
        launchInLifecycle {
            referrerViewModel.userState().collectLatest { state ->
                if (state is ReferrerViewModel.UserState.Loaded) {
                    setupShareOptions(ReferralContent.bannerInfo(), state.user)
                    bindUser(state.user)
                    binding.primaryButton.setOnClickListener {
                        // Sharing needs both the code and the link; without either nothing happens
                        val code = state.user.referral?.code ?: return@setOnClickListener
                        val link = state.user.referral?.link ?: return@setOnClickListener
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        // The text comes from the banner's shareText builder, applied to the code
                        // and link, as a plain-text send intent.
                        val shareText = ReferralContent.bannerInfo().shareText.invoke(code, link)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                        startActivity(Intent.createChooser(shareIntent, KycStringKeys.shareChooserTitle()))
                        // Reported only after the chooser has been started, never when the code or
                        // link is missing.
                        profileViewModel.onReferralShared(code)
                    }
                }
            }
        }
    }

    /**
     * Opens the referral terms in the web content screen, applies the forward transition, then
     * logs the tap.
     */
    private fun onTermsClick(view: View) {
        startActivity(
            WebContentActivity.newIntent(
                context = this,
                customContent = CustomContent.ReferralTermsConditions
            )
        )
        goToNext()
        eventManager.sendEvent(
            event = AnalyticsEvent(
                name = EventName.referral_terms_conditions_tapped
            )
        )
    }

    /**
     * The extra is removed before clicking, so the automatic share runs once per launch even
     * though the Success branch runs again on each resume. It depends on the share button listener
     * set in observeHistory.
     */
    private fun handleShareExtra() {
        if (intent.getBooleanExtra("share", false)) {
            intent.removeExtra("share")
            binding.primaryButton.performClick()
        }
    }

    /**
     * Works in dp: on a 1080 px wide screen at density 3, 1080/3 = 360 dp, minus 32 = 328, halved
     * = 164 dp, back to 492 px.
     */
    private fun computeMinButtonWidth(): Int {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels.toFloat()
        val density = displayMetrics.density
        val totalMarginDp = 32
        val buttonWidthDp = (screenWidth / density - totalMarginDp) / 2
        val buttonWidthPx = buttonWidthDp * density
        return buttonWidthPx.toInt()
    }

    /**
     * Fills every fixed label from localized strings and banner content. The reward warning text
     * set here is later replaced by the history state.
     */
    private fun bindStaticText() {
        binding.titleText.text = KycStringKeys.referralTitle()
        binding.descriptionText.text = KycStringKeys.referralDescription()
        binding.secondaryButton.text = KycStringKeys.referralLearnMore()
        binding.stepThreeText.text = KycStringKeys.referralStepThree()
        binding.statusText.text = KycStringKeys.referralStatus()
        binding.primaryButton.text = KycStringKeys.referralShare()
        binding.footnoteText.text = KycStringKeys.referralFootnote()
        binding.codeLabel.text = KycStringKeys.referralCodeLabel()
        binding.tvRewardWarning.text = KycStringKeys.referralRewardWarning()
        binding.actionButton.text = KycStringKeys.referralShowFullHistory()
        binding.subtitleText.text = ReferralContent.bannerInfo().subtitle
        // The description builder receives the terms label so the text includes it.
        val stepOne = ReferralContent.bannerInfo().description.invoke(LocaleHolder.termsAndConditionsLabel())
        binding.tvReferralDesc.text = stepOne
    }

    /**
     * Besides the click handlers, this starts the user collector through observeHistory, so it
     * must run during onCreate.
     */
    private fun setupClickListeners() {
        observeHistory()
        binding.toolbar.setNavigationIcon(ImageResources.back)
        binding.toolbar.setNavigationOnClickListener {
            finish()
            goToBack()
        }
        binding.secondaryButton.setOnClickListener {
            eventManager.sendEvent(
                event = AnalyticsEvent(
                    name = EventName.referral_learn_more_tapped
                )
            )
            startActivity(
                ReferrerTutorialActivity.newIntent(this)
            )
            goToNext()
        }
        // Passes the profile view model's reward history to the full-history screen.
        binding.actionButton.setOnClickListener {
            startActivity(
                RewardActivity.newIntent(this, profileViewModel.rewardHistory())
            )
            goToNext()
            eventManager.sendEvent(
                event = AnalyticsEvent(
                    name = EventName.referral_show_full_history_tapped
                )
            )
        }
        // Copies whatever text the code view shows at tap time, so the result depends on whether a
        // referral code has loaded.
        binding.referralCard.setOnClickListener {
            val code = binding.codeValue.text
            // A missing clipboard service throws instead of silently skipping the copy.
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE)
                ?: error("Unable to get ClipboardService")
            (clipboard as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Referral Code", code))
            showMessage(KycStringKeys.copiedToClipboard())
            eventManager.sendEvent(
                event = AnalyticsEvent(
                    name = EventName.copy_referral_code_tapped
                )
            )
        }
    }

    @Suppress("LongMethod", "CognitiveComplexMethod")
    private fun setupShareOptions(bannerInfo: BannerInfo, user: User) {
        val shareOptions = mutableListOf<SocialShare>()
        shareOptions.add(
            SocialShare(
                packageName = "com.whatsapp",
                icon = ResourcesCompat.getDrawable(resources, ImageResources.whatsapp, null),
                iconColor = ContextCompat.getColor(this, ColorResources.whatsapp),
                drawableRes = 0,
                text = KycStringKeys.shareWhatsapp()
            )
        )
        shareOptions.add(
            SocialShare(
                packageName = "com.facebook.orca",
                drawableRes = ImageResources.messenger,
                iconColor = ContextCompat.getColor(this, ColorResources.messenger),
                text = KycStringKeys.shareMessenger()
            )
        )
        shareOptions.add(
            SocialShare(
                packageName = "com.twitter.android",
                icon = ResourcesCompat.getDrawable(resources, ImageResources.twitter, null),
                iconColor = ResourcesCompat.getColor(resources, ColorResources.twitter, null),
                drawableRes = 0,
                text = KycStringKeys.shareTwitter()
            )
        )
        shareOptions.add(
            SocialShare(
                packageName = "org.telegram.messenger",
                icon = ResourcesCompat.getDrawable(resources, ImageResources.telegram, null),
                iconColor = ContextCompat.getColor(this, ColorResources.iconDefault),
                drawableRes = 0,
                text = KycStringKeys.shareTelegram()
            )
        )
        shareOptions.add(
            SocialShare(
                type = 4334,
                icon = ResourcesCompat.getDrawable(resources, ImageResources.copyLink, null),
                iconColor = ContextCompat.getColor(this, ColorResources.iconDefault),
                drawableRes = 0,
                text = KycStringKeys.shareCopyLink()
            )
        )
        shareOptions.add(
            SocialShare(
                type = 4333,
                icon = ResourcesCompat.getDrawable(resources, ImageResources.more, null),
                iconColor = resources.getColor(ColorResources.iconDefault),
                drawableRes = 0,
                text = KycStringKeys.shareMore()
            )
        )
        // App-based options are dropped when their app is not installed
        val iterator = shareOptions.iterator()
        while (iterator.hasNext()) {
            val option = iterator.next()
            // Only options with type 4335 are checked; they are removed when OtherUtils reports
            // their package as absent.
            if (option.type == 4335 && !OtherUtils.isPackageExists(option.packageName, this)) {
                iterator.remove()
            }
        }
        // The grid adapter is set only when the user has both a link and a code; otherwise the
        // list keeps any adapter it already had.
        val referral = user.referral
        if (referral != null) {
            val type = referral.link
            val code = referral.code
            if (type != null && code != null) {
                val shareText = bannerInfo.shareText.invoke(code, type)
                binding.rewardsList.layoutManager = GridLayoutManager(this, 3)
                binding.rewardsList.adapter = ShareAdapter(
                    shares = shareOptions,
                    referralText = shareText,
                    title = KycStringKeys.shareChooserTitle(),
                    eventManager = eventManager
                )
            }
        }
    }

    private fun showShimmer() {
        binding.shimmerViewContainer.setVisible()
        binding.recyclerTransaction.setGone()
    }

    /**
     * Builds a new adapter for each Success, using the current language code and type 3332.
     */
    private fun applyHistoryList(state: HistoryState.Success) {
        binding.recyclerTransaction.adapter = HistoryAdapter(
            items = state.items,
            languageCode = languageCodeHelper.languageCode(),
            type = 3332
        )
    }

    /**
     * Public so other callers can drive the same loading indicator; bindUser shows it until the
     * referral-code result arrives.
     */
    fun showLoading() {
        binding.loadingIndicator.show()
    }

    fun hideLoading() {
        binding.loadingIndicator.hide()
    }

    /**
     * Builds the launch intent. share defaults to false, and true makes the screen open the share
     * chooser after the code loads.
     */
    companion object {
        fun newIntent(context: Context, share: Boolean = false) =
            Intent(context, ReferrerActivity::class.java)
                .putExtra(
                    "share",
                    share
                )
    }
}
