/*
 * Renders the referral screen in Compose and turns the view model's output into clipboard copies,
 * share intents and navigation. The screen starts two loads once, then collects three flows: the
 * state flow, one-shot effects, and fetch results. User taps go through a callbacks object and
 * mostly become view-model intents. The single toast slot, `resultPair`, is filled by a copy
 * success or a load error and cleared when the toast hides. Sharing builds an intent for the
 * chosen channel and falls back to a chooser when nothing can handle it.
 */
package app.referral

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.fetch.flow.FetchState
import app.localization.Babel2
import app.localization.getReferralCodeCopiedMessage
import app.localization.getReferralNavigationTitle
import app.localization.getShareUsingLabel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.util.copyToClipboard
import com.calralia.customcontent.domain.CustomContent
import com.calralia.customcontent.presentation.WebContentActivity
import com.calralia.referal.contract.NavZenvedexReferralTransactions
import com.calralia.referal.contract.NavReferralInfo
import com.calralia.sdk.model.Referral
import com.calralia.trek.components.TrekToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import referral.ReferralAction
import referral.ReferralEffect
import referral.ReferralViewModel
import referral.ReferrerModel
import referral2.ReferralState
import theme.spacing.LocalSpacing
import trek.components.ProgressBox
import trek.components.ResultStatus
import trek.components.ToastPosition
import ui.topbar.TrekTopBar

/**
 * Picks which intent `shareReferralCode` builds; GENERIC always opens a chooser, while the other
 * channels first try a direct intent.
 */
enum class ShareChannel {
    GENERIC,
    WHATSAPP,
    EMAIL,
    SMS,
}

/**
 * Wires the view model, navigator and context to the stateless content below, so all side effects
 * stay in this function and its collectors.
 */
@Composable
internal fun ReferAndEarnScreen(
    modifier: Modifier = Modifier,
    viewModel: ReferralViewModel = hiltViewModel(),
) {
    val state = viewModel.stateFlow.collectAsState()
    val navigator = LocalAppNavigator.currentOrThrow
    val context = LocalContext.current
    // Holds the toast message and status, where null means no toast; `remember` keeps it across
    // recompositions while the effect collector, the load collector and the dismiss callback write
    // to it.
    val resultPair = remember { mutableStateOf<Pair<String, ResultStatus>?>(null) }

    // Keyed on Unit, so both load intents are sent once when the screen enters composition, with
    // the history requested before the referral data.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(ReferralAction.LoadZenvedexHistory)
        viewModel.handleIntent(ReferralAction.LoadReferralData)
    }

    HandleEvents(viewModel.sharedFlow, context, navigator) {
        resultPair.value = it
    }
    // The collector gets the `State` holder rather than `state.value`, so it reads the model as it
    // is when each fetch result arrives, not as it was at first composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect(ReferralLoadCollector(viewModel, state, resultPair))
    }

    val referralActions = createReferralActions(viewModel, navigator) { pair ->
        resultPair.value = pair
    }

    // The progress overlay is driven only by `zenvedexModel.isLoading`; no other loading flag is
    // passed here.
    ReferAndEarnScreenContent(
        state = state.value,
        showProgress = state.value.zenvedexModel.isLoading,
        result = resultPair.value,
        callback = referralActions,
        modifier = modifier
    )
}

/**
 * Collects effects in its own LaunchedEffect keyed on Unit, so one collector is built and the
 * context and navigator it captures come from the first composition.
 */
@Composable
private fun HandleEvents(
    effects: SharedFlow<ReferralEffect>,
    context: Context,
    navigator: AppNavigator,
    onResult: (Pair<String, ResultStatus>) -> Unit,
) {
    LaunchedEffect(Unit) {
        effects.collect(ReferralEffectCollector(context, onResult, navigator))
    }
}

/**
 * Back and "show more" navigate directly; every other tap becomes a view-model intent. The toast
 * callback clears the result only when visibility turns false; a true value does nothing.
 */
private fun createReferralActions(
    viewModel: ReferralViewModel,
    navigator: AppNavigator,
    onResult: (Pair<String, ResultStatus>?) -> Unit
): ReferAndEarnCallbacks = ReferAndEarnCallbacks(
    onToastVisibilityChange = { visible -> if (!visible) onResult(null) },
    onBackClicked = { navigator.navigateUp() },
    onLearnMoreClicked = { viewModel.handleIntent(ReferralAction.NavigateToLearnMore) },
    onCopyReferralCode = { code -> viewModel.handleIntent(ReferralAction.CopyReferralCode(code)) },
    onNavigateToTermsAndConditions = { viewModel.handleIntent(ReferralAction.NavigateToTermsAndConditions) },
    onShareNowClicked = { code, link ->
        viewModel.handleIntent(ReferralAction.ShareReferralCode(code, link))
    },
    onShareViaWhatsAppClicked = { code, link ->
        viewModel.handleIntent(ReferralAction.ShareViaWhatsApp(code, link))
    },
    onShareViaEmailClicked = { code, link ->
        viewModel.handleIntent(ReferralAction.ShareViaEmail(code, link))
    },
    onShareViaSmsClicked = { code, link -> viewModel.handleIntent(ReferralAction.ShareViaSms(code, link)) },
    onShowMoreClicked = { navigator.navigate(NavZenvedexReferralTransactions) }
)

/**
 * Handles one-shot effects; copy gives a success toast, the share effects differ only in the
 * channel passed on, and the two navigation effects leave the screen.
 */
private class ReferralEffectCollector(
    private val context: Context,
    private val onResult: (Pair<String, ResultStatus>) -> Unit,
    private val navigator: AppNavigator,
) : FlowCollector<ReferralEffect> {
    override suspend fun emit(value: ReferralEffect) {
        when (value) {
            is ReferralEffect.ShowCodeCopiedMessage -> {
                // The clipboard write happens before the toast is requested, so the success
                // message follows a completed copy.
                context.copyToClipboard("Referral Code", value.code)
                onResult(Babel2.INSTANCE.getReferralCodeCopiedMessage() to ResultStatus.Success)
            }
            is ReferralEffect.ShareReferralCode -> shareReferralCode(context, value.code, value.link, ShareChannel.GENERIC)
            is ReferralEffect.ShareViaWhatsApp -> shareReferralCode(context, value.code, value.link, ShareChannel.WHATSAPP)
            is ReferralEffect.ShareViaEmail -> shareReferralCode(context, value.code, value.link, ShareChannel.EMAIL)
            is ReferralEffect.ShareViaSms -> shareReferralCode(context, value.code, value.link, ShareChannel.SMS)
            // These effects are objects, so they are matched by equality without `is`.
            ReferralEffect.NavigateToLearnMore -> navigator.navigate(NavReferralInfo)
            ReferralEffect.NavigateToTermsAndConditions -> {
                // Terms open in a separate activity built by its own factory, not through the app
                // navigator.
                context.startActivity(
                    WebContentActivity.newIntent(
                        context,
                        CustomContent.ReferralTermsConditions
                    )
                )
            }
        }
    }
}

/**
 * Reacts to referral fetch results: content is pushed into the view model, an error becomes a
 * negative toast, and Idle is ignored.
 */
private class ReferralLoadCollector(
    private val viewModel: ReferralViewModel,
    private val stateHolder: State<ReferrerModel>,
    private val resultState: MutableState<Pair<String, ResultStatus>?>,
) : FlowCollector<FetchState<Referral>> {
    override suspend fun emit(value: FetchState<Referral>) {
        when (value) {
            is FetchState.Content -> {
                // A null link is sent as an empty string, so the model's link is never null after
                // this step.
                viewModel.handleIntent(
                    ReferralAction.UpdateReferralData(
                        code = value.value.code,
                        link = value.value.link ?: ""
                    )
                )
                // Enrolment is requested with the fetched code only when the model read at this
                // moment has an empty code; a non-empty code skips it.
                if (stateHolder.value.referralCode.isEmpty()) {
                    viewModel.enrollReferralProgram(value.value.code)
                }
            }
            is FetchState.Error -> resultState.value = "Failed to load referral data" to ResultStatus.Negative
            is FetchState.Idle -> Unit
        }
    }
}

@Composable
private fun ReferAndEarnScreenContent(
    state: ReferrerModel,
    showProgress: Boolean,
    result: Pair<String, ResultStatus>?,
    callback: ReferAndEarnCallbacks,
    modifier: Modifier = Modifier
) {
    // Remembered so the snackbar host keeps the same state object across recompositions of this
    // content.
    val snackbarHostState = remember { SnackbarHostState() }

    // The progress overlay follows the model's one loading flag, which the code and the history
    // loads both set.
    ProgressBox(
        modifier = modifier.fillMaxSize(),
        isLoading = showProgress,
        alignment = Alignment.Center
    ) {
        // The Scaffold's inner padding is handed down so the body and the toast both sit clear of
        // the top bar.
        Scaffold(
            topBar = { ReferralTopBarContent(callback).renderTopBar() },
            snackbarHost = { ReferralBodyContent(snackbarHostState).renderBody() },
        ) { paddingValues ->
            ReferralPaddedContent(
                state = state,
                callbacks = callback,
                result = result
            ).renderPadded(paddingValues)
        }
    }
}

/**
 * Stacks the scrolling body and the toast in one Box, with the toast drawn second so it overlays
 * the content.
 */
private data class ReferralPaddedContent(
    private val state: ReferrerModel,
    private val callbacks: ReferAndEarnCallbacks,
    private val result: Pair<String, ResultStatus>?,
) {
    @Composable
    fun renderPadded(paddingValues: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize()) {
            RenderContent(
                state = state,
                callbacks = callbacks,
                paddingValues = paddingValues
            )
            // The title is "Success" only for `ResultStatus.Success`; any other status, or no
            // result, gives "Error". With a null result the toast is hidden with empty text and a
            // Negative status.
            TrekToast(
                title = if (result?.second == ResultStatus.Success) "Success" else "Error",
                text = result?.first ?: "",
                modifier = Modifier.padding(paddingValues),
                isVisible = result != null,
                position = ToastPosition.Top,
                status = result?.second ?: ResultStatus.Negative,
                onDismiss = callbacks.onToastVisibilityChange
            )
        }
    }
}

private data class ReferralTopBarContent(
    private val callbacks: ReferAndEarnCallbacks,
) {
    @Composable
    fun renderTopBar() {
        TrekTopBar(
            title = Babel2.INSTANCE.getReferralNavigationTitle(),
            onBackClick = callbacks.onBackClicked
        )
    }
}

private data class ReferralBodyContent(
    private val state: SnackbarHostState,
) {
    @Composable
    fun renderBody() {
        SnackbarHost(hostState = state)
    }
}

@Composable
private fun RenderContent(
    state: ReferrerModel,
    callbacks: ReferAndEarnCallbacks,
    paddingValues: PaddingValues
) {
    // Scaffold padding is applied before `verticalScroll` so the scroll area stays inside the
    // bars, and the horizontal spacing after it so it pads the scrolled content itself.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = LocalSpacing.current.componentM),
        horizontalAlignment = Alignment.Start
    ) {
        // Sections are separated by spacers of two sizes from `LocalSpacing`, with the larger one
        // above the image and above the share options.
        Spacer(modifier = Modifier.height(LocalSpacing.current.layoutM))
        ImagePlaceholder()
        Spacer(modifier = Modifier.height(LocalSpacing.current.layoutS))

        ShareEsimSection(
            onLearnMoreClicked = callbacks.onLearnMoreClicked
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.layoutS))

        // The copy section gets only the code, and the copied value comes back through
        // `onCopyReferralCode`.
        ShareReferralCodeSection(
            referralCode = state.referralCode,
            onCopyReferralCode = callbacks.onCopyReferralCode,
            onNavigateToTermsAndConditions = callbacks.onNavigateToTermsAndConditions
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.layoutM))

        // Each share callback receives the code and link held by the current state, which are
        // empty until the view model has them.
        ShareOptionsSection(
            referralCode = state.referralCode,
            referralLink = state.referralLink,
            onShareViaWhatsAppClicked = callbacks.onShareViaWhatsAppClicked,
            onShareViaEmailClicked = callbacks.onShareViaEmailClicked,
            onShareViaSmsClicked = callbacks.onShareViaSmsClicked,
            onShareNowClicked = callbacks.onShareNowClicked
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.layoutS))

        // The whole model is passed because the history section reads more than the code and link.
        RewardHistorySection(
            model = state,
            onShowMoreClicked = callbacks.onShowMoreClicked
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
    }
}

/**
 * Shared by the four share effects; each channel tries its narrowest intent first and falls back
 * to a chooser.
 */
private fun shareReferralCode(context: Context, code: String, link: String, channel: ShareChannel) {
    // If `ReferralState.config` is null or `socialShare` returns null, `shareText` is null and the
    // intents carry a null text extra.
    val shareText = ReferralState.config?.let { it.socialShare(code, link)?.toString() }
    when (channel) {
        // The generic path always wraps the send intent in a chooser titled with the localized
        // label.
        ShareChannel.GENERIC ->
            context.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    },
                    Babel2.INSTANCE.getShareUsingLabel(),
                )
            )
        ShareChannel.WHATSAPP -> {
            val whatsappIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
                // Pinning the package limits the intent to WhatsApp; if WhatsApp is not installed,
                // `startActivity` throws ActivityNotFoundException.
                setPackage("com.whatsapp")
            }
            try {
                context.startActivity(whatsappIntent)
            } catch (_: ActivityNotFoundException) {
                // Falls back by clearing the package on the same intent, so the chooser shows
                // every plain-text sender with the same text.
                context.startActivity(
                    Intent.createChooser(
                        whatsappIntent.setPackage(null),
                        Babel2.INSTANCE.getShareUsingLabel(),
                    )
                )
            }
        }
        ShareChannel.EMAIL -> {
            // ACTION_SENDTO with a bare `mailto:` URI limits handlers to mail apps; the subject is
            // a fixed English string.
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_SUBJECT, "Check out Wanderlink")
                putExtra(Intent.EXTRA_TEXT, shareText)
            }
            // `resolveActivity` checks for a handler before starting, so no exception path is
            // needed here, unlike the WhatsApp branch.
            if (emailIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(emailIntent)
            } else {
                // The fallback uses ACTION_SEND with the `message/rfc822` type, so the chooser
                // lists apps that accept mail content, with the same subject and text.
                context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).apply {
                            type = "message/rfc822"
                            putExtra(Intent.EXTRA_SUBJECT, "Check out Wanderlink")
                            putExtra(Intent.EXTRA_TEXT, shareText)
                        },
                        Babel2.INSTANCE.getShareUsingLabel(),
                    )
                )
            }
        }
        ShareChannel.SMS -> {
            // `smsto:` with no number opens a messaging app with the recipient left empty, and
            // `sms_body` is the extra messaging apps read for prefilled text.
            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).apply {
                putExtra("sms_body", shareText)
            }
            if (smsIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(smsIntent)
            } else {
                // Without an SMS handler, the text goes through a plain-text chooser.
                context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, shareText)
                        },
                        Babel2.INSTANCE.getShareUsingLabel(),
                    )
                )
            }
        }
    }
}
