package com.calralia.sdk.model

// Names an operator for its networks and APN settings.
data class OperatorIdRequest(val id: Int)
