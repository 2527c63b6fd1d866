/*
 * A predicate that compares an expected value with an actual one; each implementer decides what
 * counts as a match.
 */
package app.function;

public interface EqualityCheck {
    public boolean matches(Object expected, Object actual);
}
