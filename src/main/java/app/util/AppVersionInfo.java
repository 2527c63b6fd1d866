/*
 * Contract that exposes an app's major version and version name as strings.
 */
package app.util;

public interface AppVersionInfo {
    String getMajorVersion();

    String getVersionName();
}
