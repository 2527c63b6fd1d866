// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (firebase-perf is not served; its servers are
// not rebuilt): the call is enqueued unmeasured. Called by the Ixsafen hosted web module's external-link fetch.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}
