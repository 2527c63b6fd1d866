/*
 * Builds a set of top-level class identifiers from six names and one more identifier from a
 * seventh. It also answers a yes/no question about a class by passing a callback that writes into
 * a shared flag.
 */
package app.reflect.annotations

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.x_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.f_2
import names.ClassIdentifier

object AnnotationClassIds {

    val annotationClassSet =
        listOf(
            x_2.a,
            x_2.l,
            x_2.m,
            x_2.d,
            x_2.f,
            x_2.i
        ).map { ClassIdentifier.topLevel(it) }
        .toSet()

    val topLevelClassId =
        ClassIdentifier.topLevel(x_2.j)

    /**
     * The BooleanRef starts false and is read only after g returns, so the result depends on what
     * the callback set during that call.
     */
    fun hasRequiredAnnotation(klass: f_2): Boolean {
        val found = Ref.BooleanRef()
        klass.g(AnnotationFinderCallback(found), null)
        return found.element
    }
}
