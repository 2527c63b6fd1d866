package types.substitution

import fo0.e_2
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution

object TypeSubstitutions {

    // Maps each declared type parameter of [from] onto the default type of the type parameter
    // at the same position in [to].
    @JvmStatic
    fun createSubstitution(
        from: e_2,
        to: e_2,
    ): TypeConstructorSubstitution {
        from.p().size
        to.p().size
        // Pairs parameters by position. zip stops at the shorter list, so extra parameters on
        // either side get no entry. toMap keeps the last value for a repeated key.
        return TypeConstructorSubstitution.createByConstructorsMap(
            from.p().map { it.j() }
                .zip(to.p().map { up0.a_2.a(it.o()) }).toMap(),
        )
    }
}
