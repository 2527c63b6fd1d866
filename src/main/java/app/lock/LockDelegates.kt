package app.lock

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue

/**
 * Lets a NotNullLazyValue back a delegated property; each read calls invoke.
 */
public operator fun <T : Any> NotNullLazyValue<T>.getValue(
    thisRef: Any?,
    p: KProperty<*>,
): T = invoke()

/**
 * Nullable counterpart; the property type is T?.
 */
public operator fun <T : Any> NullableLazyValue<T>.getValue(
    thisRef: Any?,
    p: KProperty<*>,
): T? = invoke()
