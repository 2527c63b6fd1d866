package util

import android.net.Uri

// Written from its caller (the profile's help centre link): the URL with the query parameters added,
// or null when it is blank.
object UrlUtils {
    fun appendQueryParameters(url: String?, vararg params: Pair<String, String>): String? {
        if (url.isNullOrBlank()) return null
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
