/*
 * Converts a SIM's auto-renewal settings, translating the renewal status enum into VoucherStatus
 * and wrapping any card id in a CardReference.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.RenewalStatusEntity
import com.calralia.sdk.internal.network.model.SimRenewalSettingsEntity
import com.calralia.sdk.model.AutoRenewalSettings
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.VoucherStatus

/**
 * A null cardId leaves cardIdForAutoRenew null; otherwise the id is converted with toInt before it
 * is wrapped.
 */
internal fun SimRenewalSettingsEntity.toSimRenewalSettings(): AutoRenewalSettings {
    return AutoRenewalSettings(
        renewalStatus = this.status.toRenewalStatus(),
        cardIdForAutoRenew = this.cardId?.let { CardReference(it.toInt()) }
    )
}

fun RenewalStatusEntity.toRenewalStatus(): VoucherStatus {
    // Exhaustive when over the three renewal statuses; each maps to the VoucherStatus constant of
    // the same name.
    return when (this) {
        RenewalStatusEntity.ENABLED -> VoucherStatus.ENABLED
        RenewalStatusEntity.DISABLED -> VoucherStatus.DISABLED
        RenewalStatusEntity.EXPIRED -> VoucherStatus.EXPIRED
    }
}
