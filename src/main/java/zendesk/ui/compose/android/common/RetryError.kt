/*
 * Renders an error message with a tappable retry control underneath it. RetryError stacks a bold,
 * centred message above a row made by the private RetryErrorButton. That row holds the button
 * text, a small gap and a refresh icon. The caller's click callback is handed down unchanged to
 * that row. No state is kept, so each recomposition draws only from the arguments and resources it
 * receives. The two previews render the block inside the app theme.
 */
package zendesk.ui.compose.android.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.theme.maxWeight
import zendesk.ui.compose.android.theme.retryErrorButtonTextLineHeight
import zendesk.ui.compose.android.theme.retryErrorButtonTextSize
import zendesk.ui.compose.android.theme.retryErrorTextLineHeight
import zendesk.ui.compose.android.theme.retryErrorTextSize
import zendesk.ui.compose.android.utils.PreviewThemes
import zendesk.ui.compose.android.utils.applyFontPadding

/**
 * Shows the block at the full width it is given.
 */
@PreviewThemes
@Composable
private fun PreviewRetryError() {
    UiComposeAndroidTheme {
        RetryError(
            retryErrorText = stringResource(R.string.zuic_post_comment_error),
            retryButtonText = stringResource(R.string.zuic_tap_to_refresh_comments),
            retryErrorTextColor = UiComposeAndroidTheme.colors.primaryText,
            retryButtonTextColor = UiComposeAndroidTheme.colors.primaryActionButton,
            retryButtonIconColor = UiComposeAndroidTheme.colors.primaryActionButton,
            onRetryButtonClick = {},
        )
    }
}

/**
 * Narrows the width to the attachment input dimension so the same strings have to wrap, which
 * exercises the line limit and the text weighting.
 */
@PreviewThemes
@Composable
private fun PreviewRetryErrorLongTexts() {
    UiComposeAndroidTheme {
        RetryError(
            retryErrorText = stringResource(R.string.zuic_post_comment_error),
            retryButtonText = stringResource(R.string.zuic_tap_to_refresh_comments),
            retryErrorTextColor = UiComposeAndroidTheme.colors.primaryText,
            retryButtonTextColor = UiComposeAndroidTheme.colors.primaryActionButton,
            retryButtonIconColor = UiComposeAndroidTheme.colors.primaryActionButton,
            onRetryButtonClick = {},
            modifier = Modifier.width(dimensionResource(R.dimen.zuic_attachment_input_width)),
        )
    }
}

@Composable
fun RetryError(
    retryErrorText: String,
    retryButtonText: String,
    retryErrorTextColor: Color,
    retryButtonTextColor: Color,
    retryButtonIconColor: Color,
    onRetryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before fillMaxWidth, so a width the caller sets, as in the
    // narrow preview, still caps how far the column fills. The horizontal padding is then taken
    // from inside that width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.zuic_spacing_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Caps the message at a line count read from resources; extra lines are cut off rather
        // than growing the block.
        val maxLines = integerResource(R.integer.zuic_retry_error_text_maximum_line)

        Text(
            text = retryErrorText,
            color = retryErrorTextColor,
            fontSize = retryErrorTextSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = retryErrorTextLineHeight,
            maxLines = maxLines,
            style = LocalTextStyle.current.applyFontPadding()
        )

        // Passes the click callback through as is, so a retry fires only when the row below is
        // tapped, never the message.
        RetryErrorButton(
            retryButtonText = retryButtonText,
            retryButtonTextColor = retryButtonTextColor,
            retryButtonIconColor = retryButtonIconColor,
            onRetryButtonClick = onRetryButtonClick
        )
    }
}

@Composable
private fun RetryErrorButton(
    retryButtonText: String,
    retryButtonTextColor: Color,
    retryButtonIconColor: Color,
    onRetryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clickable modifier sits on the whole row, so the text, the gap and the icon all respond
    // to a tap.
    Row(
        modifier = modifier.clickable(onClick = onRetryButtonClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = retryButtonText,
            modifier = Modifier.weight(maxWeight, fill = false),
            color = retryButtonTextColor,
            fontSize = retryErrorButtonTextSize,
            textAlign = TextAlign.Center,
            lineHeight = retryErrorButtonTextLineHeight,
            style = LocalTextStyle.current.applyFontPadding()
        )

        Spacer(Modifier.width(dimensionResource(R.dimen.zuic_spacing_x_small)))

        // With a null content description, accessibility services skip the icon, so only the
        // button text describes the action.
        Icon(
            painter = painterResource(R.drawable.zuic_tap_to_refresh_icon),
            contentDescription = null,
            modifier = Modifier.width(dimensionResource(R.dimen.zuic_load_more_icon_size)),
            tint = retryButtonIconColor
        )
    }
}
