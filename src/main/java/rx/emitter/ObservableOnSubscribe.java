/*
 * Single method that receives an ObservableEmitter to drive its signals.
 */
package rx.emitter;

import io.reactivex.rxjava3.core.ObservableEmitter;

public abstract interface ObservableOnSubscribe {
    public abstract void subscribe(ObservableEmitter emitter);
}
