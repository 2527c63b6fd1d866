/*
 * Narrows RxJava's Supplier so that get declares no checked exception.
 */
package app.rx;

import io.reactivex.rxjava3.functions.Supplier;

public interface ValueSupplier extends Supplier {

    @Override
    Object get();
}
