/*
 * Pairs a local package with a flag telling whether it is banned.
 */
package com.calralia.common.io.model

import com.calralia.sdk.model.PackageLocal

data class LocalPackagesUI(
    val packageLocal: PackageLocal,
    val isBanned: Boolean
)
