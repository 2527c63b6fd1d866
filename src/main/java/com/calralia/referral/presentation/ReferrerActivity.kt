/*
 * Runs the refer-and-earn screen for a logged-in user: it shows the user's referral code, a grid
 * of share targets, a share button and the referral earnings history. A Success from the home view
 * model's uiState builds the share grid, binds the user and sets the share button's listener.
 * Binding the user asks the referral view model for the share code, and its events fill in the
 * code, report a newly created code and may fire a requested automatic share. A separate collector
 * on the referral view model's state switches between shimmer, history list and message views. The
 * boundUser, shouldGenerateCode and codeCollector fields carry state between repeated binds and
 * the retry dialog.
 */
package com.calralia.referral.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import dispatch.CardsDispatcher
import com.calralia.customcontent.domain.CustomContent
import com.calralia.customcontent.presentation.WebContentActivity
import com.calralia.modal.CalraliaDialog
import com.calralia.app.databinding.ActivityReferrerBinding
import com.calralia.referral.presentation.model.ReferralEarningResult
import com.calralia.referral.presentation.model.SocialShare
import com.calralia.referral.presentation.model.TYPE_APP
import com.calralia.referral.presentation.model.TYPE_EMAIL
import com.calralia.referral.presentation.model.TYPE_SMS
import com.calralia.sdk.model.User
import app.util.LanguageCodeHelper
import app.util.collectWhenResumed
import app.util.collectWhenStarted
import referral2.ReferralState
import dagger.hilt.android.AndroidEntryPoint
import com.calvania.calralia.R
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import result.ApiError
import app.extensions.applyExitTransition
import app.extensions.applyReturnTransition
import app.extensions.showErrorAlert
import app.extensions.showSuccessAlert
import app.functional.ErrorWrapper
import app.home.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import app.localization.*
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import packages.PackageUtils
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import referral.ui.ReferralViewModel
import referral.ui.RewardAdapter
import referral.ui.ShareAdapter
import com.calralia.mobilytics.event.navigation.ScreenName
import storage.AuthStorage
import preferences.PreferenceStorage
import app.referral3.ReferralContent.Data as ReferralContentData
import analytics.Mobilytics
import app.callback.applyClickableLinks
import app.callback.setGone
import app.callback.setVisible

/**
 * Hilt fills the injected fields during super.onCreate, so they can be read only after that call,
 * as onCreate does with authStorage.
 */
@AndroidEntryPoint
class ReferrerActivity : HiltReferrerActivity() {
    @Inject
    lateinit var languageCodeHelper: LanguageCodeHelper

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var dataStore: PreferenceStorage

    @Inject
    lateinit var authStorage: AuthStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    private lateinit var binding: ActivityReferrerBinding

    /**
     * Assigned on every bindUserInfo call and read back by the retry button, which rebinds the
     * same user.
     */
    private lateinit var boundUser: User

    /**
     * A field rather than a local, so the code collector reads the value set by the latest
     * bindUserInfo call, not the first one.
     */
    private var shouldGenerateCode = false

    /**
     * Holds the single collector for share-code events, and guards against starting a second one
     * on repeated binds.
     */
    private var codeCollector: Job? = null
    /**
     * Supplies the user through uiState; despite the name, the referral data below comes from the
     * other model.
     */
    private val referralViewModel: HomeViewModel by viewModels()
    /**
     * Supplies the earnings state, the share-code events and the code-generated and code-used
     * callbacks.
     */
    private val rewardViewModel: ReferralViewModel by viewModels()

    /**
     * The return transition is applied after the activity starts finishing, matching
     * onBackClicked.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        applyReturnTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling finish inside onCreate sends the activity straight to onDestroy without onStart
        // or onResume, so no view binding, collector or refresh is set up for a logged-out user.
        if (!authStorage.isLoggedIn) {
            finish()
            applyReturnTransition()
            return
        }
        binding = ActivityReferrerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts in the loading layout; the earnings collector replaces it once a Success or Error
        // arrives.
        binding.shimmerContainer.setVisible()
        binding.stepTwoText.setGone()
        binding.sectionDivider.setVisible()
        binding.historyList.setGone()
        // setupClickListeners also starts the uiState collector, so share data is observed from
        // here on.
        setupLocalizedTexts()
        setupClickListeners()
        observeReferralEarnings()
        // Both buttons get the same minimum width of half the usable screen width; see
        // computeButtonWidth.
        binding.secondaryButton.minWidth = computeButtonWidth()
        binding.actionButton.minWidth = computeButtonWidth()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Any Success that the refresh emits reruns the Success branch in
        // observeShareData, which rebuilds the share grid and binds the user again.
        referralViewModel.refresh(true)
        mobilytics.trackScreen(ScreenName.REFER_AND_EARN)
    }

    private fun observeReferralEarnings() {
        collectWhenStarted {
            // collect handles every state in order, so the last state emitted decides which views
            // are shown.
            rewardViewModel.state.collect { result ->
                when (result) {
                    is ReferralEarningResult.Success -> {
                        binding.historyList.adapter = RewardAdapter(
                            airMoneys = result.data,
                            language = languageCodeHelper.identifier,
                            3332
                        )
                        binding.shimmerContainer.setGone()
                        binding.stepTwoText.setGone()
                        binding.sectionDivider.setVisible()
                        binding.historyList.setVisible()

                        // With four or more entries the load-more button is shown, for example 4
                        // entries show it and 3 hide it.
                        val more = result.data.size > 3
                        binding.actionButton.isVisible = more
                        // An empty result overrides the list layout set just above and shows the
                        // subtitle text in place of the list.
                        if (result.data.isEmpty()) {
                            binding.actionButton.isVisible = false
                            binding.shimmerContainer.setGone()
                            binding.stepTwoText.setVisible()
                            binding.sectionDivider.setGone()
                            binding.historyList.setGone()
                            binding.stepTwoText.text = LocaleHolder.referralEarningsSubtitle()
                        }
                    }

                    is ReferralEarningResult.Error -> {
                        // On failure the history area shows the failed-to-load text and the
                        // message is also raised as an alert.
                        binding.actionButton.isVisible = false
                        binding.shimmerContainer.setGone()
                        binding.stepTwoText.setVisible()
                        binding.historyList.setGone()
                        binding.sectionDivider.setGone()
                        binding.stepTwoText.text = LocaleHolder.getReferralEarningsFailedToLoad()
                        showErrorAlert(result.message)
                    }

                    ReferralEarningResult.Loading -> {
                        // Loading touches only the shimmer and the list; the button, text and
                        // divider keep whatever the last state left.
                        binding.shimmerContainer.setVisible()
                        binding.historyList.setGone()
                    }
                }
            }
        }

        // Earnings are requested after the collector is set up. A retry calls loadEarnings again.
        rewardViewModel.loadEarnings()
    }

    private fun bindUserInfo(user: User) {
        // Balanced by hideLoading in both the Error and Content branches below. Idle leaves the
        // indicator showing.
        showLoading()
        // This is decided from the user given to this call, before any fetch. Only a user who had
        // no code at bind time reports the fetched code back through onCodeGenerated.
        shouldGenerateCode = user.referral.code.isEmpty()
        // Assigned before the collector is created, so the retry completion never reads an unset
        // boundUser.
        boundUser = user

        // Only the first call starts the collector; later calls reuse it. The retry button calls
        // this method again and reloads the earnings, so a retry repeats both requests.
        if (codeCollector == null) codeCollector = collectWhenResumed {
            // collectLatest cancels handling of an older event still running when a newer one
            // arrives.
            rewardViewModel.events.collectLatest { state ->
                when (state) {
                    is FetchState.Error -> {
                        // The dialog cannot be dismissed by a background tap. Cancel closes the
                        // screen, and Try Again rebinds the last user and reloads the earnings.
                        CalraliaDialog
                            .newInstance(
                                calraliaDialogModel = DialogModel(
                                    style = DialogType.doubleAction,
                                    title = LocaleHolder.getReferralEnrollFailTitle(),
                                    canDismissableOnBackgroundTouch = false,
                                    leftButton = DialogButton(
                                        style = ButtonStyle.SECONDARY,
                                        title = LocaleHolder.cancelButton,
                                        completion = {
                                            finish()
                                            applyReturnTransition()
                                        }
                                    ),
                                    rightButton = DialogButton(
                                        style = ButtonStyle.PRIMARY,
                                        title = LocaleHolder.tryAgainButton,
                                        completion = {
                                            bindUserInfo(boundUser)
                                            rewardViewModel.loadEarnings()
                                        }
                                    )
                                )
                            )
                            .show(supportFragmentManager, null)
                        hideLoading()
                    }

                    is FetchState.Content -> {
                        // The fetched code is shown here; onCopyCodeClicked copies whatever this
                        // view holds.
                        binding.codeValue.text = state.value.code
                        if (shouldGenerateCode) {
                            rewardViewModel.onCodeGenerated(state.value.code)
                        }
                        // Records the screen view with the fetched code each time Content arrives.
                        eventManager.setUserProperty(
                            event = AnalyticsEvent(
                                EventName.referral_screen_viewed,
                                mapOf(
                                    "code" to state.value.code
                                )
                            )
                        )
                        // The automatic share works by clicking primaryButton. It depends on the
                        // listener set in observeShareData after bindUserInfo returns. Without
                        // that listener the click does nothing.
                        invokeShareIfRequested()
                        hideLoading()
                    }

                    // Idle and null leave the screen unchanged, including the loading indicator.
                    FetchState.Idle, null -> Unit
                }
            }
        }

        // Issued after the collector exists, so a result emitted by this request has a collector
        // to receive it.
        rewardViewModel.requestShareCode()
    }

    private fun observeShareData() {
        collectWhenResumed {
            // Only Success is acted on; any other state leaves the previous binding in place.
            referralViewModel.uiState.collectLatest { state ->
                when (state) {
                    is HomeViewModel.UiState.Success -> {
                        val referralState = ReferralState
                        val contentData = referralState.strategy
                        bindSocialShareList(
                            bannerInfo = contentData, user = state.user
                        )
                        // Runs before the listener is set, so the primary button keeps its
                        // previous listener, if any, until this returns.
                        bindUserInfo(state.user)
                        // Each Success replaces the listener, so a click shares the code and link
                        // of the latest user.
                        binding.primaryButton.setOnClickListener {
                            shareReferralCode(state, referralState, it)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Everything runs under a CallGuard that is completed on each exit path. A ResourceException
     * is handed to ErrorMapper, and any other throwable is wrapped and thrown again.
     */
    private fun shareReferralCode(
        state: HomeViewModel.UiState, referralState: ReferralState, it: View
    ) {
        val guard = CallGuard(false)
        try {
            with(ConfiguredRaiser(guard, CardsDispatcher)) {
                // The cast holds because the only caller passes the state from the Success branch.
                val referralCode = (state as HomeViewModel.UiState.Success).user.referral.code
                val referralLink = state.user.referral.link
                val code = referralCode.nonNullOrRaise()
                val link = referralLink.nonNullOrRaise()
                val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                    // Builds the message from the same strategy whose text the share grid uses,
                    // with the checked code and link.
                    val content = referralState.strategy.socialShare(code, link)
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, content)
                }
                startActivity(Intent.createChooser(sendIntent, LocaleHolder.shareUsingLabel))
                // Reported once the chooser is started, whether or not the user then picks a
                // target.
                rewardViewModel.onCodeUsed(code)
            }
            guard.complete()
        } catch (e: ResourceException) {
            // A missing code or link ends the share silently
            guard.complete()
            ErrorMapper.map(e, guard)
        } catch (e: Throwable) {
            guard.complete()
            throw ErrorWrapper.wrap(e)
        }
    }

    private fun invokeShareIfRequested() {
        // The extra is removed before the click, so later Content events from a refresh or retry
        // do not share again.
        if (intent.getBooleanExtra("share", false)) {
            intent.removeExtra("share")
            binding.primaryButton.performClick()
        }
    }

    /**
     * Converts to dp, takes off 32 dp and halves the rest. For example, 1080 px at density 3.0
     * gives 360 dp, then (360 - 32) / 2 = 164 dp, which is 492 px after truncation.
     */
    private fun computeButtonWidth(): Int {
        val displayMetrics = resources.displayMetrics
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        val padding = 32
        val width = (screenWidthDp - padding) / 2
        val widthPx = (width * displayMetrics.density).toInt()
        return widthPx
    }

    /**
     * Public wrappers around the loading indicator, also used by bindUserInfo and the code
     * collector.
     */
    fun showLoading() {
        binding.loadingIndicator.showLoading()
    }

    fun hideLoading() {
        binding.loadingIndicator.hideLoading()
    }

    private fun setupLocalizedTexts() {
        // Runs once from onCreate and sets every static label from LocaleHolder. The subtitle and
        // step one come from ReferralState.strategy.
        binding.apply {
            titleText.text = LocaleHolder.referralNavigationTitle()
            descriptionText.text = LocaleHolder.referralHeaderTitle()
            secondaryButton.text = LocaleHolder.referralLearnMoreLabel()
            stepThreeText.text = LocaleHolder.referralShareEmailLabel()
            statusText.text = LocaleHolder.getReferralCopyTitle()
            primaryButton.text = LocaleHolder.referralShareButtonTitle()
            footnoteText.text = LocaleHolder.shareWithSeparator
            codeLabel.text = LocaleHolder.referralEarningsTitle()
            stepTwoText.text = LocaleHolder.referralEarningsSubtitle()
            actionButton.text = LocaleHolder.referralEarningsLoadMoreLabel()
            subtitleText.text = ReferralState.strategy.header
            // Step one's text includes the terms label, and the clickable-link call below runs
            // only after this text is assigned.
            stepOneText.text = ReferralState.strategy.share(
                LocaleHolder.termsAndConditionsLabel()
            )
            val typeface: Typeface? = ResourcesCompat.getFont(this@ReferrerActivity, R.font.app_font)
            // Pairs the terms label with onReferralTermsClicked and styles it with colorExtra3 and
            // the app font, which may be null if it cannot be loaded.
            stepOneText.applyClickableLinks(
                arrayOf(Triple(
                    LocaleHolder.termsAndConditionsLabel(),
                    View.OnClickListener { onReferralTermsClicked(it) },
                    LocaleHolder.termsAndConditionsLabel()
                )),
                context = this@ReferrerActivity,
                baseColorRes = R.color.colorExtra3,
                typeface = typeface
            )
        }
    }

    private fun onReferralTermsClicked(view: View) {
        // Opens the referral terms in the web content screen, then applies the exit transition and
        // records the tap.
        startActivity(WebContentActivity.newIntent(this, CustomContent.ReferralTermsConditions))
        applyExitTransition()
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.referral_terms_conditions_tapped)
        )
    }

    private fun setupClickListeners() {
        // The uiState collector is started here because it is what sets the primary button's click
        // listener.
        observeShareData()
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.secondaryButton.setOnClickListener(::onLearnMoreClicked)
        binding.actionButton.setOnClickListener(::onFullHistoryClicked)
        binding.referralCard.setOnClickListener(::onCopyCodeClicked)
    }

    private fun onBackClicked(v: View) {
        finish()
        applyReturnTransition()
    }

    private fun onLearnMoreClicked(v: View) {
        eventManager.setUserProperty(
            event = AnalyticsEvent(EventName.referral_learn_more_tapped)
        )
        startActivity(ReferrerTutorialActivity.newIntent(this))
        applyExitTransition()
    }

    private fun onFullHistoryClicked(v: View) {
        // Passes the earnings the view model holds at click time; later updates do not reach the
        // opened screen through this call.
        startActivity(
            RewardActivity.newIntent(this, rewardViewModel.getEarningsSnapshot())
        )
        applyExitTransition()
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.referral_show_full_history_tapped)
        )
    }

    private fun onCopyCodeClicked(v: View) {
        // Copies the code currently displayed, which is empty text until the first Content event.
        val code = binding.codeValue.text
        // A null service throws IllegalStateException with the given message.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) ?: error("Unable to get ClipboardService")
        (clipboard as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("Referral Code", code)
        )
        showSuccessAlert(LocaleHolder.referralCodeCopiedMessage)
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.copy_referral_code_tapped)
        )
    }

    private fun bindSocialShareList(
        bannerInfo: ReferralContentData, user: User
    ) {
        // Six entries: four tied to a package name and two with an explicit TYPE_EMAIL or TYPE_SMS
        // type.
        val shareList = mutableListOf(
            SocialShare(
                packageName = "com.whatsapp", logo = ResourcesCompat.getDrawable(
                    this.resources, R.drawable.ic_whatapps, null
                ), bgColor = ContextCompat.getColor(this, R.color.color19),
                bgDrawable = 0,
                name = LocaleHolder.getShareWhatsAppLabel()
            ), SocialShare(
                packageName = "com.facebook.orca",
                bgDrawable = R.drawable.ic_facebook_message,
                bgColor = ContextCompat.getColor(this, R.color.colorExtra16),
                name = LocaleHolder.messengerShareLabel
            ), SocialShare(
                packageName = "com.twitter.android",
                logo = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_twitter, null),
                bgColor = ResourcesCompat.getColor(this.getResources(), R.color.color5, null),
                bgDrawable = 0,
                name = LocaleHolder.getShareTwitterLabel()
            ), SocialShare(
                packageName = "org.telegram.messenger",
                logo = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_telegram, null),
                bgColor = ContextCompat.getColor(this, R.color.colorShareIcon),
                bgDrawable = 0,
                name = LocaleHolder.telegramShareLabel
            ), SocialShare(
                type = TYPE_EMAIL,
                logo = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_sms_galaxy, null),
                bgColor = ContextCompat.getColor(this, R.color.colorShareIcon),
                bgDrawable = 0,
                name = LocaleHolder.smsShareLabel
            ), SocialShare(
                type = TYPE_SMS,
                logo = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_sms_huawei, null),
                bgColor = this.resources.getColor(R.color.colorShareIcon),
                bgDrawable = 0,
                name = LocaleHolder.shareTextMessageLabel()
            )
        )
        // Entries of type TYPE_APP are kept only when their package is installed
        val filteredShareList = shareList.filter {
            // An entry stays unless its type is TYPE_APP and PackageUtils does not report its
            // package as installed.
            it.type != TYPE_APP || PackageUtils.isInstalled(it.packageName, this)
        }
        // The list's contents are replaced in place with the filtered entries before it is handed
        // to the adapter.
        shareList.clear()
        shareList.addAll(filteredShareList)

        val referralLink = user.referral.link
        val referralCode = user.referral.code
        // Without a link, no layout manager or adapter is set, so the grid keeps whatever it
        // showed before.
        if (referralLink != null) {
            val shareText = bannerInfo.socialShare(referralCode, referralLink)
            // A three-column grid; six kept entries fill two rows.
            binding.rewardsList.layoutManager = GridLayoutManager(this, 3)

            // The adapter receives the prebuilt share text and title and the event tracker.
            binding.rewardsList.adapter = ShareAdapter(
                socialShare = shareList,
                body = shareText, title = LocaleHolder.shareUsingLabel, eventManager = eventManager
            )
        }
    }
}
