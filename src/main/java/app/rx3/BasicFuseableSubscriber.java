package app.rx3;

import app.rx.FusedSubscription;
import app.rx.FusionQueue;
import app.rx.QueueSubscriber;

import errors.FatalErrors;
import hooks.ErrorHooks;
import streams.StreamSubscription;
import subscriptions.SubscriptionGuard;

/**
 * Base for subscribers that sit between an upstream and a QueueSubscriber downstream and may fuse
 * with a FusedSubscription upstream. Terminal signals pass through at most once.
 */
public abstract class BasicFuseableSubscriber<T, R> implements QueueSubscriber<T>, FusedSubscription {

    protected final QueueSubscriber<? super R> downstream;

    protected FusedSubscription<T> queueSubscription;

    protected boolean done;

    protected StreamSubscription upstream;

    protected int sourceMode;

    public BasicFuseableSubscriber(QueueSubscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onComplete() {
        // The done flag lets only the first terminal signal reach the downstream.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    protected void afterSubscribed() {
    }

    @Override
    public void cancel() {
        // Requires onSubscribe to have run, because upstream is null before that.
        upstream.cancel();
    }


    @Override
    public void clear() {
        // Valid only when the upstream was a FusedSubscription, because queueSubscription stays
        // null otherwise.
        queueSubscription.clear();
    }

    @Override
    public final void onSubscribe(StreamSubscription upstream) {
        // SubscriptionGuard.validate decides whether this subscription is accepted. Only an
        // accepted one replaces upstream.
        if (SubscriptionGuard.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            if (upstream instanceof FusedSubscription) {
                queueSubscription = (FusedSubscription<T>) upstream;
            }

            // When a subclass returns false, the downstream never gets onSubscribe and
            // afterSubscribed never runs.
            if (shouldForward()) {
                downstream.onSubscribe(this);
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
        FusionQueue qs = this.queueSubscription;
        // For example, mode 3 against an upstream answering 1 sets sourceMode to 1, while mode 7
        // returns 0 without asking the upstream.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            // A refused request (0) leaves any earlier sourceMode as it was.
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return queueSubscription.isEmpty();
    }

    @Override
    public final boolean offer(Object item) {
        // This queue is only read from the consumer side, so offering always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onError(Throwable error) {
        // An error after a terminal signal goes to ErrorHooks instead of the downstream, which
        // keeps the contract of one terminal event.
        if (done) {
            ErrorHooks.onError(error);
            return;
        }
        done = true;
        downstream.onError(error);
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }
}
