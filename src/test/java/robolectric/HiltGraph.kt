// Test stand-in for the Hilt graph that pa/AppComponent builds, for rule tests that hand a screen their own view models: one proxy is every component
// and entry point, and each builder's build() hands it back. A test gives the screens' injector interfaces, fills
// the screens' fields in [inject] and hands `hiltViewModel()`/`viewModels()` the view models of [viewModels].
package robolectric

import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import javax.inject.Provider

class HiltGraph(
    vararg injectors: Class<*>,
    private val viewModels: () -> Map<Class<*>, () -> ViewModel> = { emptyMap() },
    private val inject: (Any) -> Unit = {},
) {
    val component: Any = Proxy.newProxyInstance(
        HiltGraph::class.java.classLoader,
        arrayOf(
            GeneratedComponent::class.java, ActivityRetainedComponent::class.java, ActivityComponent::class.java,
            FragmentComponent::class.java, ViewModelComponent::class.java, ServiceComponent::class.java,
            Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint"),
            ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint::class.java,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint::class.java,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java,
            DefaultViewModelFactories.ActivityEntryPoint::class.java, DefaultViewModelFactories.FragmentEntryPoint::class.java,
            Class.forName("dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint"),
            HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java, *injectors,
        ),
    ) { proxy, method, args -> answer(proxy, method, args) }

    private fun answer(proxy: Any, method: Method, args: Array<Any?>?): Any? = when (method.name) {
        "equals" -> proxy === args?.get(0)
        "hashCode" -> System.identityHashCode(proxy)
        "toString" -> "HiltGraph"
        "getDisableFragmentGetContextFix" -> emptySet<Boolean>()
        "getViewModelKeys" -> viewModels().mapValues { true }
        "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModels().mapValues { true }, builder(ViewModelComponentBuilder::class.java) as ViewModelComponentBuilder,
        )
        "getHiltViewModelMap" -> viewModels().mapValues { (_, make) -> Provider { make() } }
        "getHiltViewModelAssistedMap" -> emptyMap<Class<*>, Any>()
        else -> if (method.name.startsWith("inject") && args?.size == 1) inject(args[0]!!)
        else if (method.returnType == Void.TYPE) null
        else if (method.returnType.isInstance(proxy)) proxy else builder(method.returnType)
    }

    /** A component builder: its setters hand on the builder, its build() the graph. */
    private fun builder(type: Class<*>): Any = Proxy.newProxyInstance(HiltGraph::class.java.classLoader, arrayOf(type)) { self, method, args ->
        when (method.name) {
            "build" -> component
            "equals" -> self === args?.get(0)
            "hashCode" -> System.identityHashCode(self)
            else -> self
        }
    }
}
