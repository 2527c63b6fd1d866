package app.rx3;

import rx.emitter.SubscriptionAwareSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import serial.ErrorAccumulator;
import serial.SerializedEmitter;
import streams.StreamSubscriber;
import streams.StreamSubscription;
import subscriptions.SubscriptionGuard;

/**
 * The inherited int, the ErrorAccumulator and the downstream are handed together to
 * SerializedEmitter for every signal.
 */
public class DrainingSubscriber<T> extends AtomicInteger implements SubscriptionAwareSubscriber<T>, StreamSubscription {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -4945028590049415624L;
    /**
     * The actual downstream subscriber.
     */
    final StreamSubscriber<? super T> downstream;

    /**
     * Collects the error for the serialized emission to the downstream.
     */
    final ErrorAccumulator queue;

    /**
     * Holds the upstream subscription once it has been set.
     */
    final AtomicReference upstream;

    /**
     * The request amount accumulator.
     */
    final AtomicLong requested;

    /**
     * Ensures only the first onSubscribe call is accepted.
     */
    final AtomicBoolean once;

    /**
     * Indicates that some terminal event has been received.
     */
    volatile boolean done;

    /**
     * Constructs a {@code DrainingSubscriber} by wrapping the given downstream subscriber.
     *
     * @param downstream the downstream subscriber to wrap
     */
    public DrainingSubscriber(StreamSubscriber<? super T> downstream) {
        this.downstream = downstream;
        this.queue = new ErrorAccumulator();
        this.requested = new AtomicLong();
        this.upstream = new AtomicReference<StreamSubscription>();
        this.once = new AtomicBoolean();
    }

    @Override
    public void onComplete() {
        // Setting done first makes later cancel() calls leave the upstream alone.
        done = true;
        SerializedEmitter.emitComplete(downstream, this, queue);
    }

    @Override
    public void onNext(T t) {
        SerializedEmitter.emitNext(downstream, t, this, queue);
    }

    @Override
    public void cancel() {
        // After a terminal signal, cancelling no longer touches the upstream.
        if (!done) {
            SubscriptionGuard.cancel(upstream);
        }
    }

    @Override
    public void onSubscribe(StreamSubscription subscription) {
        if (once.compareAndSet(false, true)) {
            // Downstream requests made inside its onSubscribe happen before upstream is set, so
            // they are passed to deferredRequest together with requested.
            downstream.onSubscribe(this);
            SubscriptionGuard.deferredSetOnce(upstream, requested, subscription);
        }
        else {
            // On a second subscription, the new one and the current upstream are both cancelled,
            // and the violation is reported downstream.
            subscription.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void onError(Throwable t) {
        done = true;
        SerializedEmitter.emitError(downstream, t, this, queue);
    }

    @Override
    public void request(long n) {
        // Zero or negative amounts, such as request(0), cancel the upstream and signal
        // IllegalArgumentException instead of being forwarded.
        if (n <= 0) {
            cancel();
            onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + n));
            return;
        }
        SubscriptionGuard.deferredRequest(upstream, requested, n);
    }
}
