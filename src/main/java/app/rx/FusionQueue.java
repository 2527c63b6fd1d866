/*
 * Extends SimpleQueue with a call that negotiates a fusion mode.
 */
package app.rx;

public interface FusionQueue extends SimpleQueue {

    int requestFusion(int mode);
}
