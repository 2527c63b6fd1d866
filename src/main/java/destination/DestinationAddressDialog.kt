// Asks for the address the user stays at (written from PackageDetailFragment's missing-address KYC
// button): the app's text-field dialog with the eKYC destination texts; a non-empty address goes to
// onDestination.
package destination

import androidx.fragment.app.Fragment
import app.localization.LocaleHolder
import app.localization.cancelButton
import app.localization.destinationAddressRequiredError
import app.localization.getEkycDestinationAddressContent
import app.localization.getEkycDestinationAddressTitle
import app.localization.okButtonText
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.modal.CalraliaDialog
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogTextField
import dialog.DialogType

/**
 * Builds a single-text-field dialog whose left button has no action, and shows it as a child of
 * this fragment.
 */
fun Fragment.openDestinationAddressDialog(onDestination: (String) -> Unit) {
    // The right button's callback receives the field value as Any. Only a String reaches
    // onDestination, and anything else is dropped without notice. Showing through
    // childFragmentManager requires the fragment to be attached when this is called.
    CalraliaDialog.newInstance(
        DialogModel(
            style = DialogType.singleTextField,
            title = LocaleHolder.getEkycDestinationAddressTitle(),
            subtitle = LocaleHolder.getEkycDestinationAddressContent(),
            firstTextField = DialogTextField(
                placeholder = "",
                validationRule = listOf(MinLengthRule(LocaleHolder.destinationAddressRequiredError())),
                type = InputType.REGULAR,
            ),
            leftButton = DialogButton(ButtonStyle.SECONDARY, LocaleHolder.cancelButton),
            rightButton = DialogButton(ButtonStyle.PRIMARY, LocaleHolder.okButtonText()) { address ->
                (address as? String)?.let(onDestination)
            },
        )
    ).show(childFragmentManager, null)
}
