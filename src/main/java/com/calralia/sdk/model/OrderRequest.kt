package com.calralia.sdk.model

// Body of a new checkout: the package bought and the SIM it tops up.
data class OrderRequest(val packageId: Int, val simId: Int)
