/*
 * Draws the reward dialog body as a horizontally centered column: a verified illustration, a
 * localized title, a localized sentence built from the reward amount, then the partner logo and
 * partner line only for WithPartner rewards, and finally a full-width button whose click is handed
 * back to the caller. All texts share the secondary text color, SemiBold weight and the app font
 * family, differing only in size, line height and top spacing.
 */
package com.calralia.creditcard.presentation.airmoneyreward

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BaseOutlinedButton
import app.localization.zenvedexRewardsTitle
import app.localization.zenvedexRewardsContent
import app.localization.zenvedexRewardsPartner
import coil.compose.AsyncImage
import com.calvania.calralia.R
import theme.FontFamilies
import app.localization.LocaleHolder
import app.localization.okButtonText

/**
 * Holds no state and never closes anything itself; it reads everything from reward and
 * LocaleHolder, and ZenvedexRewardDialog passes dismiss() as onButtonClick.
 */
@Composable
fun ZenvedexRewardDialogContent(
    reward: ZenvedexReward,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = modifier
            .background(Color.Transparent)
            .padding(dimensionResource(R.dimen.spacing_medium)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative, so no content description; the top padding is applied inside the 278dp size,
        // so the drawn image area is 278dp minus spacing_medium tall.
        Image(
            painter = painterResource(R.drawable.ic_verified),
            contentDescription = null,
            modifier = Modifier
                .size(278.dp)
                .padding(top = dimensionResource(R.dimen.spacing_medium))
        )

        // The title is the same for both reward kinds; only the body text and partner rows depend
        // on the reward.
        val referralBadgeTitle = LocaleHolder.zenvedexRewardsTitle
        Text(
            text = referralBadgeTitle,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_large)),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(R.color.text_secondary),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily,
                lineHeight = 23.sp
            )
        )

        // The amount string is passed through unformatted, so any currency or number formatting
        // must already be in zenvedexRewardAmount.
        val getZenvedexRewardsContent = LocaleHolder.zenvedexRewardsContent(
            reward.zenvedexRewardAmount
        )
        Text(
            text = getZenvedexRewardsContent,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_medium)),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily,
                lineHeight = 17.sp
            )
        )

        // The smart cast lets both partner composables take WithPartner directly; for
        // WithOutPartner the logo and partner line are left out entirely, so the button follows
        // the amount text.
        if (reward is ZenvedexReward.WithPartner) {
            PartnerView(reward)
            PartnerName(reward)
        }
        // The fixed testTag is the handle UI tests can use to find this button, so renaming it
        // affects any lookup by that string.
        BaseOutlinedButton(
            buttonTitle = LocaleHolder.okButtonText(),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.spacing_medium))
                .fillMaxWidth(),
            testTag = "credit_card_zenvedex_reward_dialog_button",
            onClick = onButtonClick
        )
    }
}

/**
 * Fills the partner name into the localized zenvedexRewardsPartner text and shows it at 12sp, the
 * smallest size here, with small spacing under the logo.
 */
@Composable
private fun PartnerName(partner: ZenvedexReward.WithPartner) {
    val zenvedexPartnerName = LocaleHolder.zenvedexRewardsPartner(
        partner.partnerName
    )
    Text(
        text = zenvedexPartnerName,
        modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_small)),
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = colorResource(R.color.text_secondary),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilies.fontFamily,
            lineHeight = 17.sp
        )
    )
}

/**
 * Shows the partner logo as a 40dp circle, passing partnerLogo to Coil's AsyncImage as the image
 * model unchanged.
 */
@Composable
private fun PartnerView(partner: ZenvedexReward.WithPartner) {
    // Previews cannot load the remote logo, so a placeholder circle is drawn instead
    if (LocalInspectionMode.current) {
        // The placeholder uses the same top spacing and 40dp circle as the real logo, so previews
        // lay out like the running dialog.
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.spacing_medium))
                .size(40.dp)
                .clip(CircleShape)
                .background(Color.Green)
        )
    } else {
        // ContentScale.Fit scales the whole logo into the 40dp box without cropping, and the
        // circular clip then trims whatever falls outside the circle.
        AsyncImage(
            model = partner.partnerLogo,
            contentDescription = null,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.spacing_medium))
                .clip(CircleShape)
                .size(40.dp),
            contentScale = ContentScale.Fit
        )
    }
}
