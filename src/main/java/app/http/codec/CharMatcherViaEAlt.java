/*
 * A stateless singleton predicate that delegates each char to CharClasses.isTokenChar and returns
 * a boxed Boolean.
 */
package app.http.codec;

import kotlin.jvm.functions.Function1;

public final class CharMatcherViaEAlt implements Function1 {
    public static final CharMatcherViaEAlt INSTANCE = new CharMatcherViaEAlt();

    public final Boolean matches(char c) {
        return Boolean.valueOf(CharClasses.isTokenChar(c));
    }

    @Override
    public Object invoke(Object p1) {
        // A null or non-Character argument throws during the cast or unboxing.
        return matches(((Character) p1).charValue());
    }
}
