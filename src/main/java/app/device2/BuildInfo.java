/*
 * Getter contract for device build strings, with supported ABIs as an array.
 */
package app.device2;

public interface BuildInfo {
    String getBuildFingerprint();
    String getModel();
    String[] getSupportedAbis();
    String getProduct();
    String getBrand();
}
