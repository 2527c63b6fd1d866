/*
 * Immutable summary of one order with generated equality and copy.
 */
package com.calralia.sdk.model

/**
 * Every field is nullable but has no default, so all must be passed.
 */
data class Order(
    val id: Int?,
    val code: String?,
    val state: PaymentStatus?,
    val price: Price?,
    val usedZenvedex: Price?,
    val discount: Price?,
    val invoiceUrl: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val pack: Package?,
    val isRenewal: Boolean?,
    val isFreemium: Boolean?,
    val companyInvitation: CompanyInvitation?
)
