package app.rx;

import io.reactivex.rxjava3.core.FlowableSubscriber;

/**
 * Adds a single-value predicate on top of FlowableSubscriber.
 */
public interface Matcher extends FlowableSubscriber {

    boolean matches(Object value);
}
