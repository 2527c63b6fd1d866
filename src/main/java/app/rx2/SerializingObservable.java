package app.rx2;

import rx.emitter.ObservableObserver;

import io.reactivex.rxjava3.core.Observable;

/**
 * An {@link Observable} that also acts as an {@link ObservableObserver}.
 */
abstract public class SerializingObservable extends Observable implements ObservableObserver {

    /**
     * Already-serialized instances are returned as they are, so repeated calls never double-wrap.
     */
    public final SerializingObservable toSerialized() {
        if (this instanceof SerializedSubscriber) {
            return this;
        }
        return new SerializedSubscriber(this);
    }
}
