package com.calvania.calralia.util.deeplink

import android.net.Uri

object LanguageCodeHelper {
    fun removeLanguagePath(uri: Uri?): Uri {
        var path = uri.toString()
        uri?.pathSegments?.firstOrNull()?.let { firstSegment ->
            if (isLanguageCode(firstSegment))
                // Any first segment of three characters or fewer counts as a language code, so
                // "/en/esim-buy" becomes "/esim-buy"; only the leading "/segment" of the path is
                // removed.
                path = uri!!.buildUpon().encodedPath(uri.encodedPath?.removePrefix("/$firstSegment")).build().toString()
        }
        return Uri.parse(path)
    }
    private fun isLanguageCode(path: String) = path.length <= 3
}
