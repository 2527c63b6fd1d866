/*
 * A singleton Function1 predicate that is true only for ':'; for example, ':' gives true and ';'
 * gives false.
 */
package app.http.codec;

import kotlin.jvm.functions.Function1;

public final class ColonMatcher implements Function1 {
    public static final ColonMatcher INSTANCE = new ColonMatcher();

    public final Boolean matches(char c) {
        return Boolean.valueOf(c == ':');
    }

    @Override
    public Object invoke(Object p1) {
        return matches(((Character) p1).charValue());
    }
}
