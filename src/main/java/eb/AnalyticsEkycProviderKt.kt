package eb

import com.calralia.mobilytics.event.knowyourclient.KycProvider as AnalyticsEkycProvider
import com.calralia.sdk.model.KycProvider

/**
 * The provider an operator verifies identity with, as analytics names it; an operator without
 * one (UNKNOWN or none) has no analytics provider.
 */
fun KycProvider?.toAnalyticsEkycProvider(): AnalyticsEkycProvider? = when (this) {
    KycProvider.IXSAFEN -> AnalyticsEkycProvider.IXSAFEN
    KycProvider.IXREREX -> AnalyticsEkycProvider.IXREREX
    KycProvider.UNKNOWN, null -> null
}
