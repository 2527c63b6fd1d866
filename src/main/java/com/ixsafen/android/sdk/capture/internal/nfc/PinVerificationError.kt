/*
 * Read state reporting a rejected PIN with its remaining attempts.
 */
package com.ixsafen.android.sdk.capture.internal.nfc

internal data class PinVerificationError(val attemptsLeft: Int) : NfcReadState
