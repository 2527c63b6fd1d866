/*
 * Scan state reporting a rejected PIN with the attempts still remaining.
 */
package com.ixsafen.android.sdk.capture.ui.nfc.scan

internal data class PinVerificationFailed(
    val attemptsLeft: Int
) : NfcScanState()
