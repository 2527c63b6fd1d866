/*
 * Supplies a callback that sets the caller's shared flag when the reported identifier equals
 * w_2.a.a(). The flag is never reset to false. Both c and a() are no-ops beyond that, and c always
 * returns null.
 */
package app.reflect.annotations

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.w_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.f_2
import names.ClassIdentifier
import source.AnnotationSource

class AnnotationFinderCallback(
    private val found: Ref.BooleanRef
) : f_2.c_2 {

    override fun c(classId: ClassIdentifier, source: AnnotationSource): f_2.a_2? {
        if (classId == w_2.a.a()) found.element = true
        return null
    }

    override fun a() {}
}
