/*
 * Six platform constants in fixed declaration order, carrying no data or behavior.
 */
package app.crash;

public enum PlatformType {
    ANDROID,
    BROWSER,
    REACT_NATIVE,
    FLUTTER,
    NDK,
    NDK_IL2CPP
}
