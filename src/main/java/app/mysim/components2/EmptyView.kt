/*
 * Renders the full-screen empty state of the My Sims list in two variants, logged in and logged
 * out. Each public entry point takes its localized title and button text from Babel2, picks a
 * drawable, and passes them to one private layout. The logged-in variant gets its subtitle from
 * the caller, while the logged-out one reads all three strings itself. The bottom inset and click
 * handler pass through unchanged.
 */
package app.mysim.components2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.localization.Babel2
import app.localization.getLoggedInEmptyViewButton
import app.localization.getLoggedInEmptyViewTitle
import app.localization.getLoggedOutEmptyViewButton
import app.localization.getLoggedOutEmptyViewSubtitle
import app.localization.getLoggedOutEmptyViewTitle
import app.theme.colors.AppColors
import app.resources.DrawableIds
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton
import androidx.compose.ui.platform.testTag
import com.calralia.trek.type.AppTypography

/**
 * Only this variant takes the subtitle as a parameter; the title, button text and image are fixed.
 */
@Composable
internal fun LoggedInMySimsEmptyView(
    bottomInset: Float,
    subtitle: String,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    MySimsEmptyView(
        bottomInset = bottomInset,
        title = Babel2.INSTANCE.getLoggedInEmptyViewTitle(),
        subtitle = subtitle,
        buttonText = Babel2.INSTANCE.getLoggedInEmptyViewButton(),
        imageRes = DrawableIds.my_sims_empty_logged_in,
        modifier = modifier,
        onButtonClick = onButtonClick,
    )
}

/**
 * Needs no subtitle parameter because every string and the image are fixed for the logged-out
 * case.
 */
@Composable
internal fun LoggedOutMySimsEmptyView(
    bottomInset: Float,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    MySimsEmptyView(
        bottomInset = bottomInset,
        title = Babel2.INSTANCE.getLoggedOutEmptyViewTitle(),
        subtitle = Babel2.INSTANCE.getLoggedOutEmptyViewSubtitle(),
        buttonText = Babel2.INSTANCE.getLoggedOutEmptyViewButton(),
        imageRes = DrawableIds.my_sims_empty_logged_out,
        modifier = modifier,
        onButtonClick = onButtonClick,
    )
}

/**
 * Stacks the image, title, subtitle and button top-down in a horizontally centered column;
 * bottomInset is a plain Float that is read as dp units.
 */
@Composable
private fun MySimsEmptyView(
    bottomInset: Float,
    title: String,
    subtitle: String,
    buttonText: String,
    @DrawableRes imageRes: Int,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition; scrolling keeps every item
    // reachable when the screen is shorter than the stacked content.
    val scrollState = rememberScrollState()

    // fillMaxHeight comes before verticalScroll, so the viewport takes the available height while
    // the content inside may grow taller than it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null description marks the image as decorative, so accessibility services skip it;
        // size fixes it at 256 by 256 dp.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier
                .padding(top = LocalSpacing.current.componentXL)
                .size(256.dp),
        )

        // Padding is applied before fillMaxWidth, so the text fills the width left after
        // componentM on each side, and center alignment centers it within that span. The test tag
        // lets UI tests find the title.
        Text(
            text = title,
            modifier = Modifier
                .padding(top = LocalSpacing.current.componentXL)
                .padding(horizontal = LocalSpacing.current.componentM)
                .testTag("my-sims-empty-view-title")
                .fillMaxWidth(),
            color = AppColors.current.title,
            style = AppTypography.localTypography.current.titleStyle.copy(textAlign = TextAlign.Center)
        )
        // Same layout as the title, but with smaller top spacing and the subtitle color and style.
        Text(
            text = subtitle,
            modifier = Modifier
                .padding(top = LocalSpacing.current.componentM)
                .padding(horizontal = LocalSpacing.current.componentM)
                .testTag("my-sims-empty-view-subtitle")
                .fillMaxWidth(),
            color = AppColors.current.subtitle,
            style = AppTypography.localTypography.current.subtitleStyle.copy(textAlign = TextAlign.Center)
        )
        // With a bottomInset of 48f, the bottom padding is componentXL plus 48.dp; an inset of 0f
        // leaves only componentXL.
        TrekButton(
            text = buttonText,
            style = ButtonStyle.Primary,
            modifier = Modifier
                .padding(horizontal = LocalSpacing.current.componentM)
                // Keeps the button clear of the bottom inset
                .padding(bottom = LocalSpacing.current.componentXL + bottomInset.dp)
                .padding(top = LocalSpacing.current.layoutXXS)
                .fillMaxWidth(),
            onClick = onButtonClick
        )
    }
}
