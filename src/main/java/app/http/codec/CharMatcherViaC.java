/*
 * A singleton Function1 that wraps CharClasses.isPlainChar as a boxed-Boolean predicate over
 * chars.
 */
package app.http.codec;

import kotlin.jvm.functions.Function1;

public final class CharMatcherViaC implements Function1 {
    public static final CharMatcherViaC INSTANCE = new CharMatcherViaC();

    public final Boolean matches(char c) {
        return Boolean.valueOf(CharClasses.isPlainChar(c));
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the argument to Character, so a null or non-Character argument throws.
        return matches(((Character) p1).charValue());
    }
}
