/*
 * Renders a small status row under a chat message, made of an icon and a text label, and picks the
 * icon, vertical alignment and element order from a MessageReceiptPosition. One Boolean transition
 * driven by isShowing feeds two animations: a vertical slide that also decides whether the row is
 * composed at all, and a delayed fade of the label. Inbound positions put the icon before the
 * text. Outbound positions put the text before the icon, and the icon's scale pulses endlessly
 * while sending and animates once on reaching sent. The preview functions render each position
 * inside the app theme.
 */
package zendesk.ui.compose.android.conversation

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.common.model.MessageReceiptPosition
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.theme.maxWeight
import zendesk.ui.compose.android.theme.messageReceiptPivotFractionX
import zendesk.ui.compose.android.theme.messageReceiptPivotFractionY
import zendesk.ui.compose.android.theme.messageReceiptScaleTargetValue
import zendesk.ui.compose.android.theme.messageReceiptTextSize
import zendesk.ui.compose.android.utils.PreviewThemes
import zendesk.ui.compose.android.utils.applyFontPadding
import zendesk.ui.compose.android.utils.mirror

/**
 * Public entry point; it passes every argument unchanged to the private content composable.
 */
@Composable
fun MessageReceipt(
    text: String,
    labelColor: Color,
    iconColor: Color,
    position: MessageReceiptPosition,
    isShowing: Boolean,
    modifier: Modifier = Modifier,
) {
    MessageReceiptContent(
        text = text,
        labelColor = labelColor,
        iconColor = iconColor,
        position = position,
        isShowing = isShowing,
        modifier = modifier
    )
}

@Composable
private fun MessageReceiptContent(
    text: String,
    labelColor: Color,
    iconColor: Color,
    position: MessageReceiptPosition,
    isShowing: Boolean,
    modifier: Modifier = Modifier
) {
    val iconResource = iconResource(position)
    // The same transition object feeds both the offset and the text alpha, so both follow one
    // isShowing change together.
    val animateVisibility = updateMessageReceiptTransition(isShowing)
    // Read during composition, so each animation frame recomposes this function with the new
    // offset.
    val rowOffsetY = animateMessageReceiptOffsetY(animateVisibility)
    // Inbound and failed rows centre the icon against the text, while sending and sent rows align
    // children to the top.
    val centerVertically = when (position) {
        MessageReceiptPosition.INBOUND,
        MessageReceiptPosition.INBOUND_FAILED,
        MessageReceiptPosition.OUTBOUND_FAILED -> Alignment.CenterVertically
        MessageReceiptPosition.OUTBOUND_SENDING,
        MessageReceiptPosition.OUTBOUND_SENT -> Alignment.Top
    }

    // The row leaves composition once the slide-out passes -12 dp. When hiding, the offset moves
    // from 0 toward -14 dp, so the last 2 dp of travel are never drawn. When showing, the row
    // reappears as soon as the offset climbs back to -12 dp.
    if (isVisible(rowOffsetY)) {
        Row(
            modifier = modifier.offset(y = rowOffsetY),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = centerVertically
        ) {
            // Created inside the Row, so this animation exists only while the row is composed.
            val textAlpha = animateTextAlpha(animateVisibility)

            // The branches cover all five positions and split them into two layouts;
            // OUTBOUND_FAILED uses the outbound layout even though it shares centred alignment
            // with the inbound cases.
            when (position) {
                MessageReceiptPosition.INBOUND, MessageReceiptPosition.INBOUND_FAILED ->
                    InboundMessage(
                        iconRes = iconResource,
                        iconColor = iconColor,
                        text = text,
                        labelColor = labelColor,
                        textAlpha = textAlpha
                    )

                MessageReceiptPosition.OUTBOUND_SENDING, MessageReceiptPosition.OUTBOUND_SENT, MessageReceiptPosition.OUTBOUND_FAILED ->
                    OutboundMessages(
                        iconRes = iconResource,
                        iconColor = iconColor,
                        text = text,
                        labelColor = labelColor,
                        textAlpha = textAlpha,
                        position = position
                    )
            }
        }
    }
}

/**
 * The drawable is always tinted with iconColor via SrcIn, so only its alpha shape matters. It is
 * mirrored through the project's mirror modifier, and it has no content description because every
 * caller passes null.
 */
@Composable
private fun MessageReceiptIcon(
    @DrawableRes iconRes: Int,
    iconColor: Color,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = contentDescription,
        modifier = modifier.mirror(),
        colorFilter = ColorFilter.tint(iconColor, BlendMode.SrcIn)
    )
}

/**
 * Font size comes from the theme constant, and the style is the ambient text style after
 * applyFontPadding.
 */
@Composable
private fun MessageReceiptText(
    text: String,
    labelColor: Color,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = labelColor,
        fontSize = messageReceiptTextSize,
        style = LocalTextStyle.current.applyFontPadding()
    )
}

/**
 * Text first, then icon, for sending, sent and failed outbound receipts. Only the text fades with
 * textAlpha; the icon is driven by the scale animation instead.
 */
@Composable
private fun RowScope.OutboundMessages(
    @DrawableRes iconRes: Int,
    iconColor: Color,
    text: String,
    labelColor: Color,
    textAlpha: Float,
    position: MessageReceiptPosition
) {
    // Called unconditionally so the animation state persists across position changes. The result
    // depends on position, as described in animateScale.
    val scale = animateScale(position)

    MessageReceiptText(
        text = text,
        labelColor = labelColor,
        modifier = Modifier
            .alpha(textAlpha)
            .padding(
                end = dimensionResource(id = R.dimen.zuic_spacing_xxsmall)
            )
    )

    // graphicsLayer applies the scale at draw time, so a pulsing icon does not change the Row's
    // layout size. The pivot fractions set the point the icon scales around.
    val iconModifier = Modifier
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
            transformOrigin = TransformOrigin(
                pivotFractionX = messageReceiptPivotFractionX,
                pivotFractionY = messageReceiptPivotFractionY
            )
        }
        .offset(
            x = when (position) {
                // Only the failed outbound icon is shifted right by the icon start padding; the
                // other outbound icons keep a zero offset.
                MessageReceiptPosition.OUTBOUND_FAILED ->
                    dimensionResource(id = R.dimen.zuic_message_receipt_icon_start_padding)

                else -> 0.dp
            }
        )

    MessageReceiptIcon(
        iconRes = iconRes,
        iconColor = iconColor,
        contentDescription = null,
        modifier = iconModifier
    )
}

/**
 * Icon first, then text. The icon is neither scaled nor faded, and the text gets start padding to
 * separate it from the icon.
 */
@Composable
private fun RowScope.InboundMessage(
    @DrawableRes iconRes: Int,
    iconColor: Color,
    text: String,
    labelColor: Color,
    textAlpha: Float
) {
    MessageReceiptIcon(
        iconRes = iconRes,
        iconColor = iconColor,
        contentDescription = null,
        modifier = Modifier
    )

    MessageReceiptText(
        text = text,
        labelColor = labelColor,
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.zuic_spacing_xxsmall)
            ).alpha(textAlpha)
    )
}

/**
 * The previews below each wrap one position in the theme and a Surface, with isShowing true so the
 * row sits at its resting offset.
 */
@PreviewThemes
@Composable
private fun PreviewInboundMessageReceipt() {
    val inboundTextColor = colorResource(R.color.zuia_color_black_65p)
    val inboundIconColor = colorResource(R.color.zuia_color_black_65p)

    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Just now",
                labelColor = inboundTextColor,
                iconColor = inboundIconColor,
                position = MessageReceiptPosition.INBOUND,
                isShowing = true
            )
        }
    }
}

@PreviewThemes
@Composable
private fun PreviewInboundFailedMessageReceipt() {
    val inboundTextColor = colorResource(R.color.zuia_color_red)
    val inboundIconColor = colorResource(R.color.zuia_color_red)

    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Failed",
                labelColor = inboundTextColor,
                iconColor = inboundIconColor,
                position = MessageReceiptPosition.INBOUND_FAILED,
                isShowing = true
            )
        }
    }
}

@PreviewThemes
@Composable
private fun PreviewOutboundSendingMessageReceipt() {
    val outboundTextColor = colorResource(R.color.zuia_color_outbound_sending)
    val outboundIconColor = colorResource(R.color.zuia_color_outbound_sending)

    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Sending...",
                labelColor = outboundTextColor,
                iconColor = outboundIconColor,
                position = MessageReceiptPosition.OUTBOUND_SENDING,
                isShowing = true
            )
        }
    }
}

@PreviewThemes
@Composable
private fun PreviewOutboundSentMessageReceipt() {
    val outboundTextColor = colorResource(R.color.zuia_color_black_65p)
    val outboundIconColor = colorResource(R.color.zuia_color_outbound_sent)

    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Sent",
                labelColor = outboundTextColor,
                iconColor = outboundIconColor,
                position = MessageReceiptPosition.OUTBOUND_SENT,
                isShowing = true
            )
        }
    }
}

@PreviewThemes
@Composable
private fun PreviewOutboundFailedMessageReceipt() {
    val outboundTextColor = colorResource(R.color.zuia_color_red)
    val outboundIconColor = colorResource(R.color.zuia_color_red)

    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Failed",
                labelColor = outboundTextColor,
                iconColor = outboundIconColor,
                position = MessageReceiptPosition.OUTBOUND_FAILED,
                isShowing = true
            )
        }
    }
}

/**
 * Threshold checked against the slide animation range, 0 dp when shown and -14 dp when hidden.
 */
private fun isVisible(rowOffsetY: Dp) = rowOffsetY >= (-12).dp

/**
 * Maps each position to its drawable. Both failed positions share one drawable.
 */
@DrawableRes
private fun iconResource(position: MessageReceiptPosition) =
    when (position) {
        MessageReceiptPosition.INBOUND -> R.drawable.zuic_message_status_inbound
        MessageReceiptPosition.OUTBOUND_SENDING ->
            R.drawable.zuic_message_status_outbound_sending

        MessageReceiptPosition.OUTBOUND_SENT -> R.drawable.zuic_message_status_outbound_sending
        MessageReceiptPosition.INBOUND_FAILED, MessageReceiptPosition.OUTBOUND_FAILED ->
            R.drawable.zuic_message_status_outbound_failed
    }

/**
 * Keyed on isShowing. A flip in either direction retargets the running animations instead of
 * restarting them.
 */
@Composable
private fun updateMessageReceiptTransition(
    isShowing: Boolean
): Transition<Boolean> = updateTransition(
    targetState = isShowing,
    label = "MessageReceiptTransition"
)

@Composable
private fun animateMessageReceiptOffsetY(
    transition: Transition<Boolean>
): Dp {
    // Showing waits 600 ms before sliding down to 0 dp, while hiding starts at once toward -14 dp.
    // A quick show therefore leaves the row hidden for the delay, and a hide removes it right away
    // once it passes -12 dp.
    val offsetY by transition.animateDp(
        label = "AnimateMessageReceiptOffsetY",
        transitionSpec = {
            tween(
                delayMillis = if (targetState) 600 else 0,
                easing = FastOutSlowInEasing
            )
        },
        targetValueByState = { isVisible ->
            if (isVisible) 0.dp else (-14).dp
        }
    )

    return offsetY
}

@Composable
private fun animateTextAlpha(transition: Transition<Boolean>): Float {
    // Alpha is carried as a Dp from 0 to 1 and unwrapped with .value below. It waits 300 ms and
    // then runs for 300 ms in both directions, so on show the text is fully opaque at 600 ms, the
    // moment the slide begins.
    val textAlpha by transition.animateDp(
        label = "AnimateTextAlpha",
        transitionSpec = {
            tween(
                delayMillis = 300,
                durationMillis = 300,
                easing = FastOutSlowInEasing
            )
        },
        targetValueByState = { isVisible -> if (isVisible) 1f.dp else 0f.dp }
    )

    // Dp.value yields the raw float, so the caller gets a value between 0 and 1 that it can use as
    // alpha.
    return textAlpha.value
}

/**
 * Produces the icon scale for the current position. Two animations always run in parallel, and the
 * result picks between them.
 */
@Composable
private fun animateScale(position: MessageReceiptPosition): Float {
    // Runs for as long as this composable is in composition, whatever the position.
    val infiniteTransition = rememberInfiniteTransition(label = "InfiniteTransition")
    val transition = updateTransition(
        targetState = position,
        label = "PulsingTransition"
    )
    // Swings between maxWeight and messageReceiptScaleTargetValue every 600 ms and reverses
    // direction each cycle, which gives a continuous pulse.
    val infiniteScale by infiniteTransition.animateFloat(
        initialValue = maxWeight,
        targetValue = messageReceiptScaleTargetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 600,
                easing = LinearOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "InfiniteScale"
    )
    // Targets the live infinite value while sending, and the fixed target value otherwise. When
    // position changes from sending to sent, the scale glides over 600 ms from wherever the pulse
    // was toward messageReceiptScaleTargetValue. If the row first appears already sent, the
    // transition starts at its target and does not animate.
    val oneTimePulse by transition.animateFloat(
        label = "OneTimePulse",
        transitionSpec = {
            tween(
                durationMillis = 600,
                easing = LinearOutSlowInEasing,
            )
        },
        targetValueByState = {
            if (it == MessageReceiptPosition.OUTBOUND_SENDING) infiniteScale
            else messageReceiptScaleTargetValue
        }
    )

    // Sending returns the endless pulse and sent returns the one-time glide. Failed and inbound
    // positions get a static maxWeight, although inbound layouts never apply this value.
    return when (position) {
        MessageReceiptPosition.OUTBOUND_SENDING -> infiniteScale
        MessageReceiptPosition.OUTBOUND_SENT -> oneTimePulse
        else -> maxWeight
    }
}
