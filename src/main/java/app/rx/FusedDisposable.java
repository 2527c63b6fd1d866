/*
 * Joins the fusion-capable queue contract with RxJava's Disposable.
 */
package app.rx;

import io.reactivex.rxjava3.disposables.Disposable;

public interface FusedDisposable extends FusionQueue, Disposable {
}
