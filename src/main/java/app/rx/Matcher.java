package app.rx;

/**
 * Adds a single-value predicate on top of cm0.e_2.
 */
public interface Matcher extends cm0.e_2 {

    boolean matches(Object value);
}
