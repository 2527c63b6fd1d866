/*
 * Renders a SIM details header: a gradient-backed column whose top row puts an info column
 * (optional phone number, ICCID, optional coverage) beside a SIM image card. Each tap becomes a
 * BriveDexAction handed to the single sendUserIntent lambda, so these composables keep no state
 * beyond remembered interaction sources. A "show more" button is placed in one of two spots,
 * chosen by whether detailData.phoneNumber is null. All label, value, icon and button colors come
 * from getColorByOperator, keyed on the operator style.
 */
package app.mysim.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.components.BaseOutlinedButton
import app.designsystem.getGradientBrush
import app.localization.LocaleHolder
import app.localization.coverageLabel
import app.localization.getGlobalShowMoreLabel
import app.localization.getIccidLabel
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds
import app.brivedex.BriveDexAction
import app.brivedex.BriveDexState
import testing.testId
import com.calralia.sdk.model.Operator
import theme.FontFamilies
import theme.TextStyles
import app.localization.phoneNumberLabel

/**
 * Composable used to display the sim info section.
 *
 * It includes info column, eventually the phone number, iccid number,
 * coverage, sim image and show more button
 *
 * @param sendUserIntent Lambda to send any user click events
 */
@Composable
fun SimInfoView(
    simItemAndUsage: BriveDexState.Success,
    sendUserIntent: (BriveDexAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The background is applied before padding, so the gradient also fills the 16dp side padding
    // rather than stopping at the content edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                getGradientBrush(
                    simItemAndUsage.detailData.gradientStart,
                    simItemAndUsage.detailData.gradientEnd
                )
            )
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // InfoColumn gets weight(1f), so it takes whatever width is left after SimImageColumn
        // measures its fixed 140dp width.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            InfoColumn(simItemAndUsage, sendUserIntent, Modifier.weight(1f))
            SimImageColumn(simItemAndUsage, sendUserIntent)
        }
        // This null check mirrors the non-null check in SimImageColumn, so exactly one "show more"
        // button is drawn: here at full width when there is no phone number, otherwise under the
        // SIM image.
        if (simItemAndUsage.detailData.phoneNumber == null) {
            // The click sends ShowMoreClick with the sim item's operator, the same action the
            // button in SimImageColumn sends.
            BaseOutlinedButton(
                buttonTitle = LocaleHolder.getGlobalShowMoreLabel(),
                onClick = { sendOperatorIntent(sendUserIntent, simItemAndUsage) },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .heightIn(min = 32.dp)
                    .testId("sim_info_show_more_btn"),
                contentColor = getColorByOperator(simItemAndUsage.detailData.style)
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = ViewIds.view3)))
    }
}

/**
 * This is a two-way choice: LIGHT maps to white, and every other style maps to color_extra14. It
 * is composable because colorResource reads the current resources.
 */
@Composable
fun getColorByOperator(style: Operator.OperatorStyle) : Color {
    return if(style == Operator.OperatorStyle.LIGHT) {
        colorResource(id = android.R.color.white)
    } else {
        colorResource(id = ColorIds.color_extra14)
    }
}

/**
 * This is the shared caption style for the phone, ICCID and coverage labels, while the values
 * below them use TextStyles.h6 instead. Its color follows the same operator rule as everything
 * else.
 */
@Composable
private fun getInfoTextStyle(style: Operator.OperatorStyle): TextStyle {
    return TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 11.sp,
        color = getColorByOperator(style),
        letterSpacing = (-0.1).em
    )
}

/**
 * Shows the coverage label and value. The whole column is clickable, and the icon is shown, only
 * when showCoverageIcon is true; otherwise a plain Modifier is used and taps do nothing.
 */
@Composable
private fun Coverage(
    text: String,
    showCoverageIcon: Boolean,
    operator: Operator,
    sendUserIntent: (BriveDexAction) -> Unit
) {
    // The interaction source is remembered so the same instance survives recomposition. With
    // indication = null it gives a tap target that shows no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val modifier = if(showCoverageIcon) {
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { sendCoverageIntent(sendUserIntent, operator) }
        )
    } else Modifier

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = LocaleHolder.coverageLabel(),
                maxLines = 1,
                style = getInfoTextStyle(operator.style)
            )
            if(showCoverageIcon) {
                Image(
                    painter = painterResource(id = DrawableIds.drawable58),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(getColorByOperator(operator.style))
                )
            }
        }
        // The coverage value sits below the label, with the same top and bottom spacing as the
        // ICCID and phone values.
        Text(
            text = text,
            modifier = Modifier
                .testId("coverage_info")
                .padding(
                    top = dimensionResource(id = ViewIds.view6),
                    bottom = dimensionResource(id = ViewIds.view3)
                ), style = TextStyles.h6.copy(
                color = getColorByOperator(operator.style)
            )
        )
    }
}

/**
 * Reads the operator from simItem, not from detailData, when building the ShowMoreClick action.
 */
private fun sendOperatorIntent(
    sendUserIntent: (BriveDexAction) -> Unit,
    simItemAndUsage: BriveDexState.Success
) {
    sendUserIntent(
        BriveDexAction.ShowMoreClick(simItemAndUsage.simItem.operator)
    )
}

private fun sendCoverageIntent(
    sendUserIntent: (BriveDexAction) -> Unit,
    operator: Operator,
) {
    sendUserIntent(
        BriveDexAction.ShowCoverage(operator)
    )
}

/**
 * Shows the ICCID label, an icon and the value. Unlike coverage, the column is always clickable,
 * and a tap sends CopyIccid with the shown ICCID, again without a ripple.
 */
@Composable
private fun IccidNumber(
    iccid: String,
    style: Operator.OperatorStyle,
    sendUserIntent: (BriveDexAction) -> Unit
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Column(
        modifier = Modifier
            .testId("iccid_number")
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { sendIccidIntent(sendUserIntent, iccid) }
            ),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = LocaleHolder.getIccidLabel(),
                maxLines = 1,
                style = getInfoTextStyle(style)
            )
            // This is the same drawable as the icon beside the phone number, whose tap also sends
            // a Copy action; it is tinted to match the text.
            Image(
                painter = painterResource(id = DrawableIds.drawable49),
                contentDescription = null,
                colorFilter = ColorFilter.tint(getColorByOperator(style))
            )
        }
        Text(
            text = iccid,
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = ViewIds.view6),
                    bottom = dimensionResource(id = ViewIds.view3)
                ),
            style = TextStyles.h6.copy(
                color = getColorByOperator(style)
            )
        )
    }
}

private fun sendIccidIntent(
    sendUserIntent: (BriveDexAction) -> Unit,
    iccid: String
) {
    sendUserIntent(
        BriveDexAction.CopyIccid(iccid)
    )
}

/**
 * Composable used to display the info column
 *
 * This contains phone number if it exists, then the iccid number and
 * eventually the coverage
 *
 * @param sendUserIntent Lambda to send phone number, iccid and coverage events
 */
@Composable
private fun InfoColumn(
    simItemAndUsage: BriveDexState.Success,
    sendUserIntent: (BriveDexAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Children stack in a fixed order: phone number, then ICCID (always present), then coverage.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The phone block is skipped entirely when phoneNumber is null; that same null is what
        // moves the "show more" button into SimInfoView.
        simItemAndUsage.detailData.phoneNumber?.let { phoneNumberInfo ->
            PhoneNumber(phoneNumberInfo, simItemAndUsage.detailData.style, sendUserIntent)
        }
        IccidNumber(simItemAndUsage.detailData.iccid, simItemAndUsage.detailData.style, sendUserIntent)
        // Coverage appears only when coverageLabel is non-null, and enableCoverageClick then
        // decides whether it gets the icon and the click.
        simItemAndUsage.detailData.coverageLabel?.let {
            Coverage(
                it, simItemAndUsage.detailData.enableCoverageClick,
                simItemAndUsage.simItem.operator, sendUserIntent
            )
        }
    }
}

/**
 * Only the number row is clickable, not the label above it. It uses the default clickable, so
 * unlike ICCID and coverage it shows the standard ripple. A tap sends CopyPhoneNumber with the
 * number.
 */
@Composable
private fun PhoneNumber(
    phoneNumberInfo: BriveDexState.PhoneNumber,
    style: Operator.OperatorStyle,
    sendUserIntent: (BriveDexAction) -> Unit
) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = LocaleHolder.phoneNumberLabel,
            maxLines = 1,
            style = getInfoTextStyle(style)
        )
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.clickable( onClick = { sendPhoneIntent(sendUserIntent, phoneNumberInfo) },)
        ) {
            Text(
                text = phoneNumberInfo.number,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = ViewIds.view6),
                        bottom = dimensionResource(id = ViewIds.view3)
                    ),
                style = TextStyles.h6.copy(
                    color = getColorByOperator(style)
                )
            )
            Image(
                painter = painterResource(id = DrawableIds.drawable49),
                contentDescription = null,
                colorFilter = ColorFilter.tint(getColorByOperator(style))
            )
        }
    }
}

private fun sendPhoneIntent(
    sendUserIntent: (BriveDexAction) -> Unit,
    phoneNumberInfo: BriveDexState.PhoneNumber
) {
    sendUserIntent(BriveDexAction.CopyPhoneNumber(phoneNumberInfo.number))
}

/**
 * Composable used to build the simImage
 *
 * @param width Width of the image
 * @param operator Operator from which we take the simImage
 */
@Composable
private fun SimImage(
    width: Dp,
    operator: Operator?,
    modifier: Modifier = Modifier
) {
    // A transparent container leaves only the rounded 13dp shape and the card elevation around the
    // image.
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(13.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        )
    ) {
        // The request URL is the operator image URL with the target width in pixels appended as a
        // query, for example 140.dp at density 3.0 gives "…?width=420". If the operator, its image
        // or its URL is null, the data passed to Coil is null.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(
                    operator?.image?.url?.let {
                        // The density is read from composition, so the pixel width follows the
                        // device. The query is appended with "?", so it assumes the URL has no
                        // query string of its own.
                        it + "?width=${with(LocalDensity.current) {
                            width.roundToPx()
                        }}"
                    }
                )
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.width(width).height(88.dp),
            placeholder = painterResource(
                id = if (isSystemInDarkTheme()) {
                    DrawableIds.drawable102
                } else {
                    DrawableIds.drawable105
                }
            ),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Stacks the SIM image and, when a phone number exists, the "show more" button under it.
 */
@Composable
private fun SimImageColumn(
    simItemAndUsage: BriveDexState.Success,
    sendUserIntent: (BriveDexAction) -> Unit
) {
    Column(horizontalAlignment = Alignment.Start) {
        // One width value feeds the image request, the image size and the button, so the button
        // lines up exactly under the card.
        val width = 140.dp
        SimImage(width, simItemAndUsage.simItem.operator, Modifier.width(width))
        // This is the complement of the null check in SimInfoView, so the two buttons are never
        // shown together.
        if(simItemAndUsage.detailData.phoneNumber != null) {
            BaseOutlinedButton(
                buttonTitle = LocaleHolder.getGlobalShowMoreLabel(),
                onClick = { sendSimImageIntent(sendUserIntent, simItemAndUsage) },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = ViewIds.view6))
                    .width(width)
                    .height(32.dp),
                contentColor = getColorByOperator(simItemAndUsage.detailData.style),
                contentPadding = PaddingValues(0.dp)
            )
        }
    }
}

/**
 * This sends the same ShowMoreClick(operator) action as sendOperatorIntent; only the placement of
 * the button differs.
 */
private fun sendSimImageIntent(
    sendUserIntent: (BriveDexAction) -> Unit,
    simItemAndUsage: BriveDexState.Success
) {
    sendUserIntent(
        BriveDexAction.ShowMoreClick(simItemAndUsage.simItem.operator)
    )
}
