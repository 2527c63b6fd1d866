/*
 * Internal serializable body holding a single oldToken field, keyed as oldToken.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal class NewTokenBody(
    val oldToken: String,
)
