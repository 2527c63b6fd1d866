package com.calralia.sdk.model

/**
 * A claim of a free eSIM, identified by the hash the backend answers with.
 */
data class FreemiumClaimable(val hash: String)
