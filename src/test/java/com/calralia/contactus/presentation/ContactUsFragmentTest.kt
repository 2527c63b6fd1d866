package com.calralia.contactus.presentation

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.calralia.CalraliaApp
import com.calralia.contactus.databinding.FragmentContactUsBinding
import com.calralia.designsystem.databinding.PbCalraliaLoadingBinding
import com.calvania.calralia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitComposeNodes
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.idleWhile
import robolectric.openProfileTab
import robolectric.signIn

// The profile tab's contact-us row opens the contact-us screen; its live-chat button shows the loading view, fetches the
// account's support-chat token from the backend and, the chat's sign-in answered, hides the loading view again.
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

    @Test
    fun theChatButtonFetchesTheChatTokenAndHidesTheLoadingAgain() {
        app.signIn()
        val (home, profile) = openProfileTab()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        awaitValue { profile.thirdLabel.takeIf { it.isShown } }.performClick()

        val screen = FragmentContactUsBinding.bind(awaitScreen<ContactUsFragment>(host).requireView())
        loading = PbCalraliaLoadingBinding.bind(screen.loadingView.getChildAt(0))
        val chat = awaitComposeNodes(screen.composeView) {
            it.config.getOrNull(SemanticsProperties.TestTag) == "contact_us_chat_button" && SemanticsActions.OnClick in it.config
        }.single()
        chat.config[SemanticsActions.OnClick].action!!()

        assertEquals(View.VISIBLE, loading!!.layout.visibility)

        // The build carries no chat channel key, so the chat's sign-in fails after the token comes: the screen stays.
        awaitValue { app.stub.requests.firstOrNull { it.startsWith("GET ") && "auth/zendesk" in it } }
        idleWhile { loading!!.layout.visibility != View.GONE }
        assertEquals(View.GONE, loading!!.layout.visibility)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ContactUsFragment)
    }
}
