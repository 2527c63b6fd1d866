package com.calralia.contactus.presentation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.config4.RemoteConfigKey
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.contactus.databinding.FragmentContactUsBinding
import com.calralia.designsystem.databinding.PbCalraliaLoadingBinding
import com.calvania.calralia.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitComposeNodes
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.idleWhile
import robolectric.openProfileTab
import robolectric.signIn
import zendesk.android.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory

// The profile tab's contact-us row opens the contact-us screen; its live-chat button shows the loading view, fetches the
// account's support-chat token from the backend, signs the chat in with it, hides the loading view again and shows the
// chat; its WhatsApp button, offered when the remote config gives the link, opens the link.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ContactUsFragmentTest {

    @get:Rule
    val app = StubApp()

    private var loading: PbCalraliaLoadingBinding? = null

    // The loading view's animation would keep running.
    @After
    fun stopLoading() {
        loading?.animation?.cancelAnimation()
    }

    private lateinit var home: HomeActivity
    private lateinit var host: NavHostFragment

    /** The contact-us screen, opened from the signed-in profile's contact-us row. */
    private fun openContactUs(): FragmentContactUsBinding {
        app.signIn()
        val (activity, profile) = openProfileTab()
        home = activity
        host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        awaitValue { profile.thirdLabel.takeIf { it.isShown } }.performClick()
        return FragmentContactUsBinding.bind(awaitScreen<ContactUsFragment>(host).requireView())
    }

    /** The screen's buttons (the chat's, and WhatsApp's when offered) by test tag. */
    private fun buttons(screen: FragmentContactUsBinding) = awaitComposeNodes(screen.composeView) {
        it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("contact_us_") == true && SemanticsActions.OnClick in it.config
    }.associateBy { it.config[SemanticsProperties.TestTag] }

    @Test
    fun theChatButtonSignsInWithTheChatTokenAndShowsTheChat() {
        val screen = openContactUs()
        loading = PbCalraliaLoadingBinding.bind(screen.loadingView.getChildAt(0))
        // Without a WhatsApp link in the remote config the chat is the one channel offered.
        val buttons = buttons(screen)
        assertEquals(setOf("contact_us_chat_button"), buttons.keys)
        val shown = DefaultMessagingFactory.shown
        buttons.getValue("contact_us_chat_button").config[SemanticsActions.OnClick].action!!()

        assertEquals(View.VISIBLE, loading!!.layout.visibility)

        // The chat, on the build's channel, signs in with the token that comes and shows the vendor's conversation.
        awaitValue { app.stub.requests.firstOrNull { it.startsWith("GET ") && "auth/zendesk" in it } }
        idleWhile { loading!!.layout.visibility != View.GONE || DefaultMessagingFactory.shown == shown }
        assertEquals(View.GONE, loading!!.layout.visibility)
        assertEquals(shown + 1, DefaultMessagingFactory.shown)
        assertNotNull(Zendesk.instance.currentUser)
    }

    @Test
    fun theWhatsAppButtonShowsWithTheRemoteConfigLinkAndOpensIt() {
        val link = Uri.parse("https://wa.me/100")
        // The remote config (its stand-in is one for the process) gives the link for this test only.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(RemoteConfigKey.WhatsappSupportChannel.key to link.toString()))
        try {
            val screen = openContactUs()
            shadowOf(home.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_VIEW, link),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Main" } },
            )
            buttons(screen).getValue("contact_us_whatsapp_button").config[SemanticsActions.OnClick].action!!()
            assertEquals(link, shadowOf(home).nextStartedActivity.data)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(RemoteConfigKey.WhatsappSupportChannel.key to ""))
        }
    }
}
