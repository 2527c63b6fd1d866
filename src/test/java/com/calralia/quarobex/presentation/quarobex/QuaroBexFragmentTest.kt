package com.calralia.quarobex.presentation.quarobex

import analytics.Mobilytics
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.di2.DispatcherProvider
import app.environment2.Environment2
import app.organisation.OrganisationProviders
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaDialogInjections
import com.calralia.modal.CalraliaDialogInjector
import com.calralia.sdk.model.Register
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider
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
    private val api = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl.trimEnd('/') })

    @After
    fun stop() = stub.close()

    /** The Hilt graph's stand-in: the fragment level injects the screen and its dialogs, the view-model level hands out the screen's view model. */
    class GraphApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
        private val component: Any = level(
            GeneratedComponent::class.java, FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint::class.java, FragmentComponentBuilder::class.java,
            FragmentComponent::class.java, QuaroBexFragmentInjector::class.java, CalraliaDialogInjector::class.java,
            DefaultViewModelFactories.FragmentEntryPoint::class.java,
        )
        private val viewModelLevel: Any = level(
            GeneratedComponent::class.java, ViewModelComponentBuilder::class.java, ViewModelComponent::class.java,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java,
        )

        private fun level(vararg types: Class<*>): Any = Proxy.newProxyInstance(javaClass.classLoader, types) { proxy, method, args ->
            when (method.name) {
                "injectQuaroBexFragment" -> QuaroBexFragmentMembersInjector.injectFragmentField(args!![0] as QuaroBexFragment, Mobilytics(emptyList()))
                "injectCalraliaDialog" -> CalraliaDialogInjections.setViewModelFactory(args!![0] as CalraliaDialog, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics8.EventTracker::class.java)) { _, _, _ -> null } as app.analytics8.EventTracker)
                "getDisableFragmentGetContextFix" -> emptySet<Boolean>()
                "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    mapOf(QuaroBexViewModel::class.java to true), viewModelLevel as ViewModelComponentBuilder,
                )
                "getHiltViewModelMap" -> mapOf(QuaroBexViewModel::class.java to Provider<ViewModel> { viewModel!! })
                "getHiltViewModelAssistedMap" -> emptyMap<Class<*>, Any>()
                "equals" -> proxy === args?.get(0)
                "hashCode" -> 0
                else -> proxy
            }
        }

        override fun generatedComponent() = component
    }

    /** The fragment's Hilt activity, in the app's theme. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent() = (application as GraphApp).generatedComponent()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.calvania.calralia.R.style.Theme_Calralia)
            super.onCreate(savedInstanceState)
        }
    }

    private fun root(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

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
