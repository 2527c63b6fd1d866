package com.calralia.sdk.model

// The reason chosen for deleting the account and the user's own words.
data class DeleteUserAccountRequest(val reasonId: Int, val message: String?)
