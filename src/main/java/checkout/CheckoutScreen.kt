// The checkout screen (route NavCheckout), called by soltaria.soltaRiaGraph: the package's checkout (CheckoutViewModel2), the gateways to pay with (PromotionViewModel), the balance/code sheet's result (CouponViewModel) and the payment (CheckoutViewModel).
package checkout

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.checkout2.CheckoutNavigationInfo
import app.checkout2.rememberPaymentLaunchers
import app.checkout4.CheckoutState
import app.checkout4.cartNavigation
import app.fetch.flow.FetchState
import app.navigation.LocalAppNavigator
import app.promotion.intent.PromotionIntent
import checkout2.CheckoutEffect
import checkout2.CheckoutViewModel
import checkout2.CheckoutViewModel2
import checkout2.CouponViewModel
import checkout2.PaymentEffect
import checkout2.PromotionViewModel
import com.calralia.checkout.v2.nav.NavZenvedexCode
import com.calralia.sdk.model.Checkout
import com.calralia.trek.components.TrekToast
import errors.errorMessage
import intents.CheckoutIntent
import payment.PaymentMethod
import theme.spacing.LocalSpacing
import zenvedex.component.PlanComponent
import zenvedex.component.SocialPaymentButtons
import zenvedex.component.ZenveDexComponent

@Composable
fun CheckoutScreen(
    checkoutNavigationInfo: CheckoutNavigationInfo,
    cardPaymentMethod: PaymentMethod,
    modifier: Modifier = Modifier,
) {
    val checkoutViewModel: CheckoutViewModel2 = hiltViewModel()
    val paymentViewModel: CheckoutViewModel = hiltViewModel()
    val couponViewModel: CouponViewModel = hiltViewModel()
    val promotionViewModel: PromotionViewModel = hiltViewModel()
    val navigator = LocalAppNavigator.current

    val created by checkoutViewModel.stateFlow.collectAsState()
    val gateways by promotionViewModel.stateFlow.collectAsState()
    val promotion by couponViewModel.stateFlow.collectAsState()
    val payment by paymentViewModel.stateFlow.collectAsState()
    // A card chosen on the new-card screen comes in preselected; otherwise nothing is chosen yet.
    var selected by remember(cardPaymentMethod) { mutableStateOf(cardPaymentMethod) }
    var failure by remember { mutableStateOf<String?>(null) }

    // The checkout as the last promotion call that went through left it, else as it was created;
    // a refused promotion (e.g. a code that is not valid) leaves it and shows the server's message.
    var promoted by remember { mutableStateOf<FetchState<Checkout>?>(null) }
    LaunchedEffect(promotion.data) {
        when (val data = promotion.data) {
            is FetchState.Content -> promoted = data
            is FetchState.Error -> failure = errorMessage(data.error)
            FetchState.Idle -> Unit
        }
    }
    val ui = created.copy(
        checkoutData = promoted ?: created.checkoutData,
        isFreemium = checkoutNavigationInfo.isFreemium,
    )
    val checkout = (ui.checkoutData as? FetchState.Content)?.value
    val currentCheckout by rememberUpdatedState(checkout)

    LaunchedEffect(checkoutNavigationInfo) {
        checkoutViewModel.dispatchIntent(
            CheckoutIntent.SubmitCheckoutIntent(checkoutNavigationInfo.packageId, checkoutNavigationInfo.simId)
        )
        promotionViewModel.handleIntent(PromotionIntent.LoadCheckout)
    }

    // With nothing chosen, the checkout's own gateway is preselected once both have loaded.
    LaunchedEffect(ui.checkoutData, gateways) {
        if (selected == PaymentMethod.Unsupported) selected = ui.resolve(gateways)
    }

    // The balance/code sheet hands its result back through this entry's saved state while it is on
    // top; the keys are removed once read (which drops their flows too), so the values are read
    // afresh each time this entry is back on top (resumed). The entry is this screen's own, as NavHost
    // provides it: the controller's current entry is the sheet's once the sheet is on top.
    val navController = navigator?.appNavHostController
    val entry = LocalLifecycleOwner.current as? NavBackStackEntry
    LaunchedEffect(entry) {
        if (navController == null) return@LaunchedEffect
        entry?.lifecycle?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PaymentStateObserver()(
                SavedStateClearCollector({ zenvedex, couponCode, selectedPaymentCard ->
                    val id = currentCheckout?.id
                    if (id != null && (zenvedex != null || couponCode != null)) {
                        couponViewModel.onIntent(CheckoutEffect.ApplyZenvedexCode(id, zenvedex, couponCode, selectedPaymentCard))
                    }
                }, navController),
                entry,
            )
        }
    }

    // Card and wallet confirmations go to the payment vendor's launchers, whose results come back
    // to the payment view model; a paid order opens its detail, a failure shows its message.
    val activity = LocalContext.current as? Activity
    var googlePayReady by remember { mutableStateOf(false) }
    val launchers = rememberPaymentLaunchers(
        paymentMethod = selected,
        checkout = ui,
        onConfirmCardPayment = paymentViewModel::handleIntent,
        onGooglePayReady = { googlePayReady = it },
        activity = activity,
    )
    LaunchedEffect(paymentViewModel, launchers) {
        PaymentEventObserverJob(launchers, paymentViewModel.sharedFlow, activity as? BaseActivity, navigator) { event ->
            failure = event.errorMessage
            checkoutViewModel.dispatchIntent(CheckoutIntent.UpdateLocaleIntent(event.errorMessage))
        }()
    }

    val onSelect = { method: PaymentMethod ->
        selected = method
        checkoutViewModel.dispatchIntent(CheckoutIntent.ChangeGatewayIntent(method))
    }

    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(LocalSpacing.current.componentM)
            ) {
                PlanComponent(ui)
                SocialPaymentButtons(
                    gatewaysUI = gateways,
                    paymethod = selected,
                    onPaymentMethodSelected = onSelect,
                )
                ZenveDexComponent(
                    checkoutUI = ui,
                    onZenvedexApplyClick = {
                        if (checkout != null) {
                            navigator?.navigate(
                                NavZenvedexCode(
                                    checkoutId = checkout.id ?: -1,
                                    packagePrice = checkout.price?.formatted.orEmpty(),
                                    selectedPaymentCard = (selected as? PaymentMethod.CardPaymentMethod.ExistingCard)?.brand ?: "none",
                                )
                            )
                        }
                    },
                    // The remove button of an applied balance or code takes the promotion off.
                    onDiscountCodeClick = {
                        checkout?.id?.let { couponViewModel.onIntent(CheckoutEffect.DeletePromotion(it)) }
                    },
                )
            }
            if (checkout != null) {
                cartNavigation(
                    state = CheckoutState.Checkout(
                        subTotal = checkout.price?.formatted.orEmpty(),
                        currency = checkout.price?.currency?.code.orEmpty(),
                        zenvedexUsed = checkout.usedZenvedex?.formatted,
                        formattedTotalPrice = checkout.total?.formatted.orEmpty(),
                        formattedSalePrice = null,
                        formattedDiscountedPrice = checkout.discount?.formatted,
                        discountPercentage = null,
                        isDiscountCapped = checkout.isDiscountCapped,
                        maxDiscount = null,
                        isGooglePayEnabled = googlePayReady,
                        paymentMethod = selected,
                        onBuyNowClick = {
                            if (!payment.isLoading) {
                                failure = null
                                paymentViewModel.handleIntent(PaymentEffect.PreparePayment(checkout, selected))
                            }
                        },
                        // Opening the price summary is reported; closing it is not.
                        onSummeryClick = { opened ->
                            if (opened) checkoutViewModel.dispatchIntent(CheckoutIntent.ResetCheckoutIntent)
                        },
                    ),
                )
            }
        }
        TrekToast(
            title = "Error",
            text = failure.orEmpty(),
            modifier = Modifier.align(Alignment.BottomCenter),
            isCompact = true,
            isVisible = failure != null,
            onDismiss = { failure = null },
        )
    }
}
