/*
 * Builds three CalraliaDialog instances from DialogModel values filled with localized text: a
 * leave confirmation, a join invitation and a single-button notice with a logo. The leave and join
 * dialogs share one layout, with a secondary Cancel on the left and a primary action on the right.
 * Only that right button gets a completion, which goes through invokeCallback to run the caller's
 * lambda. The notice dialog takes no callbacks.
 */
package dialog2

import app.localization.LocaleHolder
import app.localization.cancelButton
import app.localization.formatLeaveOrganizationTitle
import app.localization.getGotItButton
import app.localization.getJoinOrganisationHint
import app.localization.getOrganisationJoinButton
import app.localization.getOrganisationLeaveButton
import app.localization.getYouAreInvitedBanner
import app.localization.organisationJoinDialogDescription
import app.localization.organisationJoinDialogTitle
import app.localization.organisationLeaveDialogDescription
import app.resources.DrawableIds
import com.calralia.modal.CalraliaDialog
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType

object DialogFactory {
    /**
     * The given title is passed through the localized leave-title formatter instead of being shown
     * as is. Pressing Leave runs onLeaveSelected, while Cancel has no completion.
     */
    fun createLeaveDialog(
        title: String,
        onLeaveSelected: () -> Unit
    ): CalraliaDialog {
        return CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.plainDescription,
                title = LocaleHolder.formatLeaveOrganizationTitle(
                    title
                ),
                subtitle = LocaleHolder.organisationLeaveDialogDescription(),
                leftButton = DialogButton(
                    style = ButtonStyle.SECONDARY,
                    title = LocaleHolder.cancelButton
                ),
                rightButton = DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = LocaleHolder.getOrganisationLeaveButton(),
                    completion = { value -> invokeCallback(onLeaveSelected, value.toString()) }
                )
            )
        )
    }

    /**
     * The organisation's name is placed into the localized invitation; only the right button has an
     * action; Cancel just closes.
     */
    fun createJoinDialog(
        title: String,
        onJoinSelected: () -> Unit
    ): CalraliaDialog {
        return CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.plainDescription,
                title = LocaleHolder.getYouAreInvitedBanner(title),
                subtitle = LocaleHolder.getJoinOrganisationHint(),
                leftButton = DialogButton(
                    style = ButtonStyle.SECONDARY,
                    title = LocaleHolder.cancelButton
                ),
                rightButton = DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = LocaleHolder.getOrganisationJoinButton(),
                    completion = { value -> invokeCallback(onJoinSelected, value.toString()) }
                )
            )
        )
    }

    /**
     * Both the leave and the join dialog route their right-button completion through here. Only
     * the callback is run, so the string that arrives in value does not change the outcome.
     */
    private fun invokeCallback(
        onLeaveSelected: () -> Unit,
        value: String
    ) {
        onLeaveSelected()
    }

    /**
     * Takes no arguments. Its title and subtitle come from the join-dialog strings, its only
     * button is a primary Got it with no completion, and the closable single-action style and the
     * logo set it apart.
     */
    fun createSingleActionDialog(): CalraliaDialog {
        return CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.singleActionClosable,
                title = LocaleHolder.organisationJoinDialogTitle(),
                subtitle = LocaleHolder.organisationJoinDialogDescription(),
                rightButton = DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = LocaleHolder.getGotItButton()
                ),
                logo = DrawableIds.organisationJoinDialogIcon
            )
        )
    }
}
