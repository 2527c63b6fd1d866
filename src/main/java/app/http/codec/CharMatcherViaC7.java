/*
 * A singleton Function1 that wraps CharClasses.isPlainChar and turns its result into a boxed
 * Boolean.
 */
package app.http.codec;

import kotlin.jvm.functions.Function1;

public final class CharMatcherViaC7 implements Function1 {
    public static final CharMatcherViaC7 INSTANCE = new CharMatcherViaC7();

    public final Boolean matches(char c) {
        return Boolean.valueOf(CharClasses.isPlainChar(c));
    }

    @Override
    public Object invoke(Object p1) {
        // Expects a Character, and anything else, including null, throws here.
        return matches(((Character) p1).charValue());
    }
}
