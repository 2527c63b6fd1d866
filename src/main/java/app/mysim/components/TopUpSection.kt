/*
 * Renders the available top-up packages section: a single-line title, then one body picked from
 * the current TopUpState. It keeps no state of its own. It reads the state it is given and reports
 * taps upward through sendUserIntent as BriveDexAction values, so the caller owns both loading and
 * handling.
 */
package app.mysim.components

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import app.resources.ColorIds
import app.resources.ViewIds
import app.localization.LocaleHolder
import app.localization.getAvailablePackagesEmptyMessage
import app.localization.getAvailablePackagesLoadFailedMessage
import app.localization.getAvailablePackagesTitle
import app.brivedex.BriveDexAction
import app.brivedex.TopUpState
import app.components.shimmers.TopUpShimmer
import theme.TextStyles
import com.calralia.mysim.presentation.TopUpList

@Composable
fun TopUpSection(
        topUpState: TopUpState,
        modifier: Modifier = Modifier,
        sendUserIntent: (BriveDexAction) -> Unit) {

    // Children are stacked with a fixed gap taken from the view3 dimension and aligned to the
    // start edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(ViewIds.view3)),
        horizontalAlignment = Alignment.Start,
    ) {
        TopUpTitle()

        // One branch renders below the title. The error and empty states share the same h5 style
        // recoloured with color18 and differ only in their localized message.
        when (topUpState) {
            is TopUpState.TopUpError -> {
                Text(
                    text = LocaleHolder.getAvailablePackagesLoadFailedMessage(),
                    style = TextStyles.h5.copy(color = colorResource(ColorIds.color18)),
                )
            }
            is TopUpState.TopUpEmpty -> {
                Text(
                    text = LocaleHolder.getAvailablePackagesEmptyMessage(),
                    style = TextStyles.h5.copy(color = colorResource(ColorIds.color18)),
                )
            }
            is TopUpState.TopUpContent -> {
                // An item tap is mapped to TopUpClick carrying only the package id, while the
                // positional lambda wraps whatever it receives in ShowPromotionInfo.
                TopUpList(
                    topUpState.items,
                    { sendUserIntent(BriveDexAction.ShowPromotionInfo(it)) },
                    onTopUpClick = { pkg -> sendUserIntent(BriveDexAction.TopUpClick(pkg.id)) },
                )
            }
            is TopUpState.TopUpIdle -> {
                TopUpShimmer()
            }
        }
    }


}

@Composable
private fun TopUpTitle() {
    // maxLines = 1 together with basicMarquee keeps the title on one line and scrolls it
    // horizontally when it is wider than its space, instead of wrapping.
    Text(
        text = LocaleHolder.getAvailablePackagesTitle(),
        modifier = Modifier
            .basicMarquee()
            .padding(top = dimensionResource(ViewIds.view5)),
        maxLines = 1,
        style = TextStyles.h2,
    )
}
