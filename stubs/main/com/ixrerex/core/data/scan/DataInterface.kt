// Stand-in for the Ixrerex SDK core's scan-data holder type (the SDK core is not in the tree and not
// served): the members ByteArrayData and FileData implement.
package com.ixrerex.core.data.scan

interface DataInterface<T> {
    var timestamp: Long?
    var mimeType: String
    var data: T
    val hasData: Boolean
    fun clear()
}
