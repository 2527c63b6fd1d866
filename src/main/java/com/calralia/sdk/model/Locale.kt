package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * The app's language tag (e.g. "en"), stored and sent as a plain string.
 */
@Serializable(with = LocaleSerializer::class)
data class Locale(val locale: String)
