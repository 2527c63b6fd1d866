/*
 * Base for subscriptions and disposables that never carry data: the queue always reads as empty,
 * poll returns null, offer throws, and request and clear do nothing. Subclasses supply the cancel
 * and dispose behaviour.
 */
package app.rx;

public abstract class EmptyQueueDisposable implements FusedSubscription, FusedDisposable {

    @Override
    public void cancel() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }

    @Override
    public final void request(long n) {
    }

    @Override
    public final int requestFusion(int mode) {
        // Keeps only bit 2 of the requested mode, so a request of 1 yields 0 and 3 yields 2.
        return mode & 2;
    }
}
