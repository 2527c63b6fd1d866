// Test host for Hilt fragments under Robolectric (KycProcessDialogTest): an activity in the app's theme over the test
// Hilt graph, which hands the screen the test's view models and injections.
package robolectric

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.calvania.calralia.R
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.TestLifecycleApplication

/** Its graph implements [injectors] (each screen's `…Injector`), hands each `inject…` call to [inject], and makes [viewModels]. */
class FragmentHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Calralia)
        super.onCreate(savedInstanceState)
    }

    private val graph = HiltGraph(*injectors.toTypedArray(), viewModels = { viewModels }) { inject(it) }

    override fun generatedComponent(): Any = graph.component

    companion object {
        var viewModels: Map<Class<*>, () -> ViewModel> = emptyMap()
        var injectors: List<Class<*>> = emptyList()
        var inject: (Any) -> Unit = {}
    }
}

/** The application for [FragmentHost] tests: its graph answers Hilt's fragment-context flag (the fix stays on). */
class FragmentHostApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
    private val graph = HiltGraph()

    override fun generatedComponent(): Any = graph.component
}
