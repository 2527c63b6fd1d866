/*
 * Shows the order-completed screen by reading the order from OrderCompletedViewModel and the
 * signed-in user from HomeViewModel, and composes nothing until a user is available. The content
 * is a LazyColumn with four items: a top spacer, an order details card (receipt email, order code,
 * payment rows and an optional Zenvedex banner), a plan card, and a trailing spacer sized to the
 * bottom bar. Each payment row is sent by its row type to a discount, price or payment method
 * renderer, and payment methods choose an icon and label by gateway type. One HazeState joins the
 * list (blur source) to the bottom bar (blur effect), so the bar blurs content that scrolls
 * beneath it. Arrow's option blocks skip any part whose data is still null.
 */
package orders.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import arrow.core.raise.option
import arrow.core.toOption
import app.card.getCardBrandResId
import app.card2.toCardUiModel
import app.usage.highlightPrice
import blur.BlurStyles
import app.checkout4.cartNavigation
import app.checkout4.CheckoutState
import com.calralia.common.io.model.OrderUIModel
import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.navigation.NavHome
import com.calralia.sdk.model.Zenvedex
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.User
import com.calralia.trek.components.topbar.TrekTopNavigationBar
import com.calralia.trek.type.localTypography
import trek.components.TrekPackageCardBannerType
import trek.components.TrekSectionCard
import trek.components.TrekPackageCardBanner
import trek.components.TrekText
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import app.home.HomeViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import com.calralia.orders.presentation.ordercompleted.OrderCompletedViewModel
import paymenticons.PaymentDrawables
import app.checkout.components.PlanComponent
import app.resources.DrawableIds
import theme.spacing.LocalSpacing
import testing.testId
import app.theme.colors.LocalAppColors
import app.localization.Babel2
import app.localization.getGoToMyEsimButton

/**
 * While homeViewModel is in Loading or any other non-Success state, no Scaffold is drawn at all.
 * Back pops one destination. The call to action navigates to NavHome.mySims and pops the back
 * stack up to and including NavHome.
 */
@Composable
fun orderCompletedScreen(
    orderId: Int,
    modifier: Modifier = Modifier,
    viewModel: OrderCompletedViewModel = hiltViewModel(),
    homeViewModel: HomeViewModel = hiltViewModel(),
) {
    val navigator = LocalAppNavigator.currentOrThrow
    val planInfo by viewModel.orderFlow.collectAsState()
    // Loading is given as the initial value, so the first frames count as Loading until the flow
    // emits.
    val uiState by homeViewModel.uiState.collectAsState(HomeViewModel.UiState.Loading)

    // Because remember is keyed on uiState, the derived state is rebuilt on each new state. The
    // safe cast gives null for anything but Success, so Loading leads to a null user and an empty
    // screen.
    val user by remember(uiState) {
        derivedStateOf { (uiState as? HomeViewModel.UiState.Success)?.user }
    }

    // Keyed on the view model, so the refresh runs once per view model instance, not on every
    // recomposition or orderId change.
    LaunchedEffect(viewModel) {
        // The view model takes the order id (the same as orderId) from its navigation arguments.
        viewModel.refreshOrder()
    }

    // The same instance is passed to hazeSource on the content and to hazeEffect on the bottom
    // bar. Remembering it keeps that link across recompositions.
    val hazeState = remember { HazeState() }
    val hazeStyle = BlurStyles.containerStyle(LocalAppColors.current.blurBackground)

    user?.let {
        Scaffold(
            modifier = modifier,
            topBar = {
                TrekTopNavigationBar(
                    title = "Order completed",
                    modifier = Modifier.testId("order-details_order-completed"),
                    showBack = true,
                    onBackClick = { navigator.navigateUp() },
                )
            },
            bottomBar = {
                cartNavigation(state = CheckoutState.CallToAction(
                    label = Babel2.INSTANCE.getGoToMyEsimButton(),
                    onClick = { navigator.navigate(NavHome.mySims) { popUpTo<NavHome> { inclusive = true } } },
                ),
                modifier = Modifier.hazeEffect(hazeState, hazeStyle),
                hazeState = hazeState,
            )
            },
        ) { paddings ->
            val bottomPadding = paddings.calculateBottomPadding() + LocalSpacing.current.componentM
            // The bottom inset is not applied as padding. It goes into a trailing spacer inside
            // the list, so content can scroll under the blurred bar. For example, an 80.dp inset
            // plus a componentM of 16.dp gives a 96.dp spacer.
            orderCompletedContent(
                modifier = Modifier
                    .hazeSource(hazeState, zIndex = 0f)
                    .padding(
                        start = paddings.calculateStartPadding(LocalLayoutDirection.current),
                        end = paddings.calculateEndPadding(LocalLayoutDirection.current),
                        top = paddings.calculateTopPadding(),
                    ).testId("order-details_content"),
                state = planInfo,
                user = it,
                bottomPadding = bottomPadding,
            )
        }
    }
}

/**
 * Wraps the items in a LazyColumn. The modifier from the caller brings the side and top insets and
 * the haze source.
 */
@Composable
private fun orderCompletedContent(
    state: OrderUIModel?,
    user: User,
    bottomPadding: Dp,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        orderCompletedItems(state, user, bottomPadding)
    }
}

/**
 * The order of the items is fixed: spacer, order details, plan card, bottom spacer. The plan item
 * is always added, so its card is drawn even while state is null.
 */
private fun LazyListScope.orderCompletedItems(state: OrderUIModel?, user: User, bottomPadding: Dp) {
    item {
        // A Spacer with padding on all sides measures twice that padding in height. This gap is 2
        // × componentM tall.
        Spacer(modifier = Modifier.padding(LocalSpacing.current.componentM))
    }

    item {
        Column {
            // Shows nothing while the order or its code is missing.
            option {
                val order = state.toOption().bind()
                // The list is copied into an ImmutableList, which Compose can treat as a stable
                // argument.
                orderDetailInfo(user.email, order.code.toOption().bind(), order.paymentDetailList.toImmutableList(), order.zenvedex)
            }
        }
    }

    // The spacer and the plan card share one lazy item, so they always scroll and recycle
    // together.
    item {
        Spacer(modifier = Modifier.padding(LocalSpacing.current.componentM))
        showPlanInfo(state)
    }

    item {
        // The spacer is the last item, so the final card can scroll clear of the bottom bar.
        Spacer(modifier = Modifier.height(bottomPadding))
    }
}

/**
 * Receipt email, order code and payment rows are stacked in one card. Each gap made with padding
 * is twice the named spacing.
 */
@Composable
private fun LazyItemScope.orderDetailInfo(email: String, orderCode: String, paymentDetailRows: ImmutableList<PaymentDetailModel>, zenvedex: Zenvedex?) {
    TrekSectionCard(
        backgroundColor = LocalAppColors.current.sectionBackground,
    ) {
        Column(
            modifier = Modifier.padding(all = LocalSpacing.current.componentM),
            horizontalAlignment = Alignment.Start,
        ) {
            TrekText(
                text = "We’ve sent a confirmation receipt to:",
                style = localTypography.current.caption,
                modifier = Modifier.testId("order-details-info_text"),
            )

            TrekText(
                text = email,
                style = localTypography.current.body,
                modifier = Modifier.testId("order-details-info_email"),
            )

            Spacer(modifier = Modifier.padding(LocalSpacing.current.componentS))

            TrekText(
                text = "Order ID",
                style = localTypography.current.label,
                modifier = Modifier.testId("order-details-info_order-id"),
            )

            Spacer(modifier = Modifier.padding(LocalSpacing.current.componentXS))

            // The stored code gets a "#" prefix for display. A code of "AB12" reads "#AB12".
            TrekText(
                text = "#$orderCode",
                style = localTypography.current.body,
            )

            Spacer(modifier = Modifier.padding(LocalSpacing.current.componentXS))

            HorizontalDivider()

            // Each row is framed by an XS spacer above and below. Dividers go only between rows:
            // with three rows, indices 0 and 1 get one and index 2 does not.
            paymentDetailRows.forEachIndexed { index, item ->
                Spacer(modifier = Modifier.padding(LocalSpacing.current.componentXS))
                item.printPaymentDetail()
                Spacer(modifier = Modifier.padding(LocalSpacing.current.componentXS))

                if (index < paymentDetailRows.size - 1) {
                    HorizontalDivider()
                }
            }

            // The Zenvedex banner appears only when this order earned Zenvedex, and it always
            // comes after a divider.
            if (zenvedex != null) {
                HorizontalDivider()
                Spacer(modifier = Modifier.padding(LocalSpacing.current.componentXS))

                TrekPackageCardBanner(
                    state = TrekPackageCardBannerType.Warning,
                    message = "You’ve earned Zenvedex from this purchase:",
                    bannerIcon = ImageVector.vectorResource(DrawableIds.zenvedex),
                    subtitle = zenvedex.amount.highlightPrice(),
                )
            }
        }
    }
}

/**
 * The when is this function's expression body, so it must cover every PaymentDetailRowType value
 * and null. Any new enum value will fail to compile here until it is mapped. A null row type draws
 * nothing.
 */
@Composable
private fun PaymentDetailModel.printPaymentDetail() = when (this.paymentDetailRowType) {
    PaymentDetailRowType.DISCOUNT_CODE, PaymentDetailRowType.PROMOTION -> {
        renderDiscount(this)
    }

    PaymentDetailRowType.FINAL_PRICE, PaymentDetailRowType.TOTAL_PRICE, PaymentDetailRowType.REFERRAL_CODE, PaymentDetailRowType.USED_ZENVEDEX -> {
        renderPrice(this)
    }

    PaymentDetailRowType.PAYMENT_METHOD -> {
        paymentMethod()
    }

    null -> {}
}

/**
 * The "Payment method" header is always drawn, even when the gateway type below produces no row.
 */
@Composable
private fun PaymentDetailModel.paymentMethod(modifier: Modifier = Modifier) {
    option {
        Column(
            modifier = modifier,
        ) {
            TrekText(
                text = "Payment method",
                style = localTypography.current.label,
                modifier = Modifier.testId("order-details-payment-method_text"),
            )

            Spacer(modifier = Modifier.padding(LocalSpacing.current.componentXS))
            // The label refers to the PaymentDetailModel receiver rather than the option block's
            // own receiver. A null gatewayModel gives a null type and falls into the empty branch.
            when (this@paymentMethod.gatewayModel?.gatewayType) {
                // The AIR_MONEY gateway is shown with the Zenvedex icon and the label "Zenvedex".
                GatewayType.AIR_MONEY -> {
                    payment(ImageVector.vectorResource(DrawableIds.zenvedex), "Zenvedex")
                }

                GatewayType.ALI_PAY -> {
                    payment(ImageVector.vectorResource(PaymentDrawables.aliPay), "AliPay")
                }

                GatewayType.BILL_TO_ORGANIZATION -> {
                    payment(ImageVector.vectorResource(PaymentDrawables.billToOrganization), "Bill to organization")
                }

                GatewayType.GOOGLE_PAY -> {
                    payment(ImageVector.vectorResource(PaymentDrawables.googlePay), "Google Pay")
                }

                GatewayType.PAYPAL -> {
                    payment(ImageVector.vectorResource(PaymentDrawables.paypal), "PayPal")
                }

                // Stripe payments show the card's brand and title instead of a fixed gateway icon.
                GatewayType.STRIPE -> cardInfoPaymentMethod()
                // These cases draw no row, so only the header and its spacer stay visible.
                GatewayType.APPLE_PAY, GatewayType.FREEMIUM, GatewayType.UNKNOWN, null -> {}
            }
        }
    }
}

/**
 * Turns the card model into a UI model. Its schema chooses the brand drawable and its title
 * supplies the text.
 */
@Composable
private fun PaymentDetailModel.cardInfoPaymentMethod(modifier: Modifier = Modifier) {
    // Shows nothing when the payment has no card.
    option {
        val cardInfo = cardModel.toOption().bind().toCardUiModel()

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified turns off Material tinting, so the brand logo keeps its own
            // colours.
            Icon(
                painter = painterResource(cardInfo.schema.getCardBrandResId()),
                contentDescription = null,
                tint = Color.Unspecified,
            )

            Spacer(modifier = Modifier.padding(LocalSpacing.current.componentXS))

            TrekText(cardInfo.title, style = localTypography.current.body, modifier = Modifier.testId("order-details-payment-method_text"))
        }
    }
}

/**
 * One row with a gateway icon and its name. The icon has a null contentDescription because the
 * title text already names the method.
 */
@Composable
private fun payment(icon: ImageVector, title: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.testId("order-details-payment-method_icon")
        )

        Spacer(modifier = Modifier.padding(LocalSpacing.current.componentXS))

        TrekText(title, style = localTypography.current.body, modifier = Modifier.testId("order-details-payment-method_title"))
    }
}

/**
 * The package comes from the same OrderUIModel as the details card, so both cards fill in once the
 * order arrives.
 */
@Composable
private fun LazyItemScope.showPlanInfo(state: OrderUIModel?) {
    // No colour is passed, so this card keeps TrekSectionCard's default, unlike the order details
    // card.
    TrekSectionCard {
        Column(
            modifier = Modifier.padding(all = LocalSpacing.current.componentM),
        ) {
            // Shows nothing while the order or its package is missing.
            option {
                val planInfo = state.toOption().bind()
                PlanComponent(planInfo.pkg.toOption().bind())
            }
        }
    }
}
