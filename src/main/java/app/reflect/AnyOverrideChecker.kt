/*
 * Recognizes interface members that redeclare toString, hashCode or equals, matching by name and
 * parameter shape.
 */
package app.reflect

import kotlin.collections.d1

/**
 * A failed cast or null at any step gives null, which compares unequal to java.lang.Object and
 * yields false.
 */
private fun MethodElement.isEqualsWithObjectParam(): Boolean =
    valueParameters.d1()
        ?.type
        ?.let { it as? ClassifierTypeElement }
        ?.classifier
        ?.let { it as? ClassElement }
        ?.fqName
        ?.asString() == "java.lang.Object"

/**
 * toString and hashCode count only with no parameters, so an overload such as hashCode(int)
 * returns false.
 */
private fun isAnyMethodOverride(descriptor: MethodElement): Boolean =
    when (descriptor.name.asString()) {
        "toString","hashCode" -> descriptor.valueParameters.isEmpty()
        "equals" -> descriptor.isEqualsWithObjectParam()
        else -> false
    }

// True for toString, hashCode and equals(Object) methods declared in an interface

fun MemberElement.isObjectOverride(): Boolean =
    containingClass.isInterface &&
            this is MethodElement &&
            isAnyMethodOverride(this)
