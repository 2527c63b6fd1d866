/*
 * Declares a suspending initializer taking a CustomerSheet configuration; its result is untyped
 * through a raw Continuation.
 */
package app.selmenix;

import com.stripe.android.customersheet.CustomerSheet;

import kotlin.coroutines.Continuation;

public interface SelmeNixInitializer {

    Object initialize(final CustomerSheet.Configuration config,
                                                final Continuation cont);
}
