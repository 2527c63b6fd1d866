/*
 * Kinds of payment detail row, used to tag PaymentDetailModel entries.
 */
package com.calralia.common.io.model

enum class PaymentDetailRowType {
    PAYMENT_METHOD, TOTAL_PRICE, DISCOUNT_CODE, REFERRAL_CODE,
    USED_ZENVEDEX, FINAL_PRICE, PROMOTION
}
