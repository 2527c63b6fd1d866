/*
 * Draws a full-width footer for paged content: a spinner while more items load, a tappable retry
 * message with an icon after a failure, and nothing at all otherwise. LoadMore chooses the branch
 * from the LoadMoreStatus value and passes the retry text, colours and click callback down to the
 * private LoadMoreError row. The previews wrap it in the app theme with fixed texts. Spacing and
 * sizes come from dimension resources, so they follow the resource qualifiers.
 */
package zendesk.ui.compose.android.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.common.model.LoadMoreStatus
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.theme.loadMoreFailedTextSize
import zendesk.ui.compose.android.theme.loadMoreTextLineHeight
import zendesk.ui.compose.android.theme.maxWeight
import zendesk.ui.compose.android.utils.PreviewThemes
import zendesk.ui.compose.android.utils.applyFontPadding

/**
 * Both branches share one signature, so callers must pass the retry text and colours even while
 * loading. onClick is only wired up in the FAILED branch, so taps during loading do nothing.
 */
@Composable
internal fun LoadMore(
    failedRetryText: String,
    status: LoadMoreStatus,
    progressIndicatorColor: Color,
    failedRetryTextColor: Color,
    failedRetryIconColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    progressIndicatorSize: Dp = dimensionResource(id = R.dimen.zuic_load_more_indicator_size)
) {
    // For NONE no Box is emitted, so the caller's modifier takes up no space and the footer fully
    // collapses.
    if (status != LoadMoreStatus.NONE) {
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Inside the if, NONE is already ruled out, so the else branch is reached only by any
            // other statuses. Those still get an empty full-width Box that applies the caller's
            // modifier.
            when (status) {
                LoadMoreStatus.LOADING -> {
                    // Uses the same vertical and horizontal padding resources as the retry row.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(
                                vertical = dimensionResource(id = R.dimen.zuic_spacing_medium),
                                horizontal = dimensionResource(id = R.dimen.zuic_spacing_large)
                            )
                            .size(progressIndicatorSize),
                        color = progressIndicatorColor,
                    )
                }

                LoadMoreStatus.FAILED -> {
                    LoadMoreError(
                        failedRetryText = failedRetryText,
                        failedRetryTextColor = failedRetryTextColor,
                        failedRetryIconColor = failedRetryIconColor,
                        onClick = onClick,
                    )
                }

                else -> {
                    // no-op
                }
            }
        }
    }
}

@Composable
private fun LoadMoreError(
    failedRetryText: String,
    failedRetryTextColor: Color,
    failedRetryIconColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding in the chain, so the padded area is part of the tap target
    // too.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(id = R.dimen.zuic_spacing_medium),
                horizontal = dimensionResource(id = R.dimen.zuic_spacing_large)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight with fill = false lets the text shrink to its content but never grow past the
        // width left after the spacer and icon. A long message wraps onto more lines instead of
        // pushing the icon off the row, and TextAlign.Center centres each wrapped line.
        Text(
            modifier = Modifier.weight(maxWeight, fill = false),
            text = failedRetryText,
            color = failedRetryTextColor,
            fontSize = loadMoreFailedTextSize,
            textAlign = TextAlign.Center,
            lineHeight = loadMoreTextLineHeight,
            style = LocalTextStyle.current.applyFontPadding()
        )

        Spacer(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.zuic_spacing_x_small))
        )

        // contentDescription gives this icon a spoken label for accessibility services, because
        // the text alone does not name the tap action.
        Icon(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.zuic_load_more_icon_size)),
            painter = painterResource(id = R.drawable.zuic_tap_to_refresh_icon),
            contentDescription = stringResource(id = R.string.zuia_connection_refresh_button_accessibility_label),
            tint = failedRetryIconColor,
        )
    }
}

/**
 * The preview colours are Color.Unspecified, so these previews show layout only, not real theme
 * colours.
 */
@PreviewThemes
@Composable
private fun PreviewLoadMoreFailed() {
    UiComposeAndroidTheme {
        LoadMore(
            status = LoadMoreStatus.FAILED,
            progressIndicatorColor = Color.Unspecified,
            failedRetryText = "Try again",
            failedRetryTextColor = Color.Unspecified,
            failedRetryIconColor = Color.Unspecified,
            onClick = {},
        )
    }
}

/**
 * A long message exercises the weighted text wrapping while the icon keeps its size.
 */
@PreviewThemes
@Composable
private fun PreviewLoadMoreFailedLongText() {
    UiComposeAndroidTheme {
        LoadMore(
            status = LoadMoreStatus.FAILED,
            progressIndicatorColor = Color.Unspecified,
            failedRetryText = "Failed to load messages. Tap to try again.",
            failedRetryTextColor = Color.Unspecified,
            failedRetryIconColor = Color.Unspecified,
            onClick = {},
        )
    }
}

@PreviewThemes
@Composable
private fun PreviewLoadMoreLoading() {
    UiComposeAndroidTheme {
        // failedRetryText is passed here only because the parameter is required; the LOADING
        // branch never shows it.
        LoadMore(
            status = LoadMoreStatus.LOADING,
            progressIndicatorColor = Color.Unspecified,
            failedRetryText = "Failed to load messages. Tap to try again.",
            failedRetryTextColor = Color.Unspecified,
            failedRetryIconColor = Color.Unspecified,
            onClick = {},
        )
    }
}
