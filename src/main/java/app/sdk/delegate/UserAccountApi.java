/*
 * Declares user account operations as suspend functions, covering email and password changes,
 * account deletion, user loading, subscriptions, loyalty and sign-out of all sessions. The nested
 * helper gives getUser a default RefreshPolicy so callers can omit it. Once the mask is applied,
 * it forwards the call to the given instance.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.DeleteUserAccountRequest;
import com.calralia.sdk.model.UserNameUpdate;
import com.calralia.sdk.model.PasswordUpdateRequest;

import kotlin.coroutines.Continuation;

import app.cache.RefreshPolicy;

public interface UserAccountApi {

    // Fills in Kotlin default arguments for the parameters flagged in the mask.
    abstract class SdkDefaultsRequest {
        /**
         * Only bit 1 of the mask is examined; any other bits are ignored. A non-null superCall
         * throws before the mask is read.
         */
        public static Object getUser$default(UserAccountApi userAccountApi, RefreshPolicy refreshPolicy, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUser");
            }
            // Bit 1 swaps refreshPolicy for RefreshPolicy.NoForce.INSTANCE, so mask 1 turns a
            // getUser call into getUser(NoForce).
            if ((mask & 1) != 0) {
                refreshPolicy = RefreshPolicy.NoForce.INSTANCE;
            }
            return userAccountApi.getUser(refreshPolicy, continuation);
        }
    }

    /**
     * changeEmail and updateUserEmail take the same email and password parameters, so only the
     * method name separates them.
     */
    Object changeEmail(String email, String password, Continuation continuation);

    Object changeUserPassword(PasswordUpdateRequest passwordUpdateRequest, Continuation continuation);

    Object deleteUserAccount(DeleteUserAccountRequest deleteUserAccountRequest, Continuation continuation);

    Object getLoyalty(Continuation continuation);

    Object getUser(RefreshPolicy refreshPolicy, Continuation continuation);

    Object getUserAccount(Continuation continuation);

    Object getUserSubscriptions(Continuation continuation);

    Object logoutAll(Continuation continuation);

    Object resendVerification(Continuation continuation);

    Object updateUserEmail(String email, String password, Continuation continuation);

    Object updateUserName(UserNameUpdate userNameUpdate, Continuation continuation);
}
