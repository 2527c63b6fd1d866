// The older link handlers (com/calralia/util/deeplink, the first copy of the built app.deeplink router; nothing in the
// program calls them): universal links land as their app links (the reset link leaving its token for the password
// screen before the splash opens; a package's page under a language path handing the splash its checkout link); the web
// link opens home's web page, for a signed-out user too.
package com.calralia.util.deeplink

import android.app.Activity
import android.net.Uri
import com.calralia.HomeActivity
import com.calralia.splash.AfterSplashActivity
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calralia.util.utils.KeepUtils
import com.calvania.calralia.R
import com.calvania.calralia.util.deeplink.LanguageCodeHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.IsUserLoggedInUseCase

@RunWith(RobolectricTestRunner::class)
class UniversalLinkHandlerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val storage = ImplPreferenceStorage(
        activity.getSharedPreferences("links", 0),
        object : IsUserLoggedInUseCase {
            override suspend fun invoke() = false
        },
    ).apply { firstTime = false }
    private val deeplinks = DeeplinkHandler(storage, storage)

    // The reset link's token is process-wide: left set, a later test's store tab would open the password screen.
    @After
    fun forgetTheToken() {
        KeepUtils.isPasswordResetToken = false
        KeepUtils.passwordResetToken = ""
    }

    @Test
    fun universalLinksLandAsTheirAppLinks() {
        val links = UniversalLinkHandler(deeplinks, LanguageCodeHelper)
        KeepUtils.isPasswordResetToken = false
        links.handleUniversalLink(Uri.parse("https://www.shop.example/verify/reset?token=t1"), activity)

        assertTrue(KeepUtils.isPasswordResetToken)
        assertEquals("t1", KeepUtils.passwordResetToken)
        assertEquals(AfterSplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        links.handleUniversalLink(Uri.parse("https://www.shop.example/de/esim-buy/japan-7days"), activity)

        val buy = shadowOf(activity).nextStartedActivity
        assertEquals(AfterSplashActivity::class.java.name, buy.component?.className)
        assertEquals("calralia://checkout?packageId=japan-7days", buy.getStringExtra("url"))
    }

    // Only the leading language segment goes: a package id that starts with the same letters keeps them.
    @Test
    fun onlyTheLanguagePathIsRemoved() {
        UniversalLinkHandler(deeplinks, LanguageCodeHelper)
            .handleUniversalLink(Uri.parse("https://www.shop.example/de/esim-buy/deutschland-7days"), activity)
        assertEquals("calralia://checkout?packageId=deutschland-7days", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    // The first copy of the handler (com.calvania…) hands a package's page on as its checkout link too.
    @Test
    fun theFirstCopyHandsAPackagesPageOnAsItsCheckoutLink() {
        com.calvania.calralia.util.deeplink.UniversalLinkHandler(deeplinks)
            .handleUniversalLink(Uri.parse("https://www.shop.example/fr/esim-buy/7"), activity)
        assertEquals("calralia://checkout?packageId=7", shadowOf(activity).nextStartedActivity?.getStringExtra("url"))
    }

    @Test
    fun aWebLinkOpensHomesWebPage() {
        deeplinks.handleDeeplink(Uri.parse("calralia://webview?url=https://www.shop.example/faq"), activity)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        assertEquals(R.id.webFragment, intent.getIntExtra("extra_nav_fragment_id", 0))
    }
}
