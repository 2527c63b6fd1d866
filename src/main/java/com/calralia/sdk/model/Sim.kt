/*
 * Immutable value for one SIM record, where only the numeric id and the ICCID are required and
 * every other field may be null.
 */
package com.calralia.sdk.model

/**
 * Generated equals and hashCode use all twenty fields, imsis is typed List<Any>? so its elements
 * are unchecked, and totalExpiredAt stays an unparsed String.
 */
data class Sim(
    val id: Int,
    val iccid: String,
    val lpa: String?,
    val matchingId: String?,
    val confirmationCode: String?,
    val qr: String?,
    val imsis: List<Any>?,
    val totalRemaining: Int?,
    val totalAmount: Int?,
    val totalExpiredAt: String?,
    val totalIsUnlimited: Boolean?,
    val qrUrl: String?,
    val installationUrl: String?,
    val merchant: Merchant?,
    val operator: Operator?,
    val isArchived: Boolean?,
    val label: String?,
    val delayedData: String?,
    val msisdn: String?,
    val hasNotificationSupport: Boolean?
)
