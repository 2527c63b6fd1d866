/*
 * Contract with a coroutine-style fetchAll and a synchronous filter that narrows a list by a query
 * string.
 */
package app.payment2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GatewayListUseCase {
    Object fetchAll(Continuation continuation);

    List filterByQuery(List list, String str);
}
