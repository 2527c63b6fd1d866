/*
 * A singleton Function1 that reports, boxed as Boolean, whether CharClasses.isTokenChar accepts a
 * char.
 */
package app.http.codec;

import kotlin.jvm.functions.Function1;

public final class CharMatcherViaE implements Function1 {
    public static final CharMatcherViaE INSTANCE = new CharMatcherViaE();

    public final Boolean matches(char c) {
        return Boolean.valueOf(CharClasses.isTokenChar(c));
    }

    @Override
    public Object invoke(Object p1) {
        // Casts to Character, so a null or non-Character argument throws.
        return matches(((Character) p1).charValue());
    }
}
