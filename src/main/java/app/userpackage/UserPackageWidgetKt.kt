/*
 * Draws one user package as a card. An optional coloured label sits above the card. Inside, the
 * card shows rows for expiry, validity, data, voice and SMS, then an activate button and up to
 * three info texts. UserPackageWidget is the only public entry point and reads every field from
 * the UserPackageData it receives. It passes a content lambda to PackageCard, which calls the row,
 * button and text helpers in a fixed order. The helpers share no state.
 */
package app.userpackage

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BaseOutlinedButton
import app.links.ThemeMode
import app.localization.LocaleHolder
import app.localization.activateNowLabel
import app.resources.ColorIds
import app.zentalix.components.ExpiryDate
import app.zentalix.components.Footer
import app.zentalix.components.RowItem
import packagedetail2.ThemeProvider
import styles.infoTextStyle
import app.theme.TrekTheme
import theme.FontFamilies
import theme.TextStyles

private val activePackage = UserPackageData(
    id = 1,
    expiredAt = ExpiryDate.Custom("31Oct 2024\n11:15 UTC"),
    canActivate = true,
    activateText = "The new package will be automatically sit amet The new package will be",
    status = "Active",
    callingCredit = "30 BTH ",
    fairUsagePolicy = "Fair usage policy sum dolor sit Fair usage policy sum Fair usage policy",
    labelData = LabelData(text = "Active", background = Color.Blue, textColor = Color.White),
    pack = ThemeProvider.INSTANCE.createPremiumPlan(),
)

private val undefinedPackage = UserPackageData(
    id = 1,
    expiredAt = ExpiryDate.Hidden,
    canActivate = false,
    activateText = null,
    status = "Undefined",
    callingCredit = null,
    fairUsagePolicy = null,
    labelData = null,
    pack = ThemeProvider.INSTANCE.createPremiumPlan().copy(
        minutes = ExpiryDate.Hidden,
        sms = ExpiryDate.Hidden,
    ),
)

/**
 * When canActivate is false, this composes nothing at all, not even the divider, so the card ends
 * directly after the last detail row.
 */
@Composable
private fun ActivateButton(data: UserPackageData, onClick: () -> Unit) {

    if (data.canActivate) {
        HorizontalDivider()

        val themeMode = if (isSystemInDarkTheme()) ThemeMode.Light else ThemeMode.Dark
        val textColor = Footer.Empty.textColor(themeMode)
        // heightIn sets only a lower bound of 44dp, so a long localized title can still make the
        // button taller.
        BaseOutlinedButton(
            contentColor = textColor,
            buttonTitle = LocaleHolder.activateNowLabel(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .heightIn(min = 44.dp),
            onClick = onClick,
        )
    }
}

/**
 * The tab rounds only its top corners, and the card's top-left corner is square. That lets the
 * label sit flush on the card's top edge as a tab.
 */
@Composable
private fun Label(label: LabelData) {
    Text(
        text = label.text,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp))
            .background(label.background)
            .padding(12.dp, 4.dp),
        style = TextStyle(
            color = label.textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilies.fontFamily,
            lineHeight = 19.sp,
        ),
    )
}

/**
 * Padding goes on the inner Column rather than the Card, so the rows get 4dp of vertical space
 * while the card's shape and elevation stay at full width.
 */
@Composable
private fun PackageCard(content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp, 4.dp, 4.dp, 4.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(id = ColorIds.cardBackground)),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column(
            modifier = Modifier.padding(vertical = 4.dp),
        ) {
            content()
        }
    }
}

/**
 * The expiry, data, minutes and sms values arrive as ExpiryDate, while validity is a plain Int.
 * Each RowItem is built from its value and then invoked with the theme mode.
 */
@Composable
private fun PackageDetailsRows(
    expiryDate: ExpiryDate,
    validity: Int,
    data: ExpiryDate,
    minutes: ExpiryDate,
    sms: ExpiryDate,
) {
    val themeMode = if (isSystemInDarkTheme()) ThemeMode.Light else ThemeMode.Dark

    Column {
        RowItem.Expiry(expiryDate)(themeMode)

        // The divider follows the expiry row only when an expiry is present, so a Hidden expiry
        // leaves no separator with nothing above it.
        if (expiryDate !is ExpiryDate.Hidden) {
            HorizontalDivider()
        }

        RowItem.Validity(validity)(themeMode)
        RowItem.Data(data)(themeMode)
        RowItem.Voice(minutes)(themeMode)
        RowItem.SMS(sms)(themeMode)
    }
}

/**
 * The bottom padding of 12dp separates stacked info texts. With all three present, there are 12dp
 * under each one.
 */
@Composable
private fun UsageInfoText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 12.dp),
        color = colorResource(id = ColorIds.colorExtra11),
        style = TextStyles.infoTextStyle(),
    )
}

@Composable
fun UserPackageWidget(
    data: UserPackageData,
    modifier: Modifier = Modifier,
    onActivateClicked: () -> Unit,
) {
    // The caller's modifier is applied before the 12dp padding, so any size or offset it sets
    // wraps the padded content.
    TrekTheme {
        Column(
            modifier = modifier.padding(12.dp),
        ) {
            // A null labelData removes the tab completely, and the card's square top-left corner
            // then shows.
            data.labelData?.let { Label(label = it) }

            PackageCard {
                PackageDetailsRows(
                    data.expiredAt,
                    data.pack.validity,
                    data.pack.data,
                    data.pack.minutes,
                    data.pack.sms,
                )

                ActivateButton(data = data, onClick = onActivateClicked)
                // The three texts always appear in this order: activateText, then fairUsagePolicy,
                // then callingCredit. A null value drops its line without leaving a gap. For
                // example, a package where only callingCredit is set shows just that one line
                // under the button.
                data.activateText?.let { UsageInfoText(text = it) }
                data.fairUsagePolicy?.let { UsageInfoText(text = it) }
                data.callingCredit?.let { UsageInfoText(text = it) }
            }
        }
    }
}
