/*
 * Immutable value holding a voucher status and a card reference that may be null.
 */
package com.calralia.sdk.model

data class AutoRenewalSettings(
    val renewalStatus: VoucherStatus,
    val cardIdForAutoRenew: CardReference?
)
