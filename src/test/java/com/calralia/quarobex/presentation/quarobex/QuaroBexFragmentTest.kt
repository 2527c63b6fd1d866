package com.calralia.quarobex.presentation.quarobex

import stubs.client
import robolectric.HiltGraph
import robolectric.NoEvents
import robolectric.root
import analytics.Mobilytics
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.di2.DispatcherProvider
import app.organisation.OrganisationProviders
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaDialogInjections
import com.calralia.modal.CalraliaDialogInjector
import com.calralia.sdk.model.Register
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.annotation.Config
import robolectric.ComposeSafeApplication
import stubs.StubBackend

// The organisations screen lists the account's invitation from the stub backend; joining it through the dialog moves it to the joined list.
@RunWith(RobolectricTestRunner::class)
@Config(application = QuaroBexFragmentTest.GraphApp::class, qualifiers = "w400dp-h2000dp")
class QuaroBexFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    /** The Hilt graph's stand-in: it injects the screen and its dialogs and hands out the screen's view model. */
    class GraphApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
        private val graph = HiltGraph(
            QuaroBexFragmentInjector::class.java, CalraliaDialogInjector::class.java,
            viewModels = { mapOf(QuaroBexViewModel::class.java to { viewModel!! }) },
        ) { screen ->
            when (screen) {
                is QuaroBexFragment -> QuaroBexFragmentMembersInjector.injectFragmentField(screen, Mobilytics(emptyList()))
                is CalraliaDialog -> CalraliaDialogInjections.setViewModelFactory(screen, NoEvents)
            }
        }

        override fun generatedComponent() = graph.component
    }

    /** The fragment's Hilt activity, in the app's theme. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent() = (application as GraphApp).generatedComponent()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.calvania.calralia.R.style.Theme_Calralia)
            super.onCreate(savedInstanceState)
        }
    }

    private fun nodes(fragment: QuaroBexFragment): List<SemanticsNode> {
        val owner = root(fragment.requireView()) ?: return emptyList()
        (owner as ViewRootForTest).view.requestLayout()
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun texts(fragment: QuaroBexFragment) =
        nodes(fragment).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun until(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun anInvitationIsJoinedFromTheScreen() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        stub.inviteToOrganisation("ana@example.com", "Acme", "hr@acme.example")
        val io = DispatcherProvider { Dispatchers.IO }
        viewModel = with(OrganisationProviders) {
            QuaroBexViewModel(
                createPendingOrganisationSource(api, io), createJoinedOrganisationSource(api, io),
                createJoinOrganisationsUseCase(io, api), createLeaveOrganisationsUseCase(io, api),
                createValidateOrganisationEmailUseCase(api, io), Mobilytics(emptyList()),
            )
        }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = QuaroBexFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        until("the invitation shows") { "Pending invitations" in texts(fragment) && "Acme" in texts(fragment) }
        val join = nodes(fragment).first { "JOIN" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        join.config[SemanticsActions.OnClick].action!!.invoke()

        until("the organisation's dialog opens") { activity.supportFragmentManager.fragments.any { it is CalraliaDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().single()
        dialog.requireView().findViewById<View>(com.calvania.calralia.R.id.bt_right)!!.performClick()

        until("the organisation moves to the joined list") {
            viewModel!!.state.value.joinedList.any { it.name == "Acme" } && "Pending invitations" !in texts(fragment)
        }
    }

    companion object {
        var viewModel: QuaroBexViewModel? = null
    }
}
