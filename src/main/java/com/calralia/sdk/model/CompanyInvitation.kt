/*
 * Holds an invitation record whose fields, billToOrg included, are all non-null.
 */
package com.calralia.sdk.model

data class CompanyInvitation(
    val id: Int,
    val companyName: String,
    val email: String,
    val status: String,
    val billToOrg: Boolean,
)
