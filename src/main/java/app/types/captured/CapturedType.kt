/*
 * Represents a captured type projection as a simple type whose constructor defaults to a
 * CapturedTypeConstructor built from the same projection. Each copy method builds a new instance
 * instead of changing this one, passing the untouched parts through unchanged.
 */
package app.types.captured

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import kotlin.reflect.jvm.internal.impl.types.error.k_2
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker

class CapturedType(
    private val typeProjection: TypeProjection,
    override val constructor: StateHolder = CapturedTypeConstructor(typeProjection),
    override val isMarkedNullable: Boolean = false,
    override val attributes: TypeAttributes = TypeAttributes.Empty
) : SimpleType(), CapturedTypeMarker {
    /**
     * Always empty, because a captured type carries no type arguments of its own.
     */
    override val arguments: List<TypeProjection>
        get() = emptyList()

    /**
     * Only the stored projection is refined. The existing constructor is reused as it is, so it
     * still wraps the unrefined projection.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): CapturedType {
        val refinedProjection = typeProjection.refine(kotlinTypeRefiner)
        return CapturedType(refinedProjection, constructor, isMarkedNullable, attributes)
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType = CapturedType(typeProjection, constructor, isMarkedNullable, newAttributes)

    override fun makeNullableAsSpecified(nullable: Boolean): CapturedType {
        // Returns the same instance when the nullability already matches, so no new object is
        // created.
        return if (nullable == isMarkedNullable) {
            this
        } else {
            CapturedType(typeProjection, constructor, nullable, attributes)
        }
    }

    override val memberScope: MemberScope
        get() = k_2.a(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)

    /**
     * A nullable capture prints as Captured(...) followed by ?, with the projection's own toString
     * inside the parentheses.
     */
    override fun toString(): String = "Captured($typeProjection)${if (isMarkedNullable) "?" else ""}"
}
