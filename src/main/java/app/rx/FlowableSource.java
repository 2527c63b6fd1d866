/*
 * Single method that supplies an RxJava Flowable.
 */
package app.rx;

import io.reactivex.rxjava3.core.Flowable;

public interface FlowableSource {

    Flowable flowable();
}
