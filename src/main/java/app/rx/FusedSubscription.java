/*
 * Joins the fusion-capable queue contract with a Reactive Streams Subscription.
 */
package app.rx;

import org.reactivestreams.Subscription;

public interface FusedSubscription extends FusionQueue, Subscription {
}
