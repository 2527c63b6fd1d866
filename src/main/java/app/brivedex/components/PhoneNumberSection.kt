/*
 * Shows the SIM phone number block and picks what to draw from the subtype of PhoneNumberState.
 * Available shows a copyable card, Dial shows an ActionCard that opens the dialer, GetSms shows an
 * ActionCard that sends a text, and NotAvailable adds nothing below the spacer. Each click handler
 * is a remembered lambda that calls a private helper, and the helper passes the work to
 * IntentLauncher or ClipboardHelper. Only the copy path reports back to the caller, by passing
 * PhoneNumberCopied to onCopyAction.
 */
package app.brivedex.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.autorenewal.IntentLauncher
import app.clipboard.ClipboardHelper
import app.icons.IconGroup
import app.icons.ChatBubbleLeftRight
import app.localization.FormattedTexts
import app.localization.StaticTexts
import app.localization.sendSmsButton
import app.localization.simDialNumberInfo
import app.localization.simSendSmsInfo
import app.brivedex.state.PhoneNumberCopied
import app.autorenewal2.BriveDexUiState
import theme.spacing.LocalSpacing
import app.localization.Babel2
import app.localization.getDialNumberLabel
import app.localization.getSimPhoneNumberLabel

@Composable
internal fun PhoneNumberSection(
    phoneNumber: BriveDexUiState.Content.PhoneNumberState,
    onCopyAction: (PhoneNumberCopied) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same label is used as the title of every card. copyPhoneNumber fetches it again to
        // use as the clipboard label.
        val headline = Babel2.INSTANCE.getSimPhoneNumberLabel()
        // The spacer is added before the when, so it is drawn even when the state is NotAvailable.
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))
        when (phoneNumber) {
            is BriveDexUiState.Content.PhoneNumberState.Available -> {
                // The keys include onCopyAction. Without that key, a new callback from the parent
                // would be ignored and the remembered lambda would keep calling the old one.
                val copyNumber = remember(phoneNumber, context, onCopyAction) {
                    {
                        copyPhoneNumber(context, phoneNumber, onCopyAction)
                    }
                }
                CopyableInfoCard(
                    title = headline,
                    bodyText = phoneNumber.number,
                    onCopyAction = copyNumber
                )
            }

            is BriveDexUiState.Content.PhoneNumberState.Dial -> {
                // No callback is part of the key because dialling reports nothing back to the
                // caller.
                val dialNumber = remember(phoneNumber, context) {
                    {
                        dialPhoneNumber(phoneNumber, context)
                    }
                }
                // The Dial and GetSms cards get componentM top padding, while the copyable card
                // for Available gets none.
                ActionCard(
                    title = headline,
                    content = FormattedTexts.simDialNumberInfo(
                        phoneNumber.phoneNumber
                    ),
                    buttonText = Babel2.INSTANCE.getDialNumberLabel(),
                    buttonIcon = IconGroup.ChatBubbleLeftRight,
                    modifier = Modifier.padding(top = LocalSpacing.current.componentM),
                    onClick = dialNumber
                )
            }

            is BriveDexUiState.Content.PhoneNumberState.GetSms -> {
                val sendPhoneNumberMessage = remember(phoneNumber, context) {
                    {
                        sendPhoneNumberMessage(phoneNumber, context)
                    }
                }
                ActionCard(
                    title = headline,
                    content = FormattedTexts.simSendSmsInfo(
                        phoneNumber.phoneNumber,
                        phoneNumber.message
                    ),
                    buttonText = StaticTexts.sendSmsButton(),
                    buttonIcon = IconGroup.ChatBubbleLeftRight,
                    modifier = Modifier.padding(top = LocalSpacing.current.componentM),
                    onClick = sendPhoneNumberMessage
                )
            }

            // Nothing is drawn for this state besides the spacer above.
            BriveDexUiState.Content.PhoneNumberState.NotAvailable -> Unit
        }
    }
}

private fun sendPhoneNumberMessage(
    phoneNumber: BriveDexUiState.Content.PhoneNumberState.GetSms,
    context: Context
) {
    // Both the recipient and the message text are taken from the GetSms state, so the outgoing
    // text is prefilled with what the state holds.
    IntentLauncher.sendSms(
        to = phoneNumber.phoneNumber,
        message = phoneNumber.message,
        context = context
    )
}

private fun dialPhoneNumber(
    phoneNumber: BriveDexUiState.Content.PhoneNumberState.Dial,
    context: Context
) {
    IntentLauncher.dialNumber(number = phoneNumber.phoneNumber, context = context)
}

/**
 * The number is written to the clipboard first and the caller is notified afterwards, so the
 * copied value is already on the clipboard when onCopyAction runs.
 */
private fun copyPhoneNumber(
    context: Context,
    phoneNumber: BriveDexUiState.Content.PhoneNumberState.Available,
    onCopyAction: (PhoneNumberCopied) -> Unit
) {
    ClipboardHelper.copy(
        context = context,
        label = Babel2.INSTANCE.getSimPhoneNumberLabel(),
        value = phoneNumber.number
    )
    onCopyAction(PhoneNumberCopied)
}
