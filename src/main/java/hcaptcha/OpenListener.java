/*
 * Callback with no arguments for an open event.
 */
package hcaptcha;

public interface OpenListener {
public void onOpen();
}
