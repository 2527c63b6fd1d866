/*
 * Supplies the constructor for a captured type. It holds the captured projection as its state and
 * derives the supertypes and built-ins from that projection, and it reports no descriptor, no
 * parameters and no denotability.
 */
package app.types.captured

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.j_2

class CapturedTypeConstructor(
    private val projection: TypeProjection
) : StateHolder {
    var supertype: j_2? = null

    init {
        // Invariant projections need no capture. This check runs only when JVM assertions are
        // enabled.
        assert(state.getProjectionKind() != Variance.INVARIANT)
    }

    override val state: TypeProjection get() = projection

    override fun getDeclarationDescriptor(): Nothing? = null

    override fun getParameters(): List<Nothing> = emptyList()

    override fun getSupertypes(): Collection<KotlinType> {
        // An out projection such as out Number yields Number as the only supertype. Any other kind
        // falls back to a value taken from the built-ins.
        val superType = if (state.getProjectionKind() == Variance.OUT_VARIANCE) {
            state.type
        } else {
            getBuiltIns().I()
        }
        return listOf(superType)
    }

    override fun isDenotable(): Boolean = false

    /**
     * The refined copy starts with supertype set to null, because the field is not carried over.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): CapturedTypeConstructor {
        val refinedProjection = projection.refine(kotlinTypeRefiner)
        return CapturedTypeConstructor(refinedProjection)
    }

    override fun getBuiltIns(): KotlinBuiltIns = state.type.constructor.builtIns

    override fun toString(): String = "CapturedTypeConstructor($projection)"
}
