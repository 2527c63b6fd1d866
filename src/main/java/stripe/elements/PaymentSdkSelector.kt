/*
 * Chooses the payment SDK variant from full-SDK availability, an SDK feature flag and the Elements
 * session flags.
 */
package stripe.elements

import com.stripe.android.model.ElementsSession

import sdkflags.SdkFeatureFlags

internal object PaymentSdkSelector {

    fun select(
        session: ElementsSession?,
        isFullSdkAvailable: FullSdkAvailabilityCheck = DefaultFullSdkAvailabilityCheck,
    ): PaymentSdk? {
        // A null session, a missing flag or a non-Boolean value all count as not disabled.
        val isFcLiteDisabled = session
            ?.flags
            ?.get(ElementsSession.Flag.ELEMENTS_DISABLE_FC_LITE) as? Boolean ?: false
        return when {
            isFullSdkAvailable() && !SdkFeatureFlags.fullSdkDisabled.isEnabled -> PaymentSdk.Full
            !isFcLiteDisabled -> PaymentSdk.Lite
            else -> null
        }
    }
}
