/*
 * Contract that submits a PackageRequest through a Continuation-based call returning Object.
 */
package app.calralia.gateway;

import com.calralia.sdk.model.PackageRequest;

import kotlin.coroutines.Continuation;

public interface GetBriveDexUseCase {
    Object submit(PackageRequest request, Continuation continuation);
}
