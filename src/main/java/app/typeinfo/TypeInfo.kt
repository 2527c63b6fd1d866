/*
 * Type key that compares by full KType when either side has one and by KClass only when both lack
 * it; hashCode follows the same choice.
 */
package app.typeinfo

import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(
    val type: KClass<*>,
    val kType: KType?,
) {

    override fun equals(other: Any?) = when {
        this === other -> true
        other is TypeInfo -> if (kType == null && other.kType == null) type == other.type else kType == other.kType
        else -> false
    }

    override fun hashCode() = kType?.hashCode() ?: type.hashCode()

    override fun toString() = "TypeInfo(${kType ?: type})"
}
