/*
 * Declares eSIM operations as suspend functions that take request models and end in a
 * Continuation. getEsimDetails and getEsimList are the only two that also take a RefreshPolicy.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.DestinationRequest;
import com.calralia.sdk.model.OrderIdRequest;
import com.calralia.sdk.model.PackageIdRequest;
import com.calralia.sdk.model.TransactionRequest;

import kotlin.coroutines.Continuation;

import app.cache.RefreshPolicy;

public interface EsimApi {
    Object createEsim(TransactionRequest transactionRequest, Continuation continuation);

    Object getEsimDetails(PackageIdRequest packageIdRequest, RefreshPolicy refreshPolicy, Continuation continuation);

    Object getEsimList(RefreshPolicy refreshPolicy, Continuation continuation);

    /**
     * getEsims takes a plain String id alongside the package and destination request models, so
     * the id is not wrapped in a request type.
     */
    Object getEsims(String simId, PackageIdRequest packageIdRequest, DestinationRequest destinationRequest, Continuation continuation);

    Object getEsimStatus(Continuation continuation);

    Object updateEsim(PackageIdRequest packageIdRequest, OrderIdRequest orderIdRequest, DestinationRequest destinationRequest, Continuation continuation);
}
