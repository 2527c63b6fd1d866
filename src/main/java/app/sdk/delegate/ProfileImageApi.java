/*
 * Declares one suspend function that loads the profile image under a RefreshPolicy.
 */
package app.sdk.delegate;

import kotlin.coroutines.Continuation;

import app.cache.RefreshPolicy;

public interface ProfileImageApi {
    Object getProfileImage(RefreshPolicy refreshPolicy, Continuation continuation);
}
