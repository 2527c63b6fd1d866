/*
 * Contract for tracking RxJava Disposables through add, remove and membership queries, each
 * returning a boolean.
 */
package disposables;

import io.reactivex.rxjava3.disposables.Disposable;

public interface DisposableRegistry {
   boolean tryAdd(Disposable disposable);

   boolean tryRemove(Disposable disposable);

   boolean contains(Disposable disposable);
}
