/*
 * Single-method contract that exposes a string label, with no further behavior.
 */
package app.device2;

public interface Labeled {
    String getLabel();
}
