/*
 * Contract that fetches a page by integer id through a Continuation-based call.
 */
package app.calralia.gateway;

import kotlin.coroutines.Continuation;

public interface GetPackageInfoUseCase {
    Object fetchPage(int pageId, Continuation continuation);
}
