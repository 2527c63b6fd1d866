/*
 * Renders a product summary card from a single ProductDetail, with no state of its own, so every
 * recomposition rebuilds the card from the values passed in. From top to bottom the card shows a
 * flag and country header, a divider, an operator row, an eSIM compatibility row and a plan
 * details button. The operator-selection callback is passed unchanged through OperatorSection and
 * ProductNetworkDetail down to NetworkCountSection. There it fires only when the user taps the
 * network count text, and it receives the operator id, whether the plan is LOCAL, and the full
 * network list. The plan details callback is wired straight to the button. Test tags on each part
 * let UI tests find them.
 */
package app.catalog

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.icons.ChartBarSquare
import app.icons.Check
import app.icons.DevicePhoneMobile
import app.icons.DocumentCheck
import app.icons.globeAlt
import app.icons.XMark
import app.icons.IconGroup
import app.localization.Babel2
import app.localization.getCountriesNetworksTitle
import app.localization.getPlanDetailsLabel
import app.theme.colors.LocalAppColors
import theme.spacing.LocalSpacing
import app.theme.borders.LocalBorders
import app.ui.common.getNetworkIconResId
import app.theme.radius.LocalRadius
import androidx.compose.ui.platform.testTag
import com.calralia.common.io.model.EsimType
import com.calralia.sdk.model.Network
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.trek.type.localTypography
import kotlinx.collections.immutable.ImmutableList
import trek.components.BadgeType
import trek.components.ButtonStyle
import trek.components.DividerOrientation
import trek.components.IconSize
import trek.components.TrekSectionCard
import trek.components.SpacingSize
import trek.components.TrekBadge
import trek.components.TrekButton
import trek.components.TrekDivider
import trek.components.TrekIcon

/**
 * Product detail section component that displays plan information.
 * Uses TrekSectionCard as its container.
 *
 * @param productDetail The product detail information to display
 * @param onOperatorSelection Callback when network operator is selected
 * @param modifier Modifier for styling
 * @param onPlanDetailsClick Callback when the plan details button is clicked
 */
@Composable
fun ProductDetailSection(
    productDetail: ProductDetail,
    modifier: Modifier = Modifier,
    onOperatorSelection: (OperatorIdRequest, Boolean, ImmutableList<Network>) -> Unit = { _, _, _ -> },
    onPlanDetailsClick: () -> Unit = { },
) {
    // The caller's modifier goes to the card itself, so outside sizing applies to the card, while
    // the inner Column adds its own fixed padding.
    TrekSectionCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(LocalSpacing.current.componentL),
        ) {
            // The order of these calls sets the order in which the parts stack down the card.
            ProductDetailHeader(productDetail = productDetail)
            TrekDivider(SpacingSize.ExtraSmall, DividerOrientation.Horizontal)
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            // This section never calls onOperatorSelection itself; it only passes it on so the
            // network count text can call it.
            OperatorSection(productDetail = productDetail, onOperatorSelection = onOperatorSelection)
            // This spacer has no height of its own, so its size comes only from its top padding,
            // which adds a gap of componentXS.
            Spacer(modifier = Modifier.padding(top = LocalSpacing.current.componentXS))
            // eSIM Compatibility
            EsimCompatibility(isCompatible = productDetail.isEsimCompatible)
            // Plan Details Button
            TrekButton(
                text = Babel2.INSTANCE.getPlanDetailsLabel(),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = LocalSpacing.current.componentXS,
                            bottom = LocalSpacing.current.componentXXS,
                        )
                        .testTag("product-details-section_plan-details-button"),
                true,
                style = ButtonStyle.Secondary,
                icon = IconGroup.DocumentCheck,
                onClick = onPlanDetailsClick,
            )
        }
    }
}

/**
 * Header row showing country flag and name.
 */
@Composable
private fun ProductDetailHeader(
    productDetail: ProductDetail,
    modifier: Modifier = Modifier,
) {
    // One shape is used for both the border and the clip, so the outline and the clipped corners
    // have the same radius.
    val flagShape = RoundedCornerShape(LocalRadius.current.flag)
    Row(
        modifier =
            modifier
                .padding(bottom = LocalSpacing.current.componentL)
                .testTag("product-details-section_header-title"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Image displayed via Coil
        coil.compose.AsyncImage(
            model = productDetail.countryFlagUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .height(32.dp)
                    .width(42.dp)
                    .border(
                        LocalBorders.current.thin,
                        LocalAppColors.current.border,
                        flagShape,
                    )
                    .clipToBounds()
                    .clip(flagShape)
                    .testTag("product-details-section_header-image"),
            placeholder = androidx.compose.ui.graphics.painter.ColorPainter(LocalAppColors.current.placeholder),
            contentScale = androidx.compose.ui.layout.ContentScale.FillBounds,
        )
        // The name takes the rest of the row's width after the fixed 42 by 32 dp flag, and its
        // horizontal padding keeps it apart from the flag.
        Text(
            text = productDetail.countryName,
            modifier =
                Modifier
                    .padding(horizontal = LocalSpacing.current.componentS)
                    .fillMaxWidth()
                    .testTag("product-details-section_header-title-text"),
            color = LocalAppColors.current.textPrimary,
            style = localTypography.current.header,
        )
    }
}

/**
 * Operator section with eSIM image and network information.
 */
@Composable
private fun OperatorSection(
    productDetail: ProductDetail,
    onOperatorSelection: (OperatorIdRequest, Boolean, ImmutableList<Network>) -> Unit,
) {
    // The eSIM image has a fixed size of 120 by 72 dp. If esimImageUrl fails to load, it shows a
    // bundled drawable, while the header flag has only a colour placeholder.
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Image displayed via Coil
        coil.compose.AsyncImage(
            model = productDetail.esimImageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .height(72.dp)
                    .width(120.dp)
                    .clipToBounds()
                    .clip(RoundedCornerShape(LocalRadius.current.productImage))
                    .testTag("product-details-section_image"),
            placeholder = androidx.compose.ui.graphics.painter.ColorPainter(LocalAppColors.current.placeholder),
            error = painterResource(DrawableIds.esimImageFallback),
            contentScale = androidx.compose.ui.layout.ContentScale.FillBounds,
        )
        // This fixed gap separates the image from the text column, which takes the rest of the
        // row.
        Spacer(modifier = Modifier.width(LocalSpacing.current.componentXL))
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            // The eSIM name fills the column's width, so long names wrap under the title style
            // rather than pushing the layout.
            Text(
                text = productDetail.esimName,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .testTag("product-details-section_title"),
                color = LocalAppColors.current.textPrimary,
                style = localTypography.current.title,
            )
            // The raw operatorId is wrapped in a new OperatorIdRequest on each recomposition. The
            // country count, not the size of the list, is passed as networkCount.
            ProductNetworkDetail(
                networkItems = productDetail.networkItems,
                networkCount = productDetail.countryCount,
                operatorId = OperatorIdRequest(productDetail.operatorId),
                esimType = productDetail.esimType,
                onNetworkSelection = onOperatorSelection,
            )
        }
    }
}

/**
 * Network detail section showing network icon and count/names:
 * - LOCAL type: Shows first network name + icon, and "+N others" if more than 1
 * - Non-LOCAL type: Shows network count with icon
 */
@Composable
fun ProductNetworkDetail(
    networkItems: ImmutableList<Network>,
    networkCount: Int,
    operatorId: OperatorIdRequest,
    esimType: EsimType,
    modifier: Modifier = Modifier,
    onNetworkSelection: (OperatorIdRequest, Boolean, ImmutableList<Network>) -> Unit = { _, _, _ -> },
) {
    // Only EsimType.LOCAL counts as local, and every other type goes down the count path. For
    // example, a LOCAL plan with an empty list renders nothing at all, while a non-LOCAL plan with
    // an empty list still shows the globe icon and the count text.
    val isLocal = esimType == EsimType.LOCAL
    // Show row if there are items OR if not LOCAL type
    if (networkItems.isNotEmpty() || !isLocal) {
        Row(
            modifier =
                modifier
                    .padding(top = LocalSpacing.current.componentS)
                    .testTag("product-details-section_network-details"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is the only part of the row that is always shown, and its choice depends
            // only on the type, not on the list.
            TrekIcon(
                icon = if (isLocal) IconGroup.ChartBarSquare else IconGroup.globeAlt,
                size = IconSize.Normal,
            )

            // For LOCAL type: Show first network display name and logo if available
            val firstNetwork = networkItems.firstOrNull()

            // Only the first network is named, and only for LOCAL plans; non-LOCAL plans never
            // show network names.
            if (isLocal && firstNetwork != null) {
                DisplayLocalNetworkInfo(firstNetwork)
            }
            // This call is always made inside the row, but it may draw nothing. For LOCAL plans
            // with fewer than two networks, the row ends after the name.
            NetworkCountSection(
                isLocal = isLocal,
                networkItems = networkItems,
                onNetworkSelection = onNetworkSelection,
                operatorId = operatorId,
                networkCount = networkCount,
            )
        }
    }
}

/**
 * Displays the local network information (name + optional service type icon).
 */
@Composable
private fun DisplayLocalNetworkInfo(
    network: Network,
    modifier: Modifier = Modifier,
) {
    // The network name comes first, then the service type icon, which is drawn only when
    // getNetworkIconResId returns a resource id and is left out on null.
    Row(modifier = modifier) {
        Text(
            text = network.network,
            modifier =
                Modifier.padding(
                    start = LocalSpacing.current.componentS,
                    end = LocalSpacing.current.componentS,
                ),
            color = LocalAppColors.current.textPrimary,
            style = localTypography.current.caption,
        )
        // Display network icon image
        network.getNetworkIconResId()?.let { resId ->
            Icon(
                painter = painterResource(resId),
                contentDescription = "Service Type",
                tint = LocalAppColors.current.textPrimary,
            )
        }
    }
}

/**
 * Section that handles the network count display logic.
 */
@Composable
private fun NetworkCountSection(
    isLocal: Boolean,
    networkItems: ImmutableList<Network>,
    onNetworkSelection: (OperatorIdRequest, Boolean, ImmutableList<Network>) -> Unit,
    operatorId: OperatorIdRequest,
    networkCount: Int,
) {
    // The when has no else branch. A LOCAL plan with zero or one network therefore gets no count
    // text and no clickable element, so its callback can't be reached.
    when {
        // LOCAL type with multiple networks: Show "+N others"
        isLocal && networkItems.size > 1 -> {
            // The first network is already named by DisplayLocalNetworkInfo, so only the rest are
            // counted. For example, 3 networks show "+2 others". The click still passes the whole
            // list, including the first network.
            val othersCount = networkItems.size - 1
            DisplayNetworkCount(
                text = "+$othersCount others",
                onClick = { onNetworkSelection(operatorId, isLocal, networkItems) },
            )
        }
        // Non-LOCAL type: Show network count with network title
        !isLocal -> {
            // The count text uses networkCount, not networkItems.size. For example, 5 gives "5 "
            // followed by the localized title, while 0 or a negative count shows the title alone
            // with no number.
            val networkText =
                if (networkCount > 0) {
                    "$networkCount ${Babel2.INSTANCE.getCountriesNetworksTitle()}"
                } else {
                    Babel2.INSTANCE.getCountriesNetworksTitle()
                }
            DisplayNetworkCount(
                text = networkText,
                onClick = { onNetworkSelection(operatorId, isLocal, networkItems) },
            )
        }
    }
}

/**
 * Displays the network count as clickable text.
 */
@Composable
private fun DisplayNetworkCount(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clickable modifier comes after the padding, so the tap area covers the text itself and
    // not its start padding. The underline makes the text look like a link.
    Text(
        text = text,
        modifier =
            modifier
                .padding(start = LocalSpacing.current.componentS)
                .testTag("product-details-section_network-count")
                .clickable { onClick() },
        color = LocalAppColors.current.textPrimary,
        style = localTypography.current.link,
        textDecoration =
            TextDecoration.Underline,
    )
}

/**
 * eSIM compatibility indicator with icon and badge.
 */
@Composable
private fun EsimCompatibility(
    isCompatible: Boolean,
    modifier: Modifier = Modifier,
) {
    // The row is top-aligned, but the text and the badge each centre themselves vertically, so
    // only the phone icon keeps the top alignment.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        TrekIcon(
            icon = IconGroup.DevicePhoneMobile,
            size = IconSize.Normal,
        )
        Text(
            text = "eSIM Compatibility:",
            modifier =
                Modifier
                    .padding(
                        start = LocalSpacing.current.componentS,
                        end = LocalSpacing.current.componentS,
                    )
                    .align(Alignment.CenterVertically)
                    .testTag("product-details-section_esim-compatibility"),
            color = LocalAppColors.current.textPrimary,
            style = localTypography.current.body,
        )
        // The weighted spacer takes all the free width and pushes the badge to the row's end,
        // whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))
        // The label, the badge type and the icon all follow the same boolean, so a compatible
        // product always shows "Yes" with a positive check badge and any other shows "No" with a
        // negative cross.
        TrekBadge(
            text = if (isCompatible) "Yes" else "No",
            type = if (isCompatible) BadgeType.Positive else BadgeType.Negative,
            vector = if (isCompatible) IconGroup.Check else IconGroup.XMark,
            modifier =
                Modifier
                    .align(Alignment.CenterVertically)
                    .testTag("product-details-section_compatibility-yes-no"),
        )
    }
}
