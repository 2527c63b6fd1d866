/*
 * A singleton Function1 that delegates each char to CharClasses.isValueChar and boxes the result
 * as a Boolean predicate.
 */
package app.http.codec;

import kotlin.jvm.functions.Function1;

public final class CharMatcherViaFOther implements Function1 {
    public static final CharMatcherViaFOther INSTANCE = new CharMatcherViaFOther();

    public final Boolean matches(char c) {
        return Boolean.valueOf(CharClasses.isValueChar(c));
    }

    @Override
    public Object invoke(Object p1) {
        // Only a non-null Character argument works, because anything else makes the cast or
        // unboxing throw.
        return matches(((Character) p1).charValue());
    }
}
