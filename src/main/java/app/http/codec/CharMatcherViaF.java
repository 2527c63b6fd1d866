/*
 * A singleton Function1 that returns whether CharClasses.isValueChar accepts a char, boxed as
 * Boolean.
 */
package app.http.codec;

import kotlin.jvm.functions.Function1;

public final class CharMatcherViaF implements Function1 {
    public static final CharMatcherViaF INSTANCE = new CharMatcherViaF();

    public final Boolean matches(char c) {
        return Boolean.valueOf(CharClasses.isValueChar(c));
    }

    @Override
    public Object invoke(Object p1) {
        // Casts to Character, so a null or any other type throws.
        return matches(((Character) p1).charValue());
    }
}
