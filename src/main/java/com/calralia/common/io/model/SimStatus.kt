/*
 * SIM status values and a lookup from name to status.
 */
package com.calralia.common.io.model

enum class SimStatus {
  ACTIVE, NOT_ACTIVE, EXPIRED, FINISHED, UNKNOWN
}

fun getSimStatus(enumName: String): SimStatus? {
  // The match is exact and case-sensitive, and any other string returns null instead of throwing
  // as valueOf would.
  return when (enumName) {
    "ACTIVE" -> SimStatus.ACTIVE
    "NOT_ACTIVE" -> SimStatus.NOT_ACTIVE
    "EXPIRED" -> SimStatus.EXPIRED
    "FINISHED" -> SimStatus.FINISHED
    "UNKNOWN" -> SimStatus.UNKNOWN
    else -> null
  }
}
