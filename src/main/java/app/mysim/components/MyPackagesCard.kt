/*
 * Builds the "my packages" card: a header row and a divider, then content picked by matching the
 * given PackageState against four cases. Loading shows a skeleton and Error shows a message.
 * NoActivePackages and Packages each show a delivery banner driven by their DeliveryStatus, then
 * their own content, then a history button that only appears when the state reports hasActive.
 * Every user interaction is passed upward as a BriveDexAction through one callback, so the card
 * keeps no state of its own and redraws only from the state it is given.
 */
package app.mysim.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BaseOutlinedButton
import app.components.card.BackgroundCard
import app.components.shimmers.LoadingSkeleton
import app.localization.LocaleHolder
import app.localization.asyncTopupFailedSubtitle
import app.localization.asyncTopupFailedTitle
import app.localization.asyncTopupInProgressSubtitle
import app.localization.asyncTopupInProgressTitle
import app.localization.currentSimsErrorSubtitle
import app.localization.getRefreshStatusButton
import app.localization.noActivePackageMessage
import app.localization.showHistoryButton
import app.packages3.DeliveryStatus
import app.packages3.PackageState
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds
import app.brivedex.BriveDexAction
import testing.testId
import theme.FontFamilies
import theme.TextStyles
import app.userpackage.UserPackageWidget
import app.localization.getAsyncTopupDelayedSubtitle
import app.localization.getAsyncTopupDelayedTitle
import app.localization.myPackagesTitle
import app.localization.viewOrders

/**
 * Turns a tap on the history button into the ShowPackageHistory action for the caller.
 */
private fun onShowMoreClick(onAction: (BriveDexAction) -> Unit) {
    onAction(BriveDexAction.ShowPackageHistory)
}

@Composable
private fun ShowHistoryButton(
    state: PackageState,
    onAction: (BriveDexAction) -> Unit
) {
    // There is only one branch, so when hasActive is false nothing is emitted and no space is kept
    // for the button.
    when {
        state.hasActive -> {
            // The padding comes before height, so view6 sets the button's own height. The bottom
            // padding is added outside it.
            BaseOutlinedButton(
                buttonTitle = LocaleHolder.showHistoryButton,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(ViewIds.view3))
                    .padding(horizontal = dimensionResource(ViewIds.view3))
                    .height(dimensionResource(ViewIds.view6))
                    .testId("my_packages_show_more"),
                onClick = { onShowMoreClick(onAction) }
            )
        }
    }
}

/**
 * Shows a centred icon, a title, a subtitle and one action button. The column aligns to Start, but
 * each child centres itself, either through align or through full width with centred text.
 */
@Composable
private fun DeliveryItem(
    title: String,
    subtitle: String,
    buttonText: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the icon as decorative, so screen readers skip it.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(dimensionResource(ViewIds.view3))
        )

        // Only start, top and end get padding. The gap below the title comes from the subtitle's
        // top padding.
        Text(
            text = title,
            modifier = Modifier
                .padding(
                    start = dimensionResource(ViewIds.view3),
                    top = dimensionResource(ViewIds.view3),
                    end = dimensionResource(ViewIds.view3)
                )
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(ColorIds.colorExtra11),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp,
                letterSpacing = (-0.2).sp,
                fontFamily = FontFamilies.fontFamily
            )
        )

        Text(
            text = subtitle,
            modifier = Modifier
                .padding(
                    start = dimensionResource(ViewIds.view3),
                    top = dimensionResource(ViewIds.view3),
                    end = dimensionResource(ViewIds.view3)
                )
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(ColorIds.colorExtra11),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamilies.fontFamily
            )
        )

        // widthIn and heightIn set only minimums of 168 by 28 dp, so a longer label makes the
        // button grow instead of being cut off.
        BaseOutlinedButton(
            buttonTitle = buttonText,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(dimensionResource(ViewIds.view3))
                .widthIn(min = 168.dp)
                .heightIn(min = 28.dp),
            onClick = { onClick() }
        )
    }
}

/**
 * IN_PROGRESS sends RefreshTopupClick, the same action that the DELAYED handler below sends.
 */
private fun onInProgressAction(onAction: (BriveDexAction) -> Unit) {
    onAction(BriveDexAction.RefreshTopupClick)
}

private fun onDelayedAction(onAction: (BriveDexAction) -> Unit) {
    onAction(BriveDexAction.RefreshTopupClick)
}

/**
 * A refunded top-up leads to the orders screen instead of a status refresh.
 */
private fun onRefundedAction(onAction: (BriveDexAction) -> Unit) {
    onAction(BriveDexAction.ShowOrdersClick)
}

@Composable
private fun DeliverySection(
    status: DeliveryStatus,
    onAction: (BriveDexAction) -> Unit
) {
    // Each status is mapped to its own icon, texts and handler. The two refresh states share the
    // refresh button label.
    when (status) {
        DeliveryStatus.IN_PROGRESS -> {
            DeliveryItem(
                title = LocaleHolder.asyncTopupInProgressTitle(),
                subtitle = LocaleHolder.asyncTopupInProgressSubtitle(),
                buttonText = LocaleHolder.getRefreshStatusButton(),
                icon = painterResource(DrawableIds.drawable24),
                onClick = { onInProgressAction(onAction) }
            )
        }

        DeliveryStatus.DELAYED -> {
            DeliveryItem(
                title = LocaleHolder.getAsyncTopupDelayedTitle(),
                subtitle = LocaleHolder.getAsyncTopupDelayedSubtitle(),
                buttonText = LocaleHolder.getRefreshStatusButton(),
                icon = painterResource(DrawableIds.drawable85),
                onClick = { onDelayedAction(onAction) }
            )
        }

        DeliveryStatus.REFUNDED -> {
            DeliveryItem(
                title = LocaleHolder.asyncTopupFailedTitle(),
                subtitle = LocaleHolder.asyncTopupFailedSubtitle(),
                buttonText = LocaleHolder.viewOrders,
                icon = painterResource(DrawableIds.drawable135),
                onClick = { onRefundedAction(onAction) }
            )
        }

        // NONE emits nothing, so the whole banner disappears from the card.
        DeliveryStatus.NONE -> Unit
    }
}

@Composable
private fun MyPackageHeader() {
    // The background is applied before the padding, so the colour also fills the padded area
    // around the title and icon.
    Row(
        modifier = Modifier
            .background(colorResource(ColorIds.colorExtra1))
            .padding(dimensionResource(ViewIds.view3)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the icon does not use, which pushes the icon to
        // the end of the row. maxLines = 1 keeps a long title on a single line.
        Text(
            text = LocaleHolder.myPackagesTitle,
            modifier = Modifier
                .weight(1f)
                .testId("esim_my_packages_header"),
            maxLines = 1,
            style = TextStyles.h2
        )
        Image(
            painter = painterResource(DrawableIds.drawable7),
            contentDescription = null
        )
    }
}

@Composable
fun MyPackagesCard(
    packagesState: PackageState,
    modifier: Modifier = Modifier,
    sendUserIntent: (BriveDexAction) -> Unit
) {
    // BackgroundCard and the inner Column get the same cardBackground colour, so the content area
    // matches the card behind it.
    BackgroundCard(modifier, colorResource(ColorIds.cardBackground)) {
        Column(
            modifier = Modifier
                .background(colorResource(ColorIds.cardBackground))
        ) {
            // My packages header
            MyPackageHeader()

            Divider(color = colorResource(ColorIds.dividerColor))

            // Content based on state
            when (packagesState) {
                is PackageState.NoActivePackages -> {
                    // Order on screen: delivery banner, then the no-package message, then the
                    // history button. The button still depends on hasActive, even in this case.
                    DeliverySection(packagesState.delivery, sendUserIntent)
                    NoActivePackagesMessage()
                    ShowHistoryButton(packagesState, sendUserIntent)
                }

                is PackageState.Packages -> {
                    DeliverySection(packagesState.delivery, sendUserIntent)
                    Column {
                        // One UserPackageWidget is composed for each package, in list order,
                        // inside a plain Column. When a package's id is null, tapping activate
                        // does nothing and no ActivatePackage action is sent.
                        packagesState.userPackages.forEach { data ->
                            UserPackageWidget(
                                data = data,
                                onActivateClicked = {
                                    data.id?.let { id ->
                                        sendUserIntent(BriveDexAction.ActivatePackage(id))
                                    }
                                }
                            )
                        }
                    }
                    ShowHistoryButton(packagesState, sendUserIntent)
                }

                is PackageState.Loading -> {
                    // While loading, the skeleton replaces all content below the divider. No
                    // delivery banner or history button is shown.
                    LoadingSkeleton()
                }

                is PackageState.Error -> {
                    // The error state shows only this message, with no retry control. It uses the
                    // body style recoloured with colorExtra3.
                    Text(
                        text = LocaleHolder.currentSimsErrorSubtitle(),
                        modifier = Modifier.padding(dimensionResource(ViewIds.view3)),
                        style = TextStyles.body.copy(color = colorResource(ColorIds.colorExtra3))
                    )
                }
            }
        }
    }
}

@Composable
private fun NoActivePackagesMessage() {
    // Text shown when there are no active packages. It uses the same colorExtra3 colour as the
    // error message, but with its own 15 sp centred style.
    Text(
        text = LocaleHolder.noActivePackageMessage,
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(ViewIds.view3)),
        style = TextStyle(
            color = colorResource(ColorIds.colorExtra3),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamilies.fontFamily
        ),
        textAlign = TextAlign.Center
    )
}
