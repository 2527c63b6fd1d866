package app.security.pinning

import com.calralia.sdk.model.CertificatePin

/**
 * Gives the certificate pinning to apply, read anew on each call.
 */
fun interface PinningConfigSupplier {
    operator fun invoke(): CertificatePin
}
