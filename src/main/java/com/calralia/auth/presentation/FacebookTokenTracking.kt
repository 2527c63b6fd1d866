// The Facebook token tracker RegisterFragment starts before logging a stale session out; it calls back once the token is gone.
package com.calralia.auth.presentation

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker

internal fun createAccessTokenTracker(onChanged: () -> Unit): AccessTokenTracker = object : AccessTokenTracker() {
    override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
        if (oldAccessToken != null && currentAccessToken == null) onChanged()
    }
}
