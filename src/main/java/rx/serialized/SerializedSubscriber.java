package rx.serialized;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import rx.emitter.SubscriptionAwareSubscriber;

/**
 * Serializes access to the {@link Subscriber#onNext(Object)},
 * {@link Subscriber#onError(Throwable)} and
 * {@link Subscriber#onComplete()} methods of another Subscriber.
 * <p>
 * In case of concurrent invocation of any of the {@code onXXX} methods, {@code SerializedSubscriber}
 * emits the {@code onXXX} signals one after the other and as a non-overlapping sequence.
 * It will also not allow an {@code onNext} after a terminal state.</p>
 * <p>
 * The {@code onError} and {@code onComplete} events are terminal events and after
 * either of them are invoked, the {@code SerializedSubscriber} will emit the terminal events and
 * ignore any further events.</p>
 * <p>
 * Note that this class doesn't prevent the concurrent invocation of the upstream subscription's
 * {@code request} or {@code cancel} methods; it only forwards them.
 */
public final class SerializedSubscriber implements SubscriptionAwareSubscriber, Subscription {
    final Subscriber downstream;

    final boolean delayError;

    Subscription upstream;

    /**
     * emitting and queue are read and written only under the lock; terminated is also read outside
     * it as a fast exit, hence volatile.
     */
    boolean emitting;
    AppendOnlyLinkedArrayList queue;

    volatile boolean terminated;

    /**
     * Errors are not delayed by default.
     */
    public SerializedSubscriber(Subscriber actual) {
        this(actual, false);
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }

            // Another thread is delivering; the completion is queued behind earlier signals and
            // that thread delivers it.
            if (emitting) {
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    // Created only when a signal arrives during another delivery.
                    q = new AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.c(NotificationLite.complete());
                return;
            }

            terminated = true;
            emitting = true;
        }
        downstream.onComplete();
    }

    /**
     * Runs on the emitting thread and replays queued signals until the queue is empty. It then
     * clears emitting under the lock, so a concurrent caller has either queued its signal already
     * or emits it itself.
     */
    void drainLoop() {
        for (; ; ) {
            AppendOnlyLinkedArrayList q;

            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                // The queue is swapped out under the lock and delivered outside it, so downstream
                // calls never hold the lock.
                queue = null;
            }

            // Stops once accept reports a terminal signal; emitting stays set, so nothing more is
            // delivered.
            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void onNext(Object t) {
        if (terminated) {
            return;
        }

        // Null values are not allowed under Reactive Streams; upstream is cancelled and the call
        // becomes an error instead.
        if (t == null) {
            upstream.cancel();
            onError(ExceptionHelper.b("onNext called with a null value."));
            return;
        }

        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.c(NotificationLite.next(t));
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock; signals that arrive meanwhile are queued and drained right
        // after.
        downstream.onNext(t);

        drainLoop();
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Only the first subscription is accepted; a later one is rejected by validate and not
        // passed on.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            // Downstream gets this wrapper, so its request and cancel go straight to upstream.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        // After termination the error never reaches downstream; it goes to RxJavaPlugins.t
        // instead.
        if (terminated) {
            RxJavaPlugins.t(t);
            return;
        }
        boolean report;
        synchronized (this) {
            if (terminated) {
                report = true;
            } else {
                if (emitting) {
                    // Set now so later signals are dropped while the emitting thread delivers the
                    // queued error.
                    terminated = true;
                    AppendOnlyLinkedArrayList q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList(4);
                        queue = q;
                    }
                    Object error = NotificationLite.error(t);
                    // delayError decides whether queued values still reach downstream before the
                    // error.
                    if (delayError) {
                        q.c(error);
                    } else {
                        // without delayed errors the error jumps ahead of queued values
                        q.e(error);
                    }
                    return;
                }

                terminated = true;
                emitting = true;

                report = false;
            }
        }

        // Reached when another thread terminated between the unlocked check and the lock.
        if (report) {
            RxJavaPlugins.t(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    public SerializedSubscriber(Subscriber actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }
}
