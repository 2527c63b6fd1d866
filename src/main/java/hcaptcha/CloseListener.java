/*
 * Callback with no arguments for a close event.
 */
package hcaptcha;

public interface CloseListener {
public void onClose();
}
