package app.kyc

import com.calralia.mobilytics.event.knowyourclient.KycProvider

/**
 * The identity-verification provider an operator uses, as analytics events report it; null when
 * the operator's provider is unknown or there is no operator.
 */
object KycProviderMapper {
    fun map(provider: com.calralia.sdk.model.KycProvider?): KycProvider? = when (provider) {
        com.calralia.sdk.model.KycProvider.IXREREX -> KycProvider.IXREREX
        com.calralia.sdk.model.KycProvider.IXSAFEN -> KycProvider.IXSAFEN
        com.calralia.sdk.model.KycProvider.UNKNOWN, null -> null
    }
}
