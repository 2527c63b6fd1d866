/*
 * Interface for a yes-or-no test applied to a string.
 */
package app.grammar;

public abstract interface StringMatcher {
    boolean matches(String str);
}
