/*
 * Value, error and completion callbacks, with no subscription hook of its own.
 */
package rx.emitter;

public abstract interface FlowableSubscriber {
    public abstract void onComplete();

    public abstract void onError(Throwable error);

    public abstract void onNext(Object value);
}
