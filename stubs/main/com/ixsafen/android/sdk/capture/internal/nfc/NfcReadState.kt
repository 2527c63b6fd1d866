// Stand-in for the Ixsafen capture SDK's NFC read-state type (its NFC core is not in the tree and not
// served): the kind PinVerificationError is.
package com.ixsafen.android.sdk.capture.internal.nfc

internal interface NfcReadState
