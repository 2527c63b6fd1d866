package app.rx3;

import app.rx.FusedSubscription;
import app.rx.FusionQueue;

import errors.FatalErrors;
import hooks.ErrorHooks;
import rx.emitter.SubscriptionAwareSubscriber;
import streams.StreamSubscriber;
import streams.StreamSubscription;
import subscriptions.SubscriptionGuard;

/**
 * A base {@link SubscriptionAwareSubscriber} that wraps a downstream subscriber and handles
 * the queue fusion with the upstream subscription.
 *
 * <p>After initialization, {@link #upstream} holds the upstream subscription and
 * {@link #queueDisposable} holds it as a fuseable queue if it is one.
 *
 * <p>The default implementation forwards {@link #onError(Throwable)} and {@link #onComplete()} to
 * the {@link #downstream} directly.
 *
 * <p>{@link #fail(Throwable)} can be called to cancel the upstream and call
 * {@link #onError(Throwable)} in one call.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public abstract class BasicFuseableObserver<T, R> implements SubscriptionAwareSubscriber<T>, FusedSubscription {

    protected final StreamSubscriber<? super R> downstream;

    /**
     * Set only when the upstream implements FusedSubscription. Otherwise it stays null, and
     * clear() and isEmpty() must not be called.
     */
    protected FusedSubscription queueDisposable;

    protected boolean done;

    protected StreamSubscription upstream;

    protected int sourceMode;

    /**
     * Construct a BasicFuseableObserver by wrapping the given downstream subscriber.
     *
     * @param downstream the downstream subscriber to wrap, not {@code null} (not verified)
     */
    public BasicFuseableObserver(StreamSubscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onComplete() {
        // Only the first terminal signal is forwarded, and later completions are ignored.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /**
     * Hook method subclasses can override to perform early actions (such as call {@code requestFusion()})
     * if necessary.
     */
    protected void afterSubscribed() {
    }

    @Override
    public void cancel() {
        // Requires onSubscribe to have accepted a subscription, because upstream is null until
        // then.
        upstream.cancel();
    }


    @Override
    public void clear() {
        queueDisposable.clear();
    }

    @Override
    public final void onSubscribe(StreamSubscription d) {
        // Only a subscription accepted by SubscriptionGuard.validate is stored and forwarded.
        if (SubscriptionGuard.validate(upstream, d)) {
            upstream = d;
            if (d instanceof FusedSubscription) {
                queueDisposable = (FusedSubscription) d;
            }

            // When a subclass returns false, the downstream is never subscribed and
            // afterSubscribed is skipped.
            if (shouldForward()) {
                downstream.onSubscribe(this);

                // This runs after the downstream's onSubscribe, so the downstream may already have
                // requested or cancelled through this object.
                afterSubscribed();
            }
        }
    }

    protected boolean shouldForward() {
        return true;
    }

    /**
     * Rethrows fatal errors, cancels the upstream and
     * signals the error through {@link #onError(Throwable)}.
     *
     * @param t the exception
     */
    protected final void fail(Throwable t) {
        // Fatal errors propagate before any cancellation. For other errors the upstream is
        // cancelled first, so it stops emitting before onError runs.
        FatalErrors.throwIfFatal(t);
        this.upstream.cancel();
        onError(t);
    }

    /**
     * Tries to put the upstream into the requested fusion
     * mode and returns it. Returns 0 when the upstream is not
     * fuseable or the boundary flag (4) is requested.
     * <p>
     * If a mode was established, the {@code sourceMode}
     * field is updated.
     *
     * @param mode the mode requested, see {@link FusionQueue}
     * @return the established mode, see {@link FusionQueue}
     */
    protected final int requestFusionMode(int mode) {
        FusionQueue qs = this.queueDisposable;
        // For example, requesting mode 3 from an upstream that grants 2 stores 2 in sourceMode.
        // Requesting mode 6 returns 0 and leaves the upstream untouched.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            // When the request is refused (0), an earlier sourceMode is kept.
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return queueDisposable.isEmpty();
    }

    @Override
    public final boolean offer(Object item) {
        // Items arrive from the upstream only, so offering into this view always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onError(Throwable error) {
        // A second error cannot reach the downstream, so it is handed to ErrorHooks instead of
        // being dropped silently.
        if (done) {
            ErrorHooks.onError(error);
            return;
        }
        done = true;
        downstream.onError(error);
    }

    @Override
    public void request(long n) {
        // Requests go straight to the upstream, so onSubscribe must have run first.
        upstream.request(n);
    }
}
