package com.calralia.sdk.model

/** A country's code as the backend lists it for a region. */
@JvmInline
value class CountryCode2(val value: String)
