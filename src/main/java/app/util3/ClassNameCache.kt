/*
 * Memoizes qualified class names in a plain map; getOrPut treats a stored null as missing, so
 * classes without a qualified name are looked up again on every call.
 */
package app.util3

import kotlin.reflect.KClass

internal object ClassNameCache: NameResolver {
    private val classNameCache = mutableMapOf<KClass<*>, String?>()
    private val secondaryCache = mutableMapOf<Any, Any>()
    override fun resolveName(
        kclass: KClass<*>
    ): String? {
        return classNameCache.getOrPut(kclass) {
            kclass.qualifiedName
        }
    }
}
