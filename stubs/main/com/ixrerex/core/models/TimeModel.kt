// Stand-in for the Ixrerex SDK core's clock (the SDK core is not in the tree and not served).
package com.ixrerex.core.models

interface TimeModel {
    fun getCurrentTime(): Long
}
