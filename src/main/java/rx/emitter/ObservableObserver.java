/*
 * Observer with value, completion, error and Disposable callbacks.
 */
package rx.emitter;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract interface ObservableObserver {
    public abstract void onComplete();

    public abstract void onError(Throwable error);

    public abstract void onNext(Object value);

    public abstract void onSubscribe(Disposable disposable);
}
