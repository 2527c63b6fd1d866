/*
 * Adapts four callbacks into a subscriber that also serves as its own subscription and Disposable.
 * The object is itself an AtomicReference that stores the upstream subscription, and storing
 * SubscriptionGuard.CANCELLED in it marks the subscriber as terminated or disposed. onNext passes
 * each item to its consumer until that marker appears; onComplete and onError store the marker
 * before running their callback, so later signals are dropped or sent to ErrorHooks. Failures
 * inside a callback have fatal errors rethrown first, then go to onError or to ErrorHooks.
 */
package app.rx3;

import app.function.Action;
import app.function.ThrowingConsumer;

import errors.CombinedException;
import errors.FatalErrors;
import hooks.ErrorHooks;
import rx.emitter.SubscriptionAwareSubscriber;
import streams.StreamSubscription;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

import subscriptions.SubscriptionGuard;

public final class LambdaObserver<T> extends AtomicReference<StreamSubscription> implements SubscriptionAwareSubscriber<T>, StreamSubscription, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;

    final ThrowingConsumer<? super T> onNextConsumer;
    final ThrowingConsumer<? super Throwable> onErrorConsumer;
    final Action onCompleteAction;
    final ThrowingConsumer<? super StreamSubscription> onSubscribeConsumer;

    public LambdaObserver(ThrowingConsumer<? super T> onNextConsumer,
                          ThrowingConsumer<? super Throwable> onErrorConsumer,
                          Action onCompleteAction,
                          ThrowingConsumer<? super StreamSubscription> onSubscribeConsumer) {
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeConsumer = onSubscribeConsumer;
    }

    @Override
    public void onComplete() {
        // The marker is stored before the action runs, so an onNext arriving afterwards is
        // ignored; an exception from the action cannot reach onError and goes to ErrorHooks
        // instead.
        if (get() != SubscriptionGuard.CANCELLED) {
            lazySet(SubscriptionGuard.CANCELLED);
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                ErrorHooks.onError(ex);
            }
        }
    }
    @Override
    public void onNext(T item) {
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(item);
            } catch (Throwable ex) {
                // The upstream is cancelled before the failure is routed to onError, which then
                // stores the marker and calls the error consumer.
                FatalErrors.throwIfFatal(ex);
                get().cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void cancel() {
        SubscriptionGuard.cancel(this);
    }

    @Override
    public void onSubscribe(StreamSubscription s) {
        // The consumer receives this wrapper rather than s, so any request or cancel it makes goes
        // through request and cancel here.
        if (SubscriptionGuard.setOnce(this, s)) {
            try {
                onSubscribeConsumer.accept(this);
            }
            catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        // Becomes true once onComplete or onError has stored the CANCELLED marker, which also
        // turns onNext into a no-op.
        return get() == SubscriptionGuard.CANCELLED;
    }

    @Override
    public void onError(Throwable t) {
        // Only the first terminal signal reaches the error consumer; a later error goes straight
        // to ErrorHooks. If the consumer throws, the original error and the new one are reported
        // together as a CombinedException.
        if (get() != SubscriptionGuard.CANCELLED) {
            lazySet(SubscriptionGuard.CANCELLED);
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                ErrorHooks.onError(new CombinedException(t, ex));
            }
        } else {
            ErrorHooks.onError(t);
        }
    }

    @Override
    public void request(long n) {
        get().request(n);
    }
}
