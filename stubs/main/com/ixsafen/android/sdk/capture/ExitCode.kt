// Stand-in for the Ixsafen capture SDK's exit codes (the vendor's SDK is not served): why the user
// left the verification flow.
package com.ixsafen.android.sdk.capture

enum class ExitCode {
    USER_LEFT_ACTIVITY,
    USER_CONSENT_DENIED,
    REQUIRED_NFC_FLOW_NOT_COMPLETED,
}
