/*
 * Launch result flag plus an optional version resource and localization map, all with defaults.
 */
package com.calvania.calralia.shared.model

data class LaunchData(
    val isSuccess: Boolean = false,
    val version: Resource<Version>? = null,
    val localization: HashMap<String, String>? = null
)
