/*
 * Single method that receives a SingleEmitter to drive its signals.
 */
package rx.emitter;

import io.reactivex.rxjava3.core.SingleEmitter;

public abstract interface SingleOnSubscribe {
    public abstract void subscribe(SingleEmitter emitter);
}
