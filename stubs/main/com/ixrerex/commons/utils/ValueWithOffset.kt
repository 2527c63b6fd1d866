// Stand-in for the Ixrerex SDK core's value-with-offset type (the SDK core is not in the tree and not
// served): the pair the liveness head-pose values implement.
package com.ixrerex.commons.utils

interface ValueWithOffset<T> {
    val value: T
    val offset: T
}
