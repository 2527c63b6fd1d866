/*
 * Shows a sliding notification card with a title, body text, status-based colors and an optional
 * secondary action button. TrekToast starts a dismiss timer keyed on isVisible and wraps the card
 * in AnimatedVisibility, whose slide direction follows position. toastSetup derives the card's
 * shape and colors from status, compactness and position, and ToastContent lays out the card and
 * handles swipe, the close icon and the button. The timer, swipe and close icon all call onDismiss
 * with false, and the caller owns visibility: the toast hides only when the caller sets isVisible
 * to false.
 */
package com.calralia.trek.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import app.icons.IconGroup
import app.icons.ExclamationCircle
import app.icons.XMark
import androidx.compose.material3.Text
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekIcon
import trek.components.IconTint
import trek.components.ToastPosition
import trek.components.ResultStatus
import trek.components.TrekButton

/**
 * Auto-dismiss applies only to a compact toast or one without a secondary action, so a full toast
 * with an action stays until the user closes it. onDismiss defaults to a no-op, so without a
 * handler that clears isVisible the toast never hides.
 */
@Composable
fun TrekToast(title: String, text: String, modifier: Modifier = Modifier, isCompact: Boolean = false, isVisible: Boolean = false, icon: ImageVector = IconGroup.ExclamationCircle, position: ToastPosition = ToastPosition.Bottom, status: ResultStatus = ResultStatus.Negative, secondaryAction: Pair<String, () -> Unit>? = null, dismissTime: DismissTime = DismissTime.After.default, onDismiss: (Boolean) -> Unit = { ignoreDismiss(it) }, showCloseButton: Boolean = false) {
    // Keyed on isVisible, so the timer restarts each time the toast is shown and its coroutine is
    // cancelled if the toast is hidden before the delay ends.
    LaunchedEffect(isVisible) {
        if (isVisible && (isCompact || secondaryAction == null)) {
            // Other DismissTime kinds skip the timer, leaving dismissal to swipe, the close icon
            // or the caller.
            if (dismissTime is DismissTime.After) {
                // delay reads this value as milliseconds.
                delay(dismissTime.time)
                onDismiss(false)
            }
        }
    }
    // Both slides last 300 ms. The modifier goes to the card, not to AnimatedVisibility, so it
    // shapes the visible content rather than the animated wrapper.
    AnimatedVisibility(visible = isVisible, enter = slideInVertically(animationSpec = tween(durationMillis = 300), initialOffsetY = { fullHeight: Int -> enterSlideOffset(position, fullHeight) }), exit = slideOutVertically(animationSpec = tween(durationMillis = 300), targetOffsetY = { fullHeight: Int -> exitSlideOffset(position, fullHeight) })) { ToastContent(setup = toastSetup(status = status, isCompact = isCompact, position = position), position = position, onDismiss = onDismiss, icon = icon, title = title, secondaryAction = secondaryAction, text = text, modifier = modifier, showCloseButton = showCloseButton) }
}

@Composable
private fun toastSetup(status: ResultStatus, isCompact: Boolean, position: ToastPosition): ToastSetup {
    // Corners touching the screen edge use the edge radius unless the toast is compact
    val topShape = if (isCompact || position == ToastPosition.Bottom) LocalRadius.current.medium else LocalRadius.current.none
    // A non-compact Top toast gets no rounding on its top corners and medium rounding on its
    // bottom corners. A compact toast gets medium rounding on all four.
    val bottomShape = if (isCompact || position == ToastPosition.Top) LocalRadius.current.medium else LocalRadius.current.none
    val shape = RoundedCornerShape(topShape, topShape, bottomShape, bottomShape)
    // Success and Warning share primary text and normal icon tint; only Negative switches both to
    // inverted.
    val textColor = when (status) {
        ResultStatus.Success -> LocalAppColors.current.textPrimary
        ResultStatus.Warning -> LocalAppColors.current.textPrimary
        ResultStatus.Negative -> LocalAppColors.current.textInverted
    }
    val iconType = when (status) {
        ResultStatus.Success -> IconTint.Normal
        ResultStatus.Warning -> IconTint.Normal
        ResultStatus.Negative -> IconTint.Inverted
    }
    val backgroundColor = when (status) {
        ResultStatus.Success -> LocalAppColors.current.successSurface
        ResultStatus.Warning -> LocalAppColors.current.warningSurface
        ResultStatus.Negative -> LocalAppColors.current.negativeSurface
    }
    return ToastSetup(shape = shape, textColor = textColor, iconType = iconType, backgroundColor = backgroundColor)
}

/**
 * Default handler that ignores the flag and does nothing.
 */
private fun ignoreDismiss(dismissed: Boolean) {}

/**
 * With fullHeight 120, a Top toast starts at -120, one full height above its slot, and any other
 * position starts at 120, below it.
 */
private fun enterSlideOffset(position: ToastPosition, fullHeight: Int): Int {
    return when (position) {
        ToastPosition.Top -> -fullHeight
        else -> fullHeight
    }
}

/**
 * Mirrors the enter offset, so the toast leaves toward the same edge it came from.
 */
private fun exitSlideOffset(position: ToastPosition, fullHeight: Int): Int {
    return when (position) {
        ToastPosition.Top -> -fullHeight
        else -> fullHeight
    }
}

@Composable
private fun ToastContent(setup: ToastSetup, position: ToastPosition, onDismiss: (Boolean) -> Unit, icon: ImageVector, title: String, secondaryAction: Pair<String, () -> Unit>?, text: String, modifier: Modifier = Modifier, showCloseButton: Boolean = false) {
    // Background is drawn before padding, so the padding sits inside the colored shape. A swipe
    // dismisses only toward the toast's own edge: a positive dragAmount at Bottom, a negative one
    // at Top. It fires on every qualifying drag event, so one swipe can call onDismiss more than
    // once. Because pointerInput is keyed on Unit, the gesture keeps the position and onDismiss
    // from its first composition.
    Column(modifier = modifier.fillMaxWidth().wrapContentHeight().defaultMinSize(minWidth = 100.dp).background(setup.backgroundColor, setup.shape).padding(LocalSpacing.current.componentM).pointerInput(Unit) { detectVerticalDragGestures { _, dragAmount -> if (position == ToastPosition.Bottom && dragAmount > 0 || position == ToastPosition.Top && dragAmount < 0) dismissToast(onDismiss) } }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            TrekIcon(icon, tint = setup.iconType)
            Spacer(modifier = Modifier.width(LocalSpacing.current.componentXS))
            Text(title, color = setup.textColor, style = localTypography.current.title)
            // The close icon appears with a secondary action or when asked for. The weighted spacer
            // pushes it to the row's end.
            if (secondaryAction != null || showCloseButton) {
                Spacer(modifier = Modifier.weight(1f))
                TrekIcon(IconGroup.XMark, tint = setup.iconType, onClick = { dismissToast(onDismiss) })
            }
        }
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))
        Text(text, color = setup.textColor, style = localTypography.current.body)
        // Tapping the button runs the action but does not dismiss the toast.
        if (secondaryAction != null) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))
            TrekButton(secondaryAction.first, Modifier.fillMaxWidth(), isCompact = true, style = ButtonStyle.Secondary, onClick = { runSecondaryAction(secondaryAction) })
        }
    }
}

/**
 * Shared by the swipe and the close icon. Like the timer, it passes false, so the handler cannot
 * tell these paths apart.
 */
private fun dismissToast(onDismiss: (Boolean) -> Unit) {
    onDismiss(false)
}

/**
 * Only the lambda is invoked; the Pair's first value serves as the button label.
 */
private fun runSecondaryAction(secondaryAction: Pair<String, () -> Unit>) {
    secondaryAction.second()
}
