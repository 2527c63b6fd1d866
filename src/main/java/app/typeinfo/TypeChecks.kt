/*
 * Runtime type test through the Java class, so subclasses also match.
 */
package app.typeinfo

import kotlin.reflect.KClass

fun Any.isInstanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)
