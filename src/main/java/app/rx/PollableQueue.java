/*
 * Narrows SimpleQueue's poll so that it declares no checked exception.
 */
package app.rx;

public interface PollableQueue extends SimpleQueue {

    @Override
    Object poll();
}
