package com.calralia.sdk.model

/**
 * Certificate pinning for the SDK's HTTP client: the pins to check, or none.
 */
sealed class CertificatePin {

    class Pinned(vararg val pins: String) : CertificatePin()

    data object None : CertificatePin()
}
