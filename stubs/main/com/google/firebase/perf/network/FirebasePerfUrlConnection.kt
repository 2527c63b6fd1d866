// Stand-in for Firebase Performance Monitoring's connection wrapper (com.google.firebase:firebase-perf
// is not served by Maven Central; its servers are not rebuilt): the connection is measured by
// nothing and handed back as it is.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection as URLConnection
}
