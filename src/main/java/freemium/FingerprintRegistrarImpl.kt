// ServiceProvider.createFingerprintRegistrar's registrar over the device fingerprint and the SDK.
package freemium

import app.sdk.delegate.CalraliaApi

class FingerprintRegistrarImpl(
    private val fingerprintGenerator: FingerprintGenerator,
    private val calraliaSDK: CalraliaApi,
) : FingerprintRegistrar
