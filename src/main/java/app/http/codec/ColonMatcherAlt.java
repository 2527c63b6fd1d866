/*
 * A stateless singleton predicate that returns a boxed true only for the colon character and false
 * for every other char.
 */
package app.http.codec;

import kotlin.jvm.functions.Function1;

public final class ColonMatcherAlt implements Function1 {
    public static final ColonMatcherAlt INSTANCE = new ColonMatcherAlt();

    public final Boolean matches(char c) {
        return Boolean.valueOf(c == ':');
    }

    @Override
    public Object invoke(Object p1) {
        return matches(((Character) p1).charValue());
    }
}
