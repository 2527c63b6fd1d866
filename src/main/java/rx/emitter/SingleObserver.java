/*
 * Observer with success and error callbacks plus a Disposable hook, but no completion callback.
 */
package rx.emitter;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract interface SingleObserver {
    public abstract void onError(Throwable error);

    public abstract void onSubscribe(Disposable disposable);

    public abstract void onSuccess(Object value);
}
