/*
 * Typed Ktor resource for the device path, carrying no parameters.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("device")
class DeviceRes
