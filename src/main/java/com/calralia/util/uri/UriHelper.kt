/*
 * Appends key/value query parameters to a URI string through Android's Uri builder, keeping the
 * parameters already present.
 */
package com.calralia.util.uri

import android.net.Uri
import kotlin.Pair

object UriHelper {
    fun addQueryParameters(uriString: String, vararg params: Pair<String, String>): String? =
        Uri.parse(uriString).buildUpon()
            .apply {
                // Pairs are appended in order and duplicate keys are kept, so (a,1),(a,2) gives
                // ?a=1&a=2.
                for(param in params) {
                    appendQueryParameter(param.first, param.second)
                }
            }
        .build().toString()
}
