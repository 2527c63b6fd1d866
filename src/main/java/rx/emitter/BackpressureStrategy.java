/*
 * Five strategy constants, with ordinals from MISSING at 0 to LATEST at 4.
 */
package rx.emitter;

public enum BackpressureStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
