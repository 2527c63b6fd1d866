/*
 * Single-method contract that exposes a SupportStatus value, with no further behavior.
 */
package app.device2;

public interface SupportStatusHolder {
    SupportStatus getSupportStatus();
}
