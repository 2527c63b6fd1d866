/*
 * Combines two untyped values into one untyped result; callers must cast both the inputs and the
 * output.
 */
package app.function;

public interface BiMapper {
    Object apply(Object first, Object second);
}
