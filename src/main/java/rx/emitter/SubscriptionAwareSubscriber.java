/*
 * Extends the Reactive Streams Subscriber and redeclares onSubscribe, which SerializedSubscriber
 * implements to receive the upstream Subscription.
 */
package rx.emitter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract interface SubscriptionAwareSubscriber extends Subscriber {
    @Override
    public abstract void onSubscribe(Subscription subscription);
}
