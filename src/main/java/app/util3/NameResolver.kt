/*
 * Single-method contract that turns a class into a name, or null.
 */
package app.util3

import kotlin.reflect.KClass

internal fun interface NameResolver {
    fun resolveName(kclass: KClass<*>): String?
}
