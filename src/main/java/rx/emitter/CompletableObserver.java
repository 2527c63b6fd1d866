/*
 * Callback set with a Disposable hook plus completion and error signals, but no value callback.
 */
package rx.emitter;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract interface CompletableObserver {
    public abstract void onComplete();

    public abstract void onError(Throwable error);

    public abstract void onSubscribe(Disposable disposable);
}
