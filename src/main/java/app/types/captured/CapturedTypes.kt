/*
 * Turns a type substitution into one that captures projected arguments. createCapturedSubstitution
 * routes every argument the substitution yields through captureOrRefine. That function decides for
 * each type parameter whether to leave the projection as it is, unwrap it to its type, or wrap it
 * in a CapturedType through createCapturedType. An indexed substitution is rebuilt eagerly, while
 * any other substitution is wrapped so that each lookup is captured when it happens.
 */
package app.types.captured

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.DelegatedTypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.IndexedParametersSubstitution
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance

private fun captureOrRefine(typeProjection: TypeProjection, typeParameter: TypeParameterDescriptor?): TypeProjection {
    // With no parameter, or with an invariant projection, the argument falls through to the final
    // return untouched.
    if (typeParameter != null && typeProjection.getProjectionKind() != Variance.INVARIANT) {
        // Example: a parameter out T with the argument out String yields plain String. A parameter
        // in T or an invariant T with out String yields a captured type.
        if (typeParameter.variance == typeProjection.getProjectionKind()) {
            // Projection variance matches the parameter's: no capture needed
            if (typeProjection.isStarProjection) {
                // Star projections are wrapped lazily with no locking, so their type is computed
                // only when the wrapped type is first needed.
                val lazyType = LazyWrappedType(
                    LockBasedStorageManager.NO_LOCKS,
                    { typeProjection.type }
                )
                return TypeProjectionImpl(lazyType)
            } else {
                val type = typeProjection.type
                return TypeProjectionImpl(type)
            }
        } else {
            val type = createCapturedType(typeProjection)
            return TypeProjectionImpl(type)
        }
    }
    // Nothing to capture
    return typeProjection
}

fun createCapturedType(typeProjection: TypeProjection): KotlinType = CapturedType(typeProjection)

fun KotlinType.isCapturedType(): Boolean = constructor is StateHolder

fun TypeSubstitution.createCapturedSubstitution(approximateCaptured: Boolean = true): TypeSubstitution {
    if (this is IndexedParametersSubstitution) {
        val parameters = this.parameters
        // zip pairs arguments with parameters by index and stops at the shorter of the two lists.
        val capturedArguments = this.arguments.zip(this.parameters)
            .map { (projection, parameter) -> captureOrRefine(projection, parameter) }.toTypedArray()
        return IndexedParametersSubstitution(parameters, capturedArguments, approximateCaptured)
    }

    return object : DelegatedTypeSubstitution(this) {
        /**
         * Reports the approximateCaptured flag that was passed into createCapturedSubstitution.
         */
        override fun b(): Boolean {
            return approximateCaptured
        }

        override fun get(key: KotlinType): TypeProjection? {
            val projection = super.get(key)
            return if (projection != null) {
                // Keys whose constructor is not a type parameter pass null here, so their
                // projection comes back unchanged.
                captureOrRefine(projection, key.constructor.declarationDescriptor as? TypeParameterDescriptor)
            } else {
                null
            }
        }
    }
}
