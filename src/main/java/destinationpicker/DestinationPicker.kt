package destinationpicker

import android.app.AlertDialog
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Asks for the address of the user's destination, which some operators' KYC needs; written from
 * its caller (`KycProcessDialog`). OK hands the typed text over, cancelling or going back calls
 * [onCancel].
 */
fun pickDestination(
    fragment: Fragment,
    onDestinationSelected: (String) -> Unit,
    onCancel: () -> Unit,
) {
    val input = EditText(fragment.requireContext()).apply { hint = "Enter address" }
    AlertDialog.Builder(fragment.requireContext())
        .setTitle("Where are you staying?")
        .setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ -> onDestinationSelected(input.text.toString()) }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .setOnCancelListener { onCancel() }
        .show()
}
