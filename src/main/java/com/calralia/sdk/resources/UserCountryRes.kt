/*
 * Typed Ktor resource for the user-country path, carrying no parameters.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Suppress("Unused")
@Serializable
@Resource("user-country")
class UserCountryRes
