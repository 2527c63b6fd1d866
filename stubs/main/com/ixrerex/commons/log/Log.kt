// Stand-in for the Ixrerex SDK's log (its SDK core is not in the tree and not served): writes to
// Android's log under the caller's tag.
package com.ixrerex.commons.log

object Log {
    private const val TAG = "Ixrerex"

    fun d(tag: String, message: String) { android.util.Log.d(tag, message) }
    fun i(tag: String, message: String) { android.util.Log.i(tag, message) }
    fun v(tag: String, message: String) { android.util.Log.v(tag, message) }
    fun w(tag: String, message: String) { android.util.Log.w(tag, message) }
    fun e(tag: String, message: String) { android.util.Log.e(tag, message) }
    fun printStackTrace(throwable: Throwable) { android.util.Log.e(TAG, throwable.message, throwable) }
}
