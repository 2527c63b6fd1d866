/*
 * Renders a checkout summary of a mobile data package in Jetpack Compose, plus a shimmer skeleton
 * to show while the package loads. PlanComponent is the entry point: it stacks RegionInfo, a
 * divider, OperatorInfo and PackageInfo. PackageInfo lists coverage, data, voice and text
 * allowances and validity through PlanRow, reading optional fields of Package. Absent fields are
 * mostly dropped rather than shown as blanks. All spacing, radii, borders and colours come from
 * composition locals, so these composables must be called inside the app theme.
 */
package app.checkout.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.trek.type.localTypography
import app.icons.IconGroup
import app.icons.ArrowsUpDownIcon
import app.icons.ChatBubbleBottomCenterTextIcon
import app.icons.DataIcon
import app.icons.PhoneIcon
import app.icons.ValidityIcon
import app.theme.colors.LocalAppColors
import app.theme.borders.LocalBorders
import app.plans.ui.PlanRow
import app.ui.modifier.shimmer
import androidx.compose.ui.platform.testTag
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import trek.components.TrekText

/**
 * Placeholder card with one header line beside a square avatar, then `count` full-width bars; a
 * `count` of zero or less leaves only the header.
 */
@Composable
fun LoadingPlanCard(modifier: Modifier = Modifier, count: Int = 5) {
    val spacing = LocalSpacing.current
    val shape = RoundedCornerShape(LocalRadius.current.medium)
    // Shimmer is applied first so it covers the whole card, and the padding, clip and padding that
    // follow inset the inner bars.
    Column(
        modifier = modifier
            .shimmer(shape)
            .fillMaxWidth()
            .padding(spacing.componentM)
            .clip(RoundedCornerShape(spacing.layoutXXS))
            .padding(spacing.componentM)

    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(spacing.layoutXXXL)
                    .shimmer(shape)
            )

            Spacer(Modifier.width(spacing.componentM))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(spacing.componentS)
                    .shimmer(shape)
            )
        }

        Spacer(Modifier.height(spacing.componentM))

        // Each bar is followed by its own layoutXXS spacer, so the last bar also leaves a trailing
        // gap. For example, a count of 5 draws 5 bars and 5 spacers.
        repeat(count) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(spacing.componentS)
                    .shimmer(shape)
            )

            Spacer(Modifier.height(spacing.layoutXXS))
        }
    }
}

/**
 * Shows the operator logo at a fixed 94 by 60 dp with the operator's legal name; a null name shows
 * as empty text.
 */
@Composable
fun OperatorInfo(operator: Operator, modifier: Modifier = Modifier) {
    val spacing = LocalSpacing.current
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A null image URL is passed straight to AsyncImage; the placeholder colour is painted
        // while the image loads.
        AsyncImage(
            model = operator.image?.url,
            contentDescription = "Country Flag",
            placeholder = ColorPainter(LocalAppColors.current.placeholder),
            modifier = Modifier
                .height(60.dp)
                .width(94.dp)
                .clipToBounds()
                .clip(RoundedCornerShape(LocalRadius.current.small)),
            contentScale = ContentScale.FillBounds,
        )
        Spacer(Modifier.width(spacing.componentXS))
        TrekText(
            text = operator.operatorLegalName.orEmpty(),
            modifier = Modifier.testTag("plan-component_operator-title"),
            style = localTypography.current.bodyRegular,
        )
    }
}

/**
 * Lists the package's allowances as PlanRow entries; `onClick` is wired only to the coverage row.
 */
@Composable
private fun PackageInfo(
    pack: Package,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val spacing = LocalSpacing.current
    Column(modifier = modifier) {
        TrekText(
            text = "Plan",
            style = localTypography.current.bodyBold,
        )
        Spacer(Modifier.height(spacing.componentXS))

        // Prefers the single-country title; otherwise it counts the operator's countries, so a
        // package with 3 countries and no single country shows "3 Countries", and a null operator
        // gives "0 Countries".
        val country = pack.operator?.singleCountry?.title
            ?: "${pack.operator?.country?.size ?: 0} Countries"
        PlanRow(
            title = "Coverage",
            value = country,
            modifier = Modifier.testTag("plan-component_coverage"),
            icon = IconGroup.ArrowsUpDownIcon,
            onClick = onClick,
        )
        Spacer(Modifier.height(spacing.componentXS))
        // The data value is shown as given, with no unit added, and the row is skipped when it is
        // null.
        pack.data?.let {
            PlanRow(
                title = "Data",
                value = it,
                modifier = Modifier.testTag("plan-component_data"),
                icon = IconGroup.DataIcon,
            )
        }

        // No spacer precedes these two calls because each adds its own top spacer, and only when
        // it draws a row.
        TextRow(pack = pack)

        VoiceRow(pack = pack)

        Spacer(Modifier.height(spacing.componentXS))

        // The day count is given a "Days" suffix, so a value of 30 reads "30 Days".
        pack.day?.let {
            PlanRow(
                title = "Validity",
                value = "$it Days",
                modifier = Modifier.testTag("plan-component_validity"),
                icon = IconGroup.ValidityIcon,
            )
        }
    }
}

/**
 * Full plan summary; the region header is always drawn, even when the operator is null.
 */
@Composable
fun PlanComponent(pack: Package, modifier: Modifier = Modifier) {
    val spacing = LocalSpacing.current
    Column(modifier = modifier) {
        // The title falls back from the single country to the region, then to an empty string. The
        // image URL uses the same order but may stay null.
        RegionInfo(
            title = pack.operator?.singleCountry?.title
                ?: pack.operator?.region?.title
                ?: "",
            imageUrl = pack.operator?.singleCountry?.image?.url
                ?: pack.operator?.region?.image?.url,
        )
        Spacer(Modifier.height(spacing.componentM))

        HorizontalDivider()

        Spacer(Modifier.height(spacing.componentL))

        // The operator block is left out entirely when the package has no operator, though the
        // spacing after it remains.
        pack.operator?.let {
            OperatorInfo(operator = it)
        }

        Spacer(Modifier.height(spacing.componentS))
        PackageInfo(pack = pack)

        Spacer(Modifier.height(spacing.componentL))
    }
}

/**
 * Small bordered flag image beside a title. It is used by PlanComponent for the country or region
 * header.
 */
@Composable
fun RegionInfo(title: String, imageUrl: String?, modifier: Modifier = Modifier) {
    val spacing = LocalSpacing.current
    val shape = RoundedCornerShape(LocalRadius.current.small)

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The border is drawn from the same rounded shape that clips the image, so the outline
        // follows the clipped corners.
        AsyncImage(
            model = imageUrl,
            contentDescription = "Country Flag",
            modifier = Modifier
                .height(32.dp)
                .width(42.dp)
                .border(LocalBorders.current.thin, LocalAppColors.current.border, shape)
                .clipToBounds()
                .clip(shape),
            contentScale = ContentScale.FillBounds,
            placeholder = ColorPainter(LocalAppColors.current.placeholder),
        )
        Spacer(Modifier.width(spacing.componentXS))
        TrekText(
            text = title,
            modifier = Modifier.testTag("plan-component_operator-title"),
            style = localTypography.current.bodyRegular,
        )
    }
}

/** Shows the text (SMS) allowance of the package. */
@Composable
private fun VoiceRow(pack: Package, modifier: Modifier = Modifier) {
    val spacing = LocalSpacing.current

    Column(modifier = modifier) {
        // A null flag counts as not unlimited and falls through to the numeric SMS count.
        if (pack.isUnlimitedText == true) {
            Spacer(Modifier.height(spacing.componentXS))
            PlanRow(
                title = "Text",
                value = "Unlimited",
                modifier = Modifier.testTag("plan-component_text"),
                icon = IconGroup.ChatBubbleBottomCenterTextIcon,
            )
        } else {
            // The spacer sits inside the let block so that no gap is left when there is no text
            // allowance.
            pack.text?.let {
                Spacer(Modifier.height(spacing.componentXS))
                PlanRow(
                    title = "Text",
                    value = "$it SMS",
                    modifier = Modifier.testTag("plan-component_text"),
                    icon = IconGroup.ChatBubbleBottomCenterTextIcon,
                )
            }
        }
    }
}

/** Shows the voice allowance of the package. */
@Composable
private fun TextRow(pack: Package, modifier: Modifier = Modifier) {
    val spacing = LocalSpacing.current
    Column(modifier = modifier) {
        // A null flag is treated as limited. In that case the row shows the minute count, such as
        // "100 mins", or nothing when the voice value is null.
        if (pack.isUnlimitedVoice == true) {
            Spacer(Modifier.height(spacing.componentXS))
            PlanRow(
                title = "Voice",
                value = "Unlimited",
                modifier = Modifier.testTag("plan-component_voice"),
                icon = IconGroup.PhoneIcon,
            )
        } else {
            pack.voice?.let {
                Spacer(Modifier.height(spacing.componentXS))
                PlanRow(
                    title = "Voice",
                    value = "$it mins",
                    modifier = Modifier.testTag("plan-component_voice"),
                    icon = IconGroup.PhoneIcon,
                )
            }
        }
    }
}
