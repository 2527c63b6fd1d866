/*
 * Receives a deep link, optionally signs in with debug credentials, and hands the link's data
 * string on to AfterSplashActivity in a fresh task. onCreate proceeds only when the intent carries
 * a data string, so a launch without one navigates nowhere.
 */
package com.calralia.deeplink

import android.content.Intent
import android.os.Bundle
import app.sdk.delegate.CalraliaApi
import com.calralia.splash.AfterSplashActivity
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import flavor.AppFlavorProvider

class DeepLinkActivity : DeepLinkBaseActivity() {

    companion object

    @Inject
    lateinit var appFlavorProvider: AppFlavorProvider

    @Inject
    lateinit var calraliaSDK: CalraliaApi

    private fun handleDeepLink(url: String?) {
        // Debug flavors can sign in with credentials passed as intent extras
        if (appFlavorProvider.isDebug()) {
            val email = intent.getStringExtra("test.email")
            val pwd = intent.getStringExtra("test.pwd")
            if (email != null && pwd != null) {
                runBlocking {
                    calraliaSDK.login(email, pwd)
                }
            }
        }

        // NEW_TASK together with CLEAR_TASK clears the existing task, so AfterSplashActivity
        // becomes its root and back cannot return to earlier screens.
        AfterSplashActivity.newIntent(this).also {
            // The url extra is added only when url is non-null, and onCreate only ever passes a
            // non-null value.
            url?.let { u ->
                it.putExtra("url", u)
            }
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.dataString?.let {
            handleDeepLink(url = it)
        }
    }
}
