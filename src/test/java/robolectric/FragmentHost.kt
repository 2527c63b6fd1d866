// Test host for Hilt fragments under Robolectric (KycProcessDialogTest): Hilt's activity, fragment and view-model
// components stood in by proxies that hand the screen the test's view models and injections.
package robolectric

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.calvania.calralia.R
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
import org.robolectric.TestLifecycleApplication

/** Its fragment component implements [injectors] (each screen's `…Injector`), hands each `inject…` call to [inject], and makes [viewModels]. */
class FragmentHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Calralia)
        super.onCreate(savedInstanceState)
    }

    private val viewModelComponent = proxy(GeneratedComponent::class.java, ViewModelComponent::class.java, HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java) { name, _ ->
        when (name) {
            "getHiltViewModelMap" -> viewModels.mapValues { (_, make) -> Provider<ViewModel> { make() } }
            "getHiltViewModelAssistedMap" -> emptyMap<Class<*>, Any>()
            else -> null
        }
    }
    private val viewModelBuilder = proxy(ViewModelComponentBuilder::class.java) { name, _ -> if (name == "build") viewModelComponent else null }

    private val fragmentComponent = proxy(
        GeneratedComponent::class.java, FragmentComponent::class.java, DefaultViewModelFactories.FragmentEntryPoint::class.java, *injectors.toTypedArray(),
    ) { name, args ->
        when {
            name.startsWith("inject") && args?.size == 1 -> { inject(args[0]!!); Unit }
            name == "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModels.mapValues { true }, viewModelBuilder as ViewModelComponentBuilder,
            )
            else -> null
        }
    }

    private val component = proxy(GeneratedComponent::class.java, FragmentComponentManager.FragmentComponentBuilderEntryPoint::class.java) { name, _ ->
        if (name == "fragmentComponentBuilder") proxy(FragmentComponentBuilder::class.java) { builder, _ -> if (builder == "build") fragmentComponent else null } else null
    }

    override fun generatedComponent(): Any = component

    companion object {
        var viewModels: Map<Class<out ViewModel>, () -> ViewModel> = emptyMap()
        var injectors: List<Class<*>> = emptyList()
        var inject: (Any) -> Unit = {}
    }
}

/** The application for [FragmentHost] tests: its component answers Hilt's fragment-context flag (the fix stays on). */
class FragmentHostApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
    private val component = proxy(GeneratedComponent::class.java, FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java) { name, _ ->
        if (name == "getDisableFragmentGetContextFix") emptySet<Boolean>() else null
    }

    override fun generatedComponent(): Any = component
}

private fun proxy(vararg types: Class<*>, answer: (String, Array<Any?>?) -> Any?): Any =
    Proxy.newProxyInstance(FragmentHost::class.java.classLoader, types) { self, method, args ->
        when (method.name) {
            "equals" -> self === args?.get(0)
            "hashCode" -> System.identityHashCode(self)
            "toString" -> "TestComponent"
            else -> answer(method.name, args) ?: if (method.returnType.isInstance(self)) self else null
        }
    }
