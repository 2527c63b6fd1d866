/*
 * Callback contract that receives one event string per notification.
 */
package app.callback;

public interface EventListener {
    void onEvent(String event);
}
