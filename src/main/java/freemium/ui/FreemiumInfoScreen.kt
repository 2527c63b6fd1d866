package freemium.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.components.BaseOutlinedButton

import app.theme.colors.AppColors

import com.calvania.calralia.R

import app.localization.freemiumEsimsEmptySubtitle
import app.localization.freemiumEsimsEmptyTitle

import ui.topbar.TrekTopBar

import freemium.theme.freemiumSubTitle
import freemium.theme.freemiumSubTitleSemiBold
import freemium.theme.howFreemiumWorksTitle
import app.localization.LocaleHolder
import app.localization.freemiumInfoFirstSubtitle
import app.localization.freemiumInfoFirstTitle
import app.localization.getFreemiumSecondSubtitle
import app.localization.getFreemiumSecondTitle
import app.localization.getValidDestinationButton

/**
 * Composable function for displaying the valid destinations button.
 * @param modifier Modifier for styling the button
 * @param onClick Callback to be invoked when the button is clicked
 */
@Composable
private fun ButtonValidDestination(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The background is drawn before padding, so the contentPadding
    // margin around the button is filled with screenBackground. fillMaxWidth comes after padding,
    // so the button spans the width minus that padding on each side. The 44.dp floor applies after
    // padding, so a long label can still grow taller.
    val buttonModifier =
        modifier
            .background(colorResource(R.color.screenBackground))
            .padding(dimensionResource(R.dimen.contentPadding))
            .heightIn(min = 44.dp)
            .fillMaxWidth()
    // The fourth argument is positional and follows a named one, so its meaning depends on
    // BaseOutlinedButton's parameter order (there, cornerRadius). Reordering BaseOutlinedButton's parameters would silently change
    // what this itemSpacing value is used for. The tag string is a fixed identifier and should
    // stay stable for anything that looks it up.
    BaseOutlinedButton(
        buttonTitle = LocaleHolder.getValidDestinationButton(),
        modifier = buttonModifier,
        testTag = "freemium_view_valid_destinations_button",
        dimensionResource(R.dimen.itemSpacing),
        onClick = onClick,
    )
}

/**
 * Composable function to display text in the Free Sim information screen.
 * @param text The text to be displayed
 * @param style The text style to be applied
 * @param modifier Modifier for styling the text
 * @param textAlign The text alignment (default is TextAlign.Start)
 */
@Composable
private fun FreeSimText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    // fillMaxWidth is chained after the caller's modifier, so padding passed in narrows the text
    // instead of being overridden.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        textAlign = textAlign,
        style = style,
    )
}

/**
 * Composable function to display a description paragraph in the Free Sim information screen.
 * @param text The text to be displayed
 * @param style The text style to be applied
 * @param modifier Modifier for styling the text
 */
@Composable
private fun FreemiumDescription(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    // Bottom is 0.dp and the parent Column uses Arrangement.Top. Each paragraph's itemSpacing top
    // padding is therefore the only vertical gap between consecutive paragraphs.
    FreeSimText(
        text = text,
        style = style,
        modifier =
            modifier.padding(
                start = dimensionResource(R.dimen.contentPadding),
                top = dimensionResource(R.dimen.itemSpacing),
                end = dimensionResource(R.dimen.contentPadding),
                bottom = 0.dp,
            ),
    )
}

/**
 * Composable function for displaying the header section of the Free Sim information screen.
 * @param text The header text
 * @param imageResId The drawable resource ID for the image
 * @param modifier Modifier for styling the header section
 */
@Composable
private fun FreemiumInfoHeaderSection(
    text: String,
    @DrawableRes imageResId: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.itemSpacing)),
        horizontalAlignment = Alignment.Start,
    ) {
        // contentDescription is null, so accessibility services skip the image and treat it as
        // decorative. A fixed height of 200.dp keeps the header the same size whatever the
        // drawable's intrinsic size.
        Image(
            painter = painterResource(id = imageResId),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(200.dp),
        )
        // The top and bottom padding are chained as two calls. The result is sectionSpacing above
        // and contentPadding below, inside the itemSpacing gaps the Column adds between children.
        Text(
            text = LocaleHolder.freemiumEsimsEmptyTitle,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.sectionSpacing))
                    .padding(bottom = dimensionResource(R.dimen.contentPadding)),
            textAlign = TextAlign.Center,
            style = howFreemiumWorksTitle,
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = AppColors.current.divider,
        )
        // sectionSpacing is added on top of the Column's itemSpacing, so the gap below the divider
        // is larger than the other gaps.
        FreeSimText(
            text = text,
            style = freemiumSubTitle,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.sectionSpacing)),
        )
    }
}

/**
 * Composable function for displaying the Free Sim information screen.
 * @param onBackPress Callback to be invoked when the back button is pressed
 * @param modifier Modifier for styling the screen
 * @param onValidDestinationsClick Callback to be invoked when the valid destinations button is clicked
 */
@Composable
fun FreemiumInfoScreen(
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    onValidDestinationsClick: () -> Unit,
) {
    // The padding from paddingValues is applied before the background. The area under the top bar
    // is left to the Scaffold, and screenBackground fills only the content region.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TrekTopBar(onBackPress)
        },
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .padding(paddingValues)
                    .background(colorResource(R.color.screenBackground)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.itemSpacing)),
            horizontalAlignment = Alignment.Start,
        ) {
            // The scrollable info takes the remaining height above the button
            FreemiumInfoSection(modifier = Modifier.weight(1f))
            // This is placed after the weighted section, so it keeps its measured height and
            // always stays visible below the scrolling content.
            ButtonValidDestination(onClick = onValidDestinationsClick)
        }
    }
}

/**
 * Scrollable content of the Free Sim information screen: the header and the description paragraphs.
 * @param modifier Modifier for styling the section
 */
@Composable
private fun FreemiumInfoSection(modifier: Modifier = Modifier) {
    // The caller passes Modifier.weight(1f), so verticalScroll sits after the weight. That bounds
    // the scroll viewport to the height left above the button. Without that bound the content
    // would measure unbounded and push the button off screen.
    val scrollModifier = modifier.verticalScroll(rememberScrollState())

    Column(
        modifier = scrollModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // No bottom padding is set here, because the first FreemiumDescription supplies its own
        // top spacing.
        FreemiumInfoHeaderSection(
            text = LocaleHolder.freemiumEsimsEmptySubtitle,
            imageResId = R.drawable.freemium_header_icon,
            modifier =
                Modifier.padding(
                    top = dimensionResource(R.dimen.contentPadding),
                    start = dimensionResource(R.dimen.contentPadding),
                    end = dimensionResource(R.dimen.contentPadding),
                    bottom = 0.dp,
                ),
        )
        FreemiumDescription(
            text = LocaleHolder.freemiumInfoFirstTitle,
            style = freemiumSubTitleSemiBold,
        )
        FreemiumDescription(
            text = LocaleHolder.freemiumInfoFirstSubtitle,
            style = freemiumSubTitle,
        )
        FreemiumDescription(
            text = LocaleHolder.getFreemiumSecondTitle(),
            style = freemiumSubTitleSemiBold,
        )
        FreemiumDescription(
            text = LocaleHolder.getFreemiumSecondSubtitle(),
            style = freemiumSubTitle,
        )
    }
}
