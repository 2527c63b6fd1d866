/*
 * Single-method contract that returns frames as a raw, untyped List.
 */
package app.device2;

import java.util.List;

public interface FrameSource {
    List getFrames();
}
