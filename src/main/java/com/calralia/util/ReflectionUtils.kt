package com.calralia.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Returns the parameterized superclass of the receiver's class whose raw type is [T], or null if there is none.
 */
inline fun <reified T : Any> Any.findGenericSuperclass(): ParameterizedType? {
    // Uses the runtime class of the receiver, so a subclass instance is matched through its own
    // superclass chain.
    return javaClass.findGenericSuperclass(T::class.java)
}

fun <T : Any> Type.findGenericSuperclass(targetType: Class<T>): ParameterizedType? {
    var classType: Type? = this

    // The walk goes on only while the current type is a plain Class. A parameterized
    // superclass is followed through its raw type.
    while (classType is Class<*>) {
        // Reaching Object or an interface gives a null superclass, which ends the search with
        // null.
        classType = classType.genericSuperclass ?: break

        // Superclasses that are not parameterized, or have another raw type, are skipped and the walk continues.
        val firstParameterizedType = classType as? ParameterizedType
        if (firstParameterizedType?.rawType == targetType) {
            return firstParameterizedType
        }
        classType = firstParameterizedType?.rawType ?: classType
    }
    return null
}
