/*
 * Contract that exposes one string key name and its string value.
 */
package app.device2;

public interface KeyValuePair {
    String getKeyName();
    String getKeyValue();
}
