/*
 * Draws a full-width rounded card with a title row and an optional subtitle below it. The title
 * row can also hold a filled button, which appears only when button text is given and runs the
 * supplied click callback. The subtitle appears only when it is non-null and not blank. The two
 * private text helpers share colour, size and font and differ only in weight, so the title reads
 * heavier than the subtitle. Test tags on the card, title, button and subtitle let UI tests find
 * each part.
 */
package app.quarobex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import app.resources.DimenIds
import app.components.BaseFilledButton
import androidx.compose.ui.platform.testTag
import theme.FontFamilies

@Composable
fun OrganisationCard(
    cardTitle: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    buttonText: String? = null,
    onClick: () -> Unit = {}
) {
    Card(
        modifier = modifier.fillMaxWidth().testTag("organization_card"),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(ColorIds.colorCard)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dimensionResource(DimenIds.cardElevation)
        )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(dimensionResource(DimenIds.contentPadding)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the title all the width the button leaves, so a long title wraps
                // instead of pushing the button out of the row, and the end padding keeps a gap
                // before the button.
                CardTitle(
                    text = cardTitle,
                    modifier = Modifier.padding(end = dimensionResource(DimenIds.contentPadding))
                        .weight(1f).testTag("organization_card_title"),
                )
                // With null button text no button is drawn, and onClick can never fire, because
                // the card itself sets no click handler.
                buttonText?.let {
                    BaseFilledButton(
                        buttonTitle = it,
                        modifier = Modifier.defaultMinSize(minHeight = 28.dp).testTag("join_organization_button"),
                        onClick = onClick
                    )
                }
            }
            // A blank subtitle, such as only spaces, is dropped just like null. It gets bottom and
            // horizontal padding only, because the padded row above already supplies the space on
            // top.
            subtitle?.takeIf { it.isNotBlank() }?.let {
                CardSubTitle(
                    text = it,
                    modifier = Modifier.testTag("join_organization_card_subtitle")
                        .padding(bottom = dimensionResource(DimenIds.contentPadding))
                        .padding(horizontal = dimensionResource(DimenIds.contentPadding))
                )
            }
        }
    }
}

@Composable
private fun CardSubTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        color = colorResource(ColorIds.colorExtra3),
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.fontFamily,
        modifier = modifier
    )
}

@Composable
private fun CardTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        color = colorResource(ColorIds.colorExtra3),
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamilies.fontFamily,
        modifier = modifier
    )
}
