/*
 * A handle with one no-argument cancel call; what cancelling stops depends on the implementer.
 */
package app.function;

public interface Cancellable {
    void cancel();
}
