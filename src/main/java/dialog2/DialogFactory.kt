package dialog2

import app.localization.LocaleHolder
import app.localization.LocalizedStringsKt2
import app.resources.DrawableIds
import com.calralia.modal.CalraliaDialog
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType

object DialogFactory {
    /**
     * The given title is placed into the localized leave title. Only the right button has an
     * action; Cancel just closes.
     */
    fun createLeaveDialog(
        title: String,
        onLeaveSelected: () -> Unit
    ): CalraliaDialog {
        return CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.plainDescription,
                title = LocalizedStringsKt2.formatLeaveOrganizationTitle(
                    LocaleHolder,
                    title
                ),
                subtitle = LocalizedStringsKt2.organisationLeaveDialogDescription(
                    LocaleHolder
                ),
                leftButton = DialogButton(
                    style = ButtonStyle.SECONDARY,
                    title = LocalizedStringsKt2.getCancelButton(LocaleHolder)
                ),
                rightButton = DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = LocalizedStringsKt2.organisationLeaveButton(
                        LocaleHolder
                    ),
                    action = { value -> invokeCallback(onLeaveSelected, value) }
                )
            )
        )
    }

    /**
     * The string the dialog passes to the button action is ignored; only the callback runs.
     */
    private fun invokeCallback(
        onLeaveSelected: () -> Unit,
        value: String
    ) {
        onLeaveSelected()
    }

    /**
     * Closable notice with a single "Got it" button that has no action, so it only dismisses.
     */
    fun createSingleActionDialog(): CalraliaDialog {
        return CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.singleActionClosable,
                title = LocalizedStringsKt2.organisationJoinDialogTitle(
                    LocaleHolder
                ),
                subtitle = LocalizedStringsKt2.organisationJoinDialogDescription(
                    LocaleHolder
                ),
                rightButton = DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = LocalizedStringsKt2.getGotItButton(LocaleHolder)
                ),
                logo = DrawableIds.organisationJoinDialogIcon
            )
        )
    }
}
