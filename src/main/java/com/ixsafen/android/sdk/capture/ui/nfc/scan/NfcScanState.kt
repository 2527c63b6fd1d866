package com.ixsafen.android.sdk.capture.ui.nfc.scan

/**
 * A state of the NFC scan screen; written from its one subclass in the tree, [PinVerificationFailed].
 */
internal sealed class NfcScanState
