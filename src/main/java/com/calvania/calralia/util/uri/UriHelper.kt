/*
 * Parses a URI string, appends each name/value pair as an encoded query parameter in array order
 * after any existing ones, and returns the rebuilt string.
 */
package com.calvania.calralia.util.uri

import android.net.Uri

object UriHelper {
    fun addQueryParameters(uriString: String, params: Array<Pair<String, String>>): String {
        val uri = Uri.parse(uriString)
        val builder = uri.buildUpon()
        params.forEach { param ->
            builder.appendQueryParameter(param.first, param.second)
        }
        return builder.build().toString()
    }
}
