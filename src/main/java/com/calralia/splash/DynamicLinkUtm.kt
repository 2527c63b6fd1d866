// The dynamic link's UTM parameters that AfterSplashActivity reads (Firebase Dynamic Links 18.0.0 has no
// getUtmParameters): the campaign bundle of the link's analytics extensions, under utm_ names.
package com.calralia.splash

import android.os.Bundle
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

val PendingDynamicLinkData.utmParameters: Bundle
    get() {
        val utm = Bundle()
        val campaign = extensions?.getBundle("scionData")?.getBundle("_cmp") ?: return utm
        for (key in listOf("medium", "source", "campaign")) {
            val value = campaign.getString(key)
            if (!value.isNullOrEmpty()) utm.putString("utm_$key", value)
        }
        return utm
    }
