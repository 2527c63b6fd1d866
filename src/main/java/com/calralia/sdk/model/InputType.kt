package com.calralia.sdk.model

/** A value the user typed for an eSIM, such as the birthday its identity check asks for. */
data class InputType(val value: String)
