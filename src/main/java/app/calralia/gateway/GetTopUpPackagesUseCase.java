/*
 * Contract that sends a PackageRequest through a Continuation-based call and returns the result as
 * Object.
 */
package app.calralia.gateway;

import com.calralia.sdk.model.PackageRequest;

import kotlin.coroutines.Continuation;

public interface GetTopUpPackagesUseCase {
    Object request(PackageRequest request, Continuation continuation);
}
