/*
 * Single method that receives a CompletableEmitter to drive its signals.
 */
package rx.emitter;

import io.reactivex.rxjava3.core.CompletableEmitter;

public abstract interface CompletableOnSubscribe {
    public abstract void subscribe(CompletableEmitter emitter);
}
