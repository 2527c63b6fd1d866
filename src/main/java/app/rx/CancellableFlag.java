/*
 * Queue-free disposable whose cancel and dispose both set one volatile flag, and isDisposed reads
 * that flag back on any thread.
 */
package app.rx;

public final class CancellableFlag extends EmptyQueueDisposable {

    volatile boolean cancelled;

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void dispose() {
        boolean cancelled = true;
        this.cancelled = cancelled;
    }

    @Override
    public boolean isDisposed() {
        boolean result = cancelled;
        return result;
    }

}
