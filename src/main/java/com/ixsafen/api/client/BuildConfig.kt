/*
 * Holds the SDK version string as a compile-time constant.
 */
package com.ixsafen.api.client

object BuildConfig {
    const val SDK_VERSION = "23.8.0"
}
