/*
 * Declares two no-argument callbacks, onDismiss and onRetry, that every implementing class must
 * provide.
 */
package app.resources;

public interface ScreenCallbacks {
    void onDismiss();

    void onRetry();
}
