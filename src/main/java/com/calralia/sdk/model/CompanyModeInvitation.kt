/*
 * Smaller invitation record with a required id and an optional companyName.
 */
package com.calralia.sdk.model

data class CompanyModeInvitation(
    val id: Int,
    val companyName: String?,
)
