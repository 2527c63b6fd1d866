/*
 * Builds the body of the product detail screen in Compose. ProductContent shows a shimmer
 * placeholder while the plan list is empty; otherwise it shows the scrollable plan list with a
 * toast drawn over it. ProductList turns each plan into operator and package sections, adds a
 * support block and a bottom spacer, and routes every gesture into a PlanEvent sent through the
 * single onAction callback, except package taps. PlanNavigation separately picks the checkout
 * button state from the selected plan's stock and verification fields. None of these composables
 * keeps state of its own: data comes in through parameters and events go out through callbacks.
 */
package app.evrerel.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checkout4.CheckoutState as ButtonState
import app.checkout4.cartNavigation as CartNavigation
import com.calralia.sdk.model.VerificationStatus
import com.calralia.trek.components.ZentaLixUI
import com.calralia.trek.components.TrekToast
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import kotlinx.collections.immutable.ImmutableList
import placeholder.PlaceholderDefaults
import app.plan.LocalPlanUI
import app.catalog.FaqItem
import app.catalog.ProductDetailSection as operatorSection
import app.catalog.ProductPackageSection as plansSection
import app.catalog.ProductSupportSection as productSupport
import app.theme.radius.LocalRadius
import app.ui.modifier.shimmer
import theme.spacing.LocalSpacing
import trek.components.ProgressBox as ContentContainer
import trek.components.TrekSectionCard
import trek.components.ToastPosition
import trek.components.ResultStatus

/**
 * The choice between placeholder and list rests only on whether localPlans is empty, so an empty
 * list shows the shimmer indefinitely. The toast is composed only beside the list, so toastState
 * has no visible effect while the list is empty.
 */
@Composable
internal fun ProductContent(
    hazeState: HazeState,
    toastVisible: Boolean,
    toastState: SimDisplayMode,
    innerPadding: PaddingValues,
    localPlans: ImmutableList<LocalPlanUI>,
    onAction: (PlanEvent) -> Unit,
    frequentlyAskedQuestions: ImmutableList<FaqItem>,
    onToastDismissed: (SimDisplayMode) -> Unit = {},
    onPlanClick: (ZentaLixUI) -> Unit,
) {
    // hazeSource at zIndex 0 registers this content as the blur source for hazeState. Only the top
    // inset is applied here; the bottom inset goes into the list as a trailing spacer instead.
    val contentModifier = Modifier
        .hazeSource(state = hazeState, zIndex = 0f)
        .padding(top = innerPadding.calculateTopPadding())
        .fillMaxWidth()

    ContentContainer(contentModifier, toastVisible) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives this box all the remaining column height, which gives the
            // fillMaxSize LazyColumn inside it a bounded size.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                if (localPlans.isEmpty()) {
                    LoadingProductSection()
                } else {
                    ProductList(
                        paddingTop = innerPadding.calculateBottomPadding(),
                        localPlans = localPlans,
                        onAction = onAction,
                        onPlanClick = onPlanClick,
                        frequentlyAskedQuestions = frequentlyAskedQuestions
                    )

                    // The toast comes after the list in the same Box, so it draws on top.
                    // Dismissal always reports SimDisplayMode.Loading, and if that is fed back as
                    // toastState, ProductScreenToast renders nothing.
                    ProductScreenToast(
                        toastState = toastState,
                        onDismissed = { onToastDismissed(SimDisplayMode.Loading) })
                }
            }
        }
    }
}

/**
 * Each plan adds two lazy items, so n plans produce 2n + 2 items: three plans give eight. The
 * items have no keys, so their identity is positional.
 */
@Composable
internal fun ProductList(
    paddingTop: Dp,
    localPlans: ImmutableList<LocalPlanUI>,
    onAction: (PlanEvent) -> Unit,
    onPlanClick: (ZentaLixUI) -> Unit,
    frequentlyAskedQuestions: ImmutableList<FaqItem>,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        localPlans.forEach { plan ->
            item {

                // The plan matching the last one's count gets the larger top spacing
                val padding = if (plan.productDetail.countryCount == localPlans.last().productDetail.countryCount)
                    LocalSpacing.current.componentM
                else
                    LocalSpacing.current.layoutXXS

                Spacer(modifier = Modifier.padding(top = padding))

                operatorSection(
                    plan.productDetail,
                    onOperatorSelection = { operatorId, isExpanded, networkItems ->
                        onAction(
                            PlanEvent.NetworkDetail(
                                operatorId.id,
                                isExpanded,
                                networkItems
                            )
                        )
                    },
                    onPlanDetailsClick = {
                        plan.productDetail.firstPackageId?.let {
                            onAction(PlanEvent.PlanDetail(it.toString()))
                        }
                    }
                )
            }

            item {
                // The packages item always gets componentM above it, whatever spacing the operator
                // item received.
                Spacer(modifier = Modifier.padding(top = LocalSpacing.current.componentM))
                plansSection(
                    plan = plan.productPlan,
                    suggestedPlans = plan.suggestedPackage,
                    onPlanSelect = { operater, esimName ->
                        onAction(
                            PlanEvent.BroadedCoverage(
                                slug = operater,
                                esimName = esimName
                            )
                        )
                    },
                    onPackageSelect = onPlanClick,
                    onPlansDisplayed = { plans, isDataLimited ->
                        onAction(PlanEvent.PackagesShown(plans, isDataLimited))
                    }
                )
            }
        }

        item {
            SupportItem(
                onAction = onAction,
                frequentlyAskedQuestions = frequentlyAskedQuestions
            )
        }

        item {
            Spacer(modifier = Modifier.height(paddingTop))
        }
    }
}

/**
 * Wraps the support section with layoutXXS above and componentM below, maps its three buttons to
 * three distinct PlanEvents and passes the FAQ list through unchanged.
 */
@Composable
internal fun SupportItem(
    onAction: (PlanEvent) -> Unit,
    frequentlyAskedQuestions: ImmutableList<FaqItem>,
) {
    Column {
        Spacer(modifier = Modifier.padding(top = LocalSpacing.current.layoutXXS))
        productSupport(
            onContactClick = {
                onAction(
                    PlanEvent.SupportReachOut
                )
            },
            onChatClick = {
                onAction(
                    PlanEvent.ChatWithWhatsapp
                )
            },
            onHelpCenterClick = {
                onAction(
                    PlanEvent.VisitHelpCenter
                )
            },
            faqs = frequentlyAskedQuestions
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
    }
}

/**
 * Draws a skeleton card: a header row with an icon-sized block and a title-sized block, then count
 * bars, a 216 dp block, and count bars again. The default count of 3 gives six thin bars; a count
 * of 0 leaves only the header and the large block.
 */
@Composable
fun LoadingProductSection(modifier: Modifier = Modifier, count: Int = 3) {
    val shape = RoundedCornerShape(LocalRadius.current.medium)
    TrekSectionCard(
        modifier = modifier
            .padding(top = LocalSpacing.current.componentM)
    ) {
        Column(
            modifier = Modifier
                .padding(LocalSpacing.current.componentM)
                .fillMaxWidth()
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(LocalSpacing.current.componentL)
                        .shimmer(shape)
                )
                Spacer(modifier = Modifier.width(LocalSpacing.current.componentM))
                Box(
                    modifier = Modifier
                        .width(LocalSpacing.current.layoutXL)
                        .height(LocalSpacing.current.componentS)
                        .shimmer(shape)
                )
            }
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            LoadingRepeadtedItem(count)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(216.dp)
                    .shimmer(shape)
            )
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))
            LoadingRepeadtedItem(count)
        }
    }

}

@Composable
internal fun LoadingRepeadtedItem(count: Int, modifier: Modifier = Modifier) {
    // Each pass emits a bar followed by a componentXS gap, so the last bar is also followed by a
    // gap. The caller's modifier applies to every bar, and a count of zero or less emits nothing.
    repeat(times = count) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(LocalSpacing.current.componentS)
                .shimmer(PlaceholderDefaults.shape)
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))
    }
}

/**
 * The first matching branch wins: out of stock beats operator verification, which beats a pending
 * status, and anything else gets SelectPackage with the plan's price and currency. For example,
 * isStock null with isOperatorKyc true yields VerifyId.
 */
@Composable
internal fun PlanNavigation(
    isLoading: Boolean,
    selectedPlan: ZentaLixUI,
    onBuyNowClick: () -> Unit,
    onVerifyDocumentClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onNotifyMeClick: (Int, Boolean) -> Unit,
) {
    val navigation = when {
        // Comparing with false means a null isStock is treated as in stock.
        selectedPlan.isStock == false -> {
            // hasReminder is read once, so the button title and the flag sent to onNotifyMeClick
            // always agree. The caller receives the plan id and the current reminder flag.
            val hasReminder = selectedPlan.hasReminder
            ButtonState.OutOfStock(
                buttonTitle = if (hasReminder) "Do not notify" else "Notify when available",
                onNotifyWhenAvailableClick = { onNotifyMeClick(selectedPlan.id, hasReminder) }
            )
        }

        selectedPlan.isOperatorKyc == true -> ButtonState.VerifyId(
            onVerifyIdClick = {
                onVerifyDocumentClick(selectedPlan.isKycVerify == 1)
            }
        )

        // Membership in this one-element list is the same as an equality check against PENDING.
        selectedPlan.kycStatus in listOf(VerificationStatus.PENDING) -> {
            ButtonState.VerificationPending
        }

        else -> ButtonState.SelectPackage(
            onBuyNowClick = onBuyNowClick,
            formattedTotalPrice = selectedPlan.formattedPrice,
            currency = selectedPlan.currency
        )
    }
    // Nothing is rendered while loading. Otherwise the computed state is shown if kycAddRequired
    // is set or a plan is selected, and a plain buy button is shown in every other case.
    if (!isLoading) {
        if (selectedPlan.kycAddRequired == true || selectedPlan.isSelected) {
            CartNavigation(
                state = navigation,
                modifier = modifier
            )
        } else {
            CartNavigation(
                state = ButtonState.DefaultButton("Buy now"),
                modifier = modifier
            )
        }
    }
}

/**
 * An expression-bodied when covers the three SimDisplayMode cases, and Loading renders nothing.
 * The Error and Success toasts differ only in status. Visibility is fixed at true, and onDismissed
 * runs only when the toast reports false through onDismiss.
 */
@Composable
private fun ProductScreenToast(
    toastState: SimDisplayMode,
    modifier: Modifier = Modifier,
    onDismissed: () -> Unit
) =
    when (toastState) {
        is SimDisplayMode.Loading -> Unit
        is SimDisplayMode.Error -> {
            TrekToast(
                title = toastState.title,
                text = toastState.message,
                modifier = modifier,
                isVisible = true,
                position = ToastPosition.Top,
                status = ResultStatus.Negative,
                onDismiss = { if (it.not()) onDismissed() }
            )
        }

        is SimDisplayMode.Success -> {
            TrekToast(
                title = toastState.title,
                text = toastState.message,
                modifier = modifier,
                isVisible = true,
                position = ToastPosition.Top,
                status = ResultStatus.Success,
                onDismiss = { if (it.not()) onDismissed() }
            )
        }
    }
