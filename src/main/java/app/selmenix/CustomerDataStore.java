/*
 * Declares suspending calls that refresh or load customer data through continuations.
 */
package app.selmenix;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CustomerDataStore {

    
    Object refreshCustomerData(Continuation<? super Unit> $completion);

    Object loadCustomerData(Continuation $completion);
}
