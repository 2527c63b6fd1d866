/*
 * Single method that supplies an RxJava Observable.
 */
package app.rx;

import io.reactivex.rxjava3.core.Observable;

public interface ObservableSource {

    Observable observable();
}
