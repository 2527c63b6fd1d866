/*
 * Holds one package's details as an immutable, serializable record whose fields other code can
 * read or decode from structured data.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Only isStock has a default, so under default Json settings every other key must be present; all
 * but id, isPopular and promotions may be null, and a missing isStock decodes as true.
 */
@Serializable
data class Package(
    val id: Int,
    val slug: String?,
    val type: String?,
    val price: Price?,
    val amount: Int?,
    val day: Int?,
    val validity: String?,
    val unlimited: Boolean?,
    val isUnlimitedText: Boolean?,
    val isUnlimitedVoice: Boolean?,
    val trafficPolicy: String?,
    val activation: String?,
    val order: Int?,
    val isActive: Boolean?,
    val isExpired: Boolean?,
    val remaining: String?,
    val expiredAt: String?,
    val title: String?,
    val data: String?,
    val note: String?,
    val shortInfo: String?,
    val operator: Operator?,
    val canActivate: Boolean?,
    val isPopular: Boolean,
    val zentaLixId: Int?,
    val status: String?,
    val isStock: Boolean? = true,
    val callingCredit: String?,
    val fairUsagePolicy: String?,
    val voice: Int?,
    val text: Int?,
    val promotions : List<Promotion>,
    val freemium: Freemium?
)
