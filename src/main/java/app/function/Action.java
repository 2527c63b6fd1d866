/*
 * A callback with no arguments and no result, run only for its side effects.
 */
package app.function;

public interface Action {
    void run();
}
