/*
 * Starts the app's home screen over the stub backend, sets the Remote Config defaults before each
 * test and resets them after. Each test opens the support sheet with openSheet and clicks a row. A
 * row is judged by what follows: the sheet leaving the fragment manager, an activity started or an
 * alert shown. For the live chat, the judge is a chat-token GET recorded by the stub and the
 * loading view's visibility.
 */
package com.calralia.support

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config4.RemoteConfigKey
import app.localization.LocaleHolder
import app.localization.getWhatsAppError
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.app.databinding.ActivityHomeBinding
import com.calralia.designsystem.databinding.PbCalraliaLoadingBinding
import com.calralia.support.databinding.SupportActionsSheetBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import featureflags.FeatureFlag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import robolectric.awaitValue
import robolectric.idleWhile
import robolectric.signIn

// Home's chat button opens the support action sheet when the remote config gives a WhatsApp link: its WhatsApp row opens
// the link in the app that handles it (or says none can), its Messenger row starts the live chat, its close card closes it.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class SupportActionSheetFragmentTest {

    /**
     * StubApp is a JUnit rule, so its stub backend and recorded requests wrap each test.
     */
    @get:Rule
    val app = StubApp()

    private val link = Uri.parse("https://wa.me/100")
    /**
     * Set by a test's first openSheet and reused by its later calls; a test that never opens the
     * sheet leaves both unset.
     */
    private lateinit var home: HomeActivity
    private lateinit var screen: ActivityHomeBinding

    // The remote config (its stand-in is one for the process) gives the WhatsApp link and shows the live chat, for these
    // tests only.
    private fun remoteConfig(link: String, liveChat: Boolean) = FirebaseRemoteConfig.getInstance()
        .setDefaultsAsync(mapOf(RemoteConfigKey.WhatsappSupportChannel.key to link, FeatureFlag.LiveChatShow.key to liveChat))

    @Before
    fun setLink() {
        remoteConfig(link.toString(), liveChat = true)
    }

    @After
    fun clearLink() {
        // An empty link and a false live-chat flag undo what @Before set.
        remoteConfig("", liveChat = false)
        // Reading an unset lateinit property throws, so the loading animation is cancelled only
        // when the test got as far as home.
        if (::screen.isInitialized) PbCalraliaLoadingBinding.bind(screen.loading.getChildAt(0)).animation.cancelAnimation()
    }

    private fun openSheet(): SupportActionsSheetBinding {
        if (!::home.isInitialized) {
            home = Home().activity
            // The content frame's first child is the home layout already inflated, which
            // ActivityHomeBinding binds without inflating again.
            screen = ActivityHomeBinding.bind(home.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        }
        // The chat button is clicked only once it is shown.
        awaitValue { screen.customFab.root.takeIf { it.isShown } }.performClick()
        // Waits until the sheet fragment has a view, so the binding below has one to bind.
        val sheet = awaitValue { home.supportFragmentManager.fragments.filterIsInstance<SupportActionSheetFragment>().firstOrNull()?.view }
        return SupportActionsSheetBinding.bind(sheet)
    }

    private fun assertSheetClosed() {
        // The assert fails the test if a sheet fragment is still present once idleWhile returns.
        idleWhile { home.supportFragmentManager.fragments.any { it is SupportActionSheetFragment } }
        assertTrue(home.supportFragmentManager.fragments.none { it is SupportActionSheetFragment })
    }

    /**
     * Null until the stub has recorded a GET whose text contains auth/zendesk.
     */
    private fun chatTokenRequest() = app.stub.requests.firstOrNull { it.startsWith("GET ") && "auth/zendesk" in it }

    @Test
    fun theWhatsAppRowOpensTheLinkInTheAppThatHandlesItOrSaysNoneCan() {
        // footerText is the WhatsApp row. With no handler for the link, the sheet still closes,
        // nothing starts and the WhatsApp error text appears somewhere in the window.
        openSheet().footerText.performClick()
        assertSheetClosed()
        assertNull(shadowOf(home).nextStartedActivity)
        awaitValue { alert(home.window.decorView, LocaleHolder.getWhatsAppError()) }

        // Once a handler is registered for ACTION_VIEW on the link, the same row on a second
        // opening starts it.
        shadowOf(home.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, link),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Main" } },
        )
        openSheet().footerText.performClick()
        val opened = shadowOf(home).nextStartedActivity
        // Pairing the action with the data checks both in one assert.
        assertEquals(Intent.ACTION_VIEW to link, opened.action to opened.data)
    }

    @Test
    fun theCloseCardClosesTheSheetAndTheMessengerRowStartsTheLiveChat() {
        // The token use case answers Unauthorized to a signed-out user, so the live chat needs a
        // signed-in account first.
        app.signIn()
        // secondCard closes the sheet without asking the backend for a chat token.
        openSheet().secondCard.performClick()
        assertSheetClosed()
        assertNull(chatTokenRequest())

        // closeText starts the chat, and the loading view is visible right after the click, before
        // the sheet is gone.
        openSheet().closeText.performClick()
        val loading = PbCalraliaLoadingBinding.bind(screen.loading.getChildAt(0))
        assertEquals(View.VISIBLE, loading.layout.visibility)
        assertSheetClosed()
        // The chat's token comes from the backend; the chat signs in with it on the build's channel key and the loading
        // view hides again.
        awaitValue { chatTokenRequest() }
        idleWhile { loading.layout.visibility != View.GONE }
        assertEquals(View.GONE, loading.layout.visibility)
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string; returns null when there is none.
     */
    private fun alert(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { alert(view.getChildAt(it), text) }
        else -> null
    }
}
