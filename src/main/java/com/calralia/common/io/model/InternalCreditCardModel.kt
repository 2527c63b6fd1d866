/*
 * Carries the card details typed in at checkout as plain strings.
 */
package com.calralia.common.io.model

/**
 * The shouldSaveCard flag records whether the card should be kept for later use.
 */
data class InternalCreditCardModel(
    val cardNumber: String,
    val expiredDate: String,
    val cvv: String,
    val cardName: String,
    val shouldSaveCard: Boolean
)
