/*
 * Enumerates package states, with UNKNOWN as its own value.
 */
package com.calvania.calralia.shared.model

enum class PackageStatus { ACTIVE,NOT_ACTIVE, UNKNOWN, FINISHED, EXPIRED}
