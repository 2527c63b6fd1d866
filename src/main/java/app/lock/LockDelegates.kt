package app.lock

import kotlin.reflect.KProperty

/**
 * Lets a LazyValue back a delegated property; each read calls invoke.
 */
public operator fun <T> LazyValue<T>.getValue(
    thisRef: Any?,
    p: KProperty<*>,
): T = invoke()

/**
 * Nullable counterpart; the property type is T?.
 */
public operator fun <T> NullableLazyValue<T>.getValue(
    thisRef: Any?,
    p: KProperty<*>,
): T? = invoke()
