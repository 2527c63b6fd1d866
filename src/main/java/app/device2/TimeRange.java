/*
 * Contract that exposes start and end times as long values, with no ordering enforced.
 */
package app.device2;

public interface TimeRange {
    long getEndTime();
    long getStartTime();
}
