/*
 * Declares sign-in, registration, session and password operations as suspend functions, each
 * ending in a Continuation. The nested helper lets Java callers omit name and email on three of
 * the logins. It takes a bit mask, replaces each flagged argument with null, and forwards to the
 * interface method on the given instance. This way, defaults are applied in one place, outside
 * every implementation.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.Register;
import com.calralia.sdk.model.ResetPasswordRequest;

import kotlin.coroutines.Continuation;

public interface AuthApi {

    // Fills in Kotlin default arguments for the parameters flagged in the mask.
    abstract class AuthServiceDefaults {
        /**
         * Bit 2 clears name and bit 4 clears email. Bit 1 is never tested, so token always passes
         * through unchanged. For example, mask 6 turns loginFacebook$default(api, t, n, e, c, 6,
         * null) into api.loginFacebook(t, null, null, c).
         */
        public static Object loginFacebook$default(AuthApi authApi, String token, String name, String email, Continuation continuation, int mask, Object superCall) {
            // A non-null superCall is rejected with an exception before any argument is touched,
            // so the mask is never read in that case.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginFacebook");
            }
            if ((mask & 2) != 0) {
                name = null;
            }
            if ((mask & 4) != 0) {
                email = null;
            }
            return authApi.loginFacebook(token, name, email, continuation);
        }

        /**
         * Applies the same mask rules as the Facebook helper. Mask 2 alone keeps email and sends a
         * null name to loginGoogle.
         */
        public static Object loginGoogle$default(AuthApi authApi, String token, String name, String email, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginGoogle");
            }
            if ((mask & 2) != 0) {
                name = null;
            }
            if ((mask & 4) != 0) {
                email = null;
            }
            return authApi.loginGoogle(token, name, email, continuation);
        }

        /**
         * Same mask handling again, forwarding to loginGoogleV2. Mask 0 changes nothing and passes
         * every argument as given.
         */
        public static Object loginGoogleV2$default(AuthApi authApi, String token, String name, String email, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginGoogleV2");
            }
            if ((mask & 2) != 0) {
                name = null;
            }
            if ((mask & 4) != 0) {
                email = null;
            }
            return authApi.loginGoogleV2(token, name, email, continuation);
        }
    }

    Object checkEmail(String email, Continuation continuation);

    Object linkAccount(String provider, String token, Continuation continuation);

    Object loginFacebook(String token, String name, String email, Continuation continuation);

    Object loginGoogle(String token, String name, String email, Continuation continuation);

    Object loginGoogleV2(String token, String name, String email, Continuation continuation);

    /**
     * loginWithApple has the same parameters as the other logins but no default helper, so callers
     * must pass name and email themselves.
     */
    Object loginWithApple(String token, String name, String email, Continuation continuation);

    Object loginWithPassword(String email, String password, Continuation continuation);

    Object loginWithPin(String email, String pin, Continuation continuation);

    Object logoutSession(String sessionId, Continuation continuation);

    Object refreshSession(Continuation continuation);

    Object refreshToken(String refreshToken, Continuation continuation);

    Object register(Register register, Continuation continuation);

    Object requestLogout(Continuation continuation);

    Object resetPassword(ResetPasswordRequest resetPasswordRequest, Continuation continuation);

    Object sendPasswordReset(String email, Continuation continuation);

    Object verifyEmail(String code, Continuation continuation);
}
