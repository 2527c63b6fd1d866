/*
 * Lazily binds a fragment's current view through the binding class's static bind(View) and caches
 * the result for later reads. The cache is cleared after each view lifecycle is destroyed and
 * whenever the cached root no longer matches the fragment's view.
 */
package app.ui.common

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import java.lang.reflect.Method
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    bindingClass: Class<*>,
    private val fragment: Fragment,
) : ReadOnlyProperty<Fragment, T> {
    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { createMainHandler() }
    private var binding: T? = null
    /**
     * Looked up once at construction; getMethod throws if the class has no public bind(View)
     * method.
     */
    private val bindMethod: Method = bindingClass.getMethod("bind", View::class.java)

    init {
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwnerLiveData.observe(fragment, FunctionObserver { viewLifecycleOwner ->
                // Release the binding once the fragment's view is destroyed.
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // Clearing runs as a later main-thread message, not inside the onDestroy
                        // callback itself.
                        mainHandler.post {
                            binding = null
                        }
                    }
                })
            })
        }
    }

    private fun createMainHandler(): Handler = Handler(Looper.getMainLooper())

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = binding.let {
        // Drop a binding that belongs to an earlier view of the fragment.
        if (it != null && it.root != thisRef.view) {
            binding = null
        }
        // requireView throws when the fragment has no view; invoke with a null receiver calls bind
        // as a static method.
        binding ?: (bindMethod.invoke(null, thisRef.requireView()) as T).also { created -> binding = created }
    }
}
