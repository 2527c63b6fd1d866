/*
 * Declares SIM activation, status, checkout, refresh and update operations as suspend functions
 * built on package and checkout request models.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.CheckoutRequest;
import com.calralia.sdk.model.PackageIdRequest;
import com.calralia.sdk.model.PackageRequest;

import kotlin.coroutines.Continuation;

import app.cache.RefreshPolicy;

public interface SimApi {
    Object activateSim(PackageIdRequest packageIdRequest, Continuation continuation);

    Object getSimCheckout(CheckoutRequest checkoutRequest, Continuation continuation);

    Object getSimStatus(PackageIdRequest packageIdRequest, Continuation continuation);

    /**
     * getSimsForPackage takes two primitive booleans, active and refresh, side by side. Their
     * order matters, since swapping them still compiles, and neither can be null.
     */
    Object getSimsForPackage(PackageIdRequest packageIdRequest, boolean active, boolean refresh, Continuation continuation);

    Object refreshSims(CheckoutRequest checkoutRequest, RefreshPolicy refreshPolicy, Continuation continuation);

    Object updateSim(PackageRequest simUpdateRequest, Continuation continuation);
}
