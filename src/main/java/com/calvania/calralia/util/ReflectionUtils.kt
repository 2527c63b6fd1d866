/*
 * Walks up a type's superclass chain to find the generic superclass whose raw type is the target
 * class. It returns that type with its type arguments, or null if the chain ends without a match.
 */
package com.calvania.calralia.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

inline fun <reified T> Any.findGenericSuperclass(): ParameterizedType? = javaClass.findGenericSuperclass(T::class.java)

@Suppress("UNCHECKED_CAST")
tailrec fun <T> Type.findGenericSuperclass(targetType: Class<T>): ParameterizedType? =
    (((this as? ParameterizedType)?.rawType ?: this) as? Class<T>)?.genericSuperclass?.let { superType ->
        if ((superType as? ParameterizedType)?.rawType == targetType) {
            superType as ParameterizedType
        } else {
            superType.findGenericSuperclass(targetType)
        }
    }
