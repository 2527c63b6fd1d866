/*
 * Static helpers that build Arrow Option values: the shared None instance, an unconditional Some,
 * or a choice made on null.
 */
package app.functional;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;

public abstract class OptionFactory {

    public static final Option none() {
        return None.INSTANCE;
    }

    public static final Option some(Object value) {
        return new Some(value);
    }

    /**
     * optionOf(null) yields None, and any non-null value is wrapped in Some.
     */
    public static final Option optionOf(Object value) {
        return value != null
                ? new Some(value)
                : None.INSTANCE;
    }
}
