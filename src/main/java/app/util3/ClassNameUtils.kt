package app.util3

import kotlin.reflect.KClass

fun KClass<*>.resolveClassName(): String {
    val x = nameResolver.resolveName(this)
    // Fallback order is resolver result, then s(), then the KClass's own toString, so the result
    // is never null.
    return x?: this.s()?: this.toString()
}
