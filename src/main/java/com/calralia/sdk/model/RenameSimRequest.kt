package com.calralia.sdk.model

// Request body for renaming a sim.
data class RenameSimRequest(
    val label: String?
)
