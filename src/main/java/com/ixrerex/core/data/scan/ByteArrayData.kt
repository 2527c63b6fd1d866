/*
 * Holds an in-memory byte payload with its MIME type and timestamp; hasData means a non-empty
 * array, and clear resets all three fields.
 */
package com.ixrerex.core.data.scan

import java.io.Serializable

class ByteArrayData : DataInterface<ByteArray>, Serializable {
    override var timestamp: Long? = null
    override var mimeType: String = ""
    override var data: ByteArray = byteArrayOf()
    override val hasData: Boolean
        get() = data.isNotEmpty()

    override fun clear() {
        data = byteArrayOf()
        mimeType = ""
        timestamp = null
    }
}
