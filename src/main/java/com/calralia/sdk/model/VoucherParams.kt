package com.calralia.sdk.model

// The voucher code to redeem.
data class VoucherParams(val code: String)
