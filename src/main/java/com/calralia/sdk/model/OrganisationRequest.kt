package com.calralia.sdk.model

// Names a company-mode invitation.
data class OrganisationRequest(val id: Int)
