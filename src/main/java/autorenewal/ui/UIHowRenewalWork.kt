/*
 * Builds a screen that explains how renewals work, from localized strings, one caller-supplied
 * description and drawable resources. The outer column paints the screen background. An inner
 * scrolling column holds a header section (back arrow, illustration, centered title, divider and
 * intro text), then three heading and body pairs. Tapping the back arrow in the header calls the
 * caller's onBackPress.
 */
package autorenewal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.localization.LocaleHolder
import app.localization.getRenewalsChargeTitle
import app.localization.getRenewalsExpiryDescription
import app.localization.renewalsHowItWorksDescription
import app.localization.renewalsHowItWorksTitle
import app.localization.renewalsSecondTitle
import app.localization.renewalsThirdDescription
import app.localization.renewalsThirdTitle
import app.resources.ColorIds
import app.resources.DrawableIds
import autorenewal.theme.RenewalTextStyles
import androidx.compose.ui.graphics.Color
import theme.SemanticColors

/**
 * Draws a drawable by resource id with no content description. The caller's modifier passes
 * straight through, so alignment and click handling come from the call site.
 */
@Composable
private fun BackImage(id:Int, modifier: Modifier=Modifier){
    Image(
        painter = painterResource(id),
        contentDescription = null,
        modifier =modifier
    )
}

/**
 * Stacks the back arrow, a full-width 200dp-high illustration, a centered title, a divider and the
 * caller's text, 8dp apart. Only the text and the image vary between calls, because the title
 * always comes from LocaleHolder.
 */
@Composable
private fun RenewalSection(
    text: String,
    imageId: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The interaction source is remembered so the same instance survives recomposition. It is
        // passed with indication = null, so a tap on the arrow shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        BackImage(
            id = DrawableIds.backArrow,
            modifier = Modifier
                .align(Alignment.Start)
                .clickable(
                    interactionSource = interactionSource,
                    onClick = onClick,
                    indication = null
                )
        )

        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
        )

        // The 16dp bottom padding adds to the column's 8dp spacing, which leaves a 24dp gap above
        // the divider.
        Text(
            text = LocaleHolder.renewalsHowItWorksTitle(),
            style = RenewalTextStyles.howRenewalWorksTitleStyle(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            textAlign = TextAlign.Center
        )

        // The semantic value is converted to ULong and handed to Color's packed-value constructor.
        // It is therefore read as Compose's internal packed encoding, not as an ARGB Int.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color(SemanticColors.INSTANCE.semanticColor11.toULong())
        )

        // The 12dp start and end padding sits inside the caller's 16dp section padding. That
        // places the intro text 28dp from the screen edges, the same inset as the body items below
        // it.
        RenewalText(
            text = text,
            style = RenewalTextStyles.renewalSubTitleStyle(),
            modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 0.dp)
        )
    }
}

/**
 * The caller's padding is applied before fillMaxWidth, so the text fills whatever width is left
 * inside that padding. Alignment defaults to start.
 */
@Composable
private fun RenewalText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        textAlign = textAlign,
        style = style
    )
}


/**
 * The description parameter is shown under the charge heading. onBackPress runs only when the
 * arrow in the header section is tapped.
 */
@Composable
fun UIHowRenewalWork(description:String, modifier:Modifier=Modifier, onBackPress:()->Unit) {
    Column(
        modifier = modifier.background(color = colorResource(ColorIds.screenBackground)),
        verticalArrangement =Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // verticalScroll needs a bounded height. weight(1F, false) caps this column at the space
        // left in the outer column without forcing it to fill that space, so short content wraps
        // and long content scrolls.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1F,false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RenewalSection(
                text = LocaleHolder.renewalsHowItWorksDescription,
                imageId = DrawableIds.renewalIllustration,
                modifier =Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                onClick = onBackPress
            )
            // From here the items come in pairs: a semi-bold heading followed by a regular body.
            // Each sits 8dp below the previous item through its top padding, because this column
            // uses Arrangement.Top with no spacing.
            RenewalText(
                text = LocaleHolder.getRenewalsChargeTitle(),
                style = RenewalTextStyles.renewalSubTitleSemiBoldStyle(),
                modifier =Modifier.padding(start = 28.dp, top = 8.dp, end = 28.dp, bottom = 0.dp)
            )
            // This is the only body text not read from LocaleHolder.
            RenewalText(
                text =description,
                style = RenewalTextStyles.renewalSubTitleStyle(),
                modifier =Modifier.padding(start = 28.dp, top = 8.dp, end = 28.dp, bottom = 0.dp)
            )
            RenewalText(
                text = LocaleHolder.renewalsSecondTitle(),
                style =RenewalTextStyles.renewalSubTitleSemiBoldStyle(),
                modifier =Modifier.padding(start = 28.dp, top = 8.dp, end = 28.dp, bottom = 0.dp)
            )
            RenewalText(
                text =LocaleHolder.getRenewalsExpiryDescription(),
                style =RenewalTextStyles.renewalSubTitleStyle(),
                modifier =Modifier.padding(start = 28.dp, top = 8.dp, end = 28.dp, bottom = 0.dp)
            )
            RenewalText(
                text = LocaleHolder.renewalsThirdTitle(),
                style=RenewalTextStyles.renewalSubTitleSemiBoldStyle(),
                modifier =Modifier.padding(start = 28.dp, top = 8.dp, end = 28.dp, bottom = 0.dp),
            )
            RenewalText(
                text = LocaleHolder.renewalsThirdDescription(),
                style=RenewalTextStyles.renewalSubTitleStyle(),
                modifier =Modifier.padding(start = 28.dp, top = 8.dp, end = 28.dp, bottom = 0.dp),
            )
        }
    }
}
