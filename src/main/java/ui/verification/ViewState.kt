/*
 * Immutable state for the verification view, covering its progress flags, error message, redacted
 * phone number, email and dialog mode.
 */
package ui.verification

import com.stripe.android.core.strings.ResolvableString

internal data class VerificationViewState(
    val isProcessing: Boolean,
    val requestFocus: Boolean,
    val errorMessage: ResolvableString?,
    val isSendingNewCode: Boolean,
    val didSendNewCode: Boolean,
    val redactedPhoneNumber: String,
    val email: String,
    val isDialog: Boolean
)
