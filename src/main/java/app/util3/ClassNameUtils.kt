package app.util3

import kotlin.reflect.KClass

fun KClass<*>.resolveClassName(): String {
    val resolvedName = ClassNameCache.resolveName(this)
    // Fallback order is resolver result, then the simple name, then the KClass's own toString, so the result
    // is never null.
    return resolvedName?: this.simpleName?: this.toString()
}
