/*
 * Renders a contact-us screen: a top bar with a localized title and back action, then a centered
 * column holding a hero image, body text, a live-chat button and, optionally, a WhatsApp button.
 * Every action comes in as a callback, so the screen keeps no state and does no navigation itself.
 * The caller decides whether WhatsApp is offered.
 */
package com.calralia.contactus.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.localization.LocaleHolder
import app.localization.contactWhatsappButton
import app.localization.getContactUsContent
import app.localization.getContactUsTitle
import app.localization.getOpenLiveChatButton
import app.resources.ColorIds
import app.resources.ViewIds
import images.Drawables
import theme.TextStyles
import ui.buttons.Button
import ui.topbar.TrekCenterAlignedTopBar

@Composable
fun ContactUsScreen(
    showWhatsapp: Boolean,
    openChat: () -> Unit,
    openWhatsapp: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Scaffold's padding values are applied after the background but before the fixed inner
    // padding. This keeps content clear of the top bar while the background colour still fills the
    // whole area behind that inset.
    Scaffold(
        modifier = modifier,
        topBar = { TrekCenterAlignedTopBar(LocaleHolder.getContactUsTitle(), onBackClick = onBackClick) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(colorResource(ColorIds.colorExtra19))
                .padding(paddingValues)
                .padding(all = dimensionResource(ViewIds.view3))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null content description marks the hero image as decorative for accessibility
            // services.
            Image(
                painter = painterResource(Drawables.ic_contact_us_hero),
                contentDescription = null,
                modifier = Modifier,
            )
            Text(
                text = LocaleHolder.getContactUsContent(),
                modifier = Modifier
                    .padding(vertical = dimensionResource(ViewIds.view5)),
                style = TextStyles.body,
            )
            // The live-chat button is shown in every case, unlike the WhatsApp button below.
            Button(
                icon = Drawables.ic_chat,
                text = LocaleHolder.getOpenLiveChatButton(),
                testTag = "contact_us_chat_button",
                onClick = openChat
            )

            // When showWhatsapp is false, the WhatsApp button and its top spacing are both left
            // out, so nothing follows the chat button.
            if (showWhatsapp) {
                Button(
                    modifier = Modifier.padding(top = dimensionResource(ViewIds.view3)),
                    icon = Drawables.ic_whatsapp,
                    text = LocaleHolder.contactWhatsappButton(),
                    testTag = "contact_us_whatsapp_button",
                    onClick = openWhatsapp,
                )
            }
        }
    }
}
