package io.primer.android.core.di

import io.primer.android.ui.settings.PrimerTheme
import java.util.concurrent.ConcurrentHashMap

// Stand-in for the core of the Primer payment SDK (its dependency container), which is not in the
// tree and whose payment servers are not rebuilt: what is registered is resolved by its type. It
// starts holding the SDK's default theme, as the vendor's checkout registers one from its settings.
class SdkContainer {
    val entries = ConcurrentHashMap<Class<*>, Any>().apply { put(PrimerTheme::class.java, PrimerTheme()) }

    fun <T : Any> register(type: Class<T>, value: T) {
        entries[type] = value
    }

    inline fun <reified T : Any> resolve(): T =
        entries[T::class.java] as T? ?: error("Nothing registered for ${T::class.java.name}")

    companion object {
        val instance = SdkContainer()
    }
}

// The SDK's classes that resolve their dependencies from the container.
interface DISdkComponent {
    val sdkContainer: SdkContainer
        get() = SdkContainer.instance
}
