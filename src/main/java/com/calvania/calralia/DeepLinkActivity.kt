/*
 * Forwards the URL that opened this activity to the after-splash screen. onCreate reads the
 * intent's data string and, when one is present, hands it to openSplashWithUrl, which puts it in
 * the "url" extra and starts that screen in a fresh task.
 */
package com.calvania.calralia

import android.content.Intent
import android.os.Bundle
import com.calvania.calralia.ui.splash.AfterSplashActivity
import com.calvania.calralia.util.deeplink.DeeplinkHandler
import com.calvania.calralia.util.deeplink.UniversalLinkHandler
import com.calvania.calralia.util.prefs.IPreferenceStorage
import di.DependencyInjector
import javax.inject.Inject
import localization.LocalizationManager

class DeepLinkActivity : BaseDeepLinkActivity() {

    @Inject lateinit var universalLinkHandler: UniversalLinkHandler
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var dependencyInjector: DependencyInjector
    @Inject lateinit var preferenceStorage: IPreferenceStorage
    @Inject lateinit var localizationManager: LocalizationManager

    /**
     * Without a url the splash intent is still built, just with no "url" extra.
     */
    private fun openSplashWithUrl(url: String?) {
        val intent = AfterSplashActivity.createIntent(this)
        url?.let {
            intent.putExtra("url", it)
        }
        // NEW_TASK with CLEAR_TASK drops every activity already in the task, so back does not
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.dataString?.let {
            openSplashWithUrl(it)
        }
    }

    companion object
}
