/*
 * Single-method contract that returns events as a raw, untyped List.
 */
package app.device2;

import java.util.List;

public interface EventSource {
    List getEvents();
}
