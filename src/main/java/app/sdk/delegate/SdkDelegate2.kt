/*
 * Performs the authentication and account calls (social, token, password and SSO sign-in,
 * registration, activation, email change, password reset, logout) and wraps each outcome in a
 * FetchState. Every call follows the same path: it creates a new CallGuard, builds a
 * ConfiguredRaiser around that guard and this delegate, sends a request object to an endpoint
 * taken from the delegated dependencies, and casts the response to the model type it expects. The
 * guard is completed on every exit path before a result is built or an error is mapped or
 * rethrown. A ResourceException is mapped through ErrorMapper, and ApiNoContent becomes
 * FetchState.Empty while any other ApiError becomes Failure. Other throwables always reach the
 * caller.
 */
package app.sdk.delegate

import arrow.core.nonFatalOrThrow
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.RenewalType
import com.calralia.sdk.model.ResetPasswordRequest
import com.calralia.sdk.model.SsoLoginResponse
import com.calralia.sdk.model.TextValue
import com.calralia.sdk.model.parseUuid
import config.BaseComponent
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import env.environmentName
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import requests.AccountActivationRequest
import requests.EmailChangeActivationRequest
import requests.EmailChangeInitiateRequest
import requests.EmailRequest
import requests.EmailValidationRequest
import requests.Login
import requests.LogoutRequest
import requests.RegisterRequest
import requests.ResendActivationRequest
import requests.SignInRequest.PasswordLoginRequest
import requests.SignInRequest.SocialSignIn.SocialSignInV1
import requests.SignInRequest.SocialSignIn.SocialSignInV2
import requests.SignInRequest.SocialSignIn.SocialSignInV3
import requests.SignInRequest.TokenSignInRequest
import result.ApiError
import result.ApiNoContent

/**
 * Implements the auth calls and forwards every other dependency to [deps].
 */
internal class SdkDelegate2(
    private val deps: SdkDependencies,
) : BaseComponent(), AuthApi, SdkDependencies by deps {

    // Taken once from the base component supplied by the dependencies.
    private val settings = baseComponent().settings()
    /**
     * Like settings, these three values are read from baseComponent() only once, at construction,
     * and are not read again afterwards.
     */
    private val primaryHandler = baseComponent().primaryHandler()
    private val secondaryHandler = baseComponent().secondaryHandler()
    private val enabled = baseComponent().isEnabled()

    /**
     * Each of these four overrides returns the cached field rather than calling baseComponent()
     * again.
     */
    override fun settings() = settings

    override fun primaryHandler() = primaryHandler

    override fun secondaryHandler() = secondaryHandler

    override fun isEnabled() = enabled

    /**
     * Shares socialSignInEndpoint with loginGoogle and loginFacebook. Only the request class
     * differs (V2 here, V1 and V3 there), along with the name of the first parameter.
     */
    override suspend fun loginGoogleV2(accessToken: String, password: String, email: String): FetchState {
        // A new guard is created for each call and is never stored, so no guard is shared between
        // calls.
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = socialSignInEndpoint()
            // If the response is not a LoginInformation, the cast throws ClassCastException. It is
            // not a ResourceException, so the last catch completes the guard and rethrows it.
            val result = chain.sendTo(
                endpoint,
                SocialSignInV2(
                    accessToken,
                    password,
                    email,
                    environmentName(environment())
                )
            ) as LoginInformation

            // The guard is completed before the state is built, which matches the two error
            // branches, where completion also comes first.
            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            // Completion happens before ErrorMapper.map, so the mapper receives a guard that has
            // already been completed.
            guard.complete()
            // A no-content error becomes the empty state, any other one a failure.
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            // nonFatalOrThrow throws fatal errors itself and returns non-fatal ones, which the
            // throw then raises. Either way the exception propagates after the guard has been
            // completed.
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * On success, activation yields the same LoginInformation as the sign-in calls. The request
     * carries the email, the code and the current environment name.
     */
    override suspend fun activateAccount(email: String, code: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = activateAccountEndpoint()
            val result = chain.sendTo(
                endpoint,
                AccountActivationRequest(
                    email,
                    code,
                    environmentName(environment())
                )
            ) as LoginInformation

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            // If the mapper returns something that is not an ApiError, this cast throws inside the
            // catch block. The sibling catch below does not handle it, so it propagates with the
            // guard already completed.
            val apiError = ErrorMapper.map(error, guard) as ApiError
            // For example, a mapped ApiNoContent makes the call return FetchState.Empty, while any
            // other ApiError is returned as FetchState.Failure holding that error.
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * The Google variant that takes an ID token. It is sent as SocialSignInV1 to the same social
     * endpoint that loginGoogleV2 uses.
     */
    override suspend fun loginGoogle(idToken: String, password: String, email: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = socialSignInEndpoint()
            val result = chain.sendTo(
                endpoint,
                SocialSignInV1(
                    idToken,
                    password,
                    email,
                    environmentName(environment())
                )
            ) as LoginInformation

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * Uses tokenSignInEndpoint, which differs from the social endpoint. The body is a
     * TokenSignInRequest that carries the environment name like the other sign-in calls.
     */
    override suspend fun loginWithToken(token: String, password: String, email: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = tokenSignInEndpoint()
            val result = chain.sendTo(
                endpoint,
                TokenSignInRequest(
                    token,
                    password,
                    email,
                    environmentName(environment())
                )
            ) as LoginInformation

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * The only call here that uses chain.convert. The email string first goes through parseUuid,
     * and the result is converted and cast to TextValue before it is wrapped.
     */
    override suspend fun validateEmail(email: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = validateEmailEndpoint()
            // A failure in parseUuid or convert that is not a ResourceException skips the mapping
            // and is rethrown by the last catch. An unexpected converted type also fails at the
            // TextValue cast.
            val result = chain.sendTo(
                endpoint,
                EmailValidationRequest(
                    chain.convert(email.parseUuid()) as TextValue
                )
            ) as EmailValidationResponse

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * Passes null for the email and sends only the code. activateEmailChange below sends the same
     * request class with both fields filled.
     */
    override suspend fun activateEmailChangeByCode(code: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = emailChangeCodeEndpoint()
            val result = chain.sendTo(
                endpoint,
                EmailChangeActivationRequest(null, code)
            ) as EmailValidationResponse

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * The caller's ResetPasswordRequest is sent unchanged, with no wrapper and no environment name
     * added.
     */
    override suspend fun resetPassword(request: ResetPasswordRequest): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = resetPasswordEndpoint()
            val result = chain.sendTo(
                endpoint,
                request
            ) as EmailValidationResponse

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * The Facebook variant, sent as SocialSignInV3 to the shared social endpoint.
     */
    override suspend fun loginFacebook(accessToken: String, password: String, email: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = socialSignInEndpoint()
            val result = chain.sendTo(
                endpoint,
                SocialSignInV3(
                    accessToken,
                    password,
                    email,
                    environmentName(environment())
                )
            ) as LoginInformation

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * Success is reported as Content holding the RenewalType returned by the endpoint.
     */
    override suspend fun register(request: Register): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = registerEndpoint()
            // The Register model is wrapped in RegisterRequest. The response is cast to
            // RenewalType, so any other response type fails the cast and is rethrown.
            val result = chain.sendTo(
                endpoint,
                RegisterRequest(request)
            ) as RenewalType

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * Success carries no data, so a caller only learns whether the send ended without a
     * ResourceException.
     */
    override suspend fun forgotPassword(email: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = forgotPasswordEndpoint()
            // The response body is ignored. Any successful send yields Content(Unit).
            chain.sendTo(
                endpoint,
                EmailRequest(email)
            )

            guard.complete()
            FetchState.Content(Unit)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * Takes no arguments. EmailChangeInitiateRequest is passed as an object rather than
     * constructed, so every call sends the same request value.
     */
    override suspend fun initiateEmailChange(): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = initiateEmailChangeEndpoint()
            val result = chain.sendTo(
                endpoint,
                EmailChangeInitiateRequest
            ) as EmailValidationResponse

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * Returns nothing. It uses emitContentVia instead of sendTo, and the code does not read a
     * response.
     */
    override suspend fun logout() {
        val guard = CallGuard(false)

        try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = logoutEndpoint()
            // The guard is completed only after emitContentVia returns. A throw from it skips this
            // completion and goes to the matching catch, which completes the guard there.
            chain.emitContentVia(endpoint, LogoutRequest)

            guard.complete()
        } catch (error: ResourceException) {
            // A ResourceException ends here without reaching the caller, so logout returns
            // normally. Non-resource throwables are still rethrown below.
            guard.complete()
            // The mapped error is not reported to the caller.
            ErrorMapper.map(error, guard)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * The request carries only the email, and the response is read as an EmailValidationResponse
     * like the other email flows.
     */
    override suspend fun resendActivation(email: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = resendActivationEndpoint()
            val result = chain.sendTo(
                endpoint,
                ResendActivationRequest(email)
            ) as EmailValidationResponse

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * Sends both email and code to activateEmailChangeEndpoint, which differs from the code-only
     * endpoint used by activateEmailChangeByCode.
     */
    override suspend fun activateEmailChange(email: String, code: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = activateEmailChangeEndpoint()
            val result = chain.sendTo(
                endpoint,
                EmailChangeActivationRequest(email, code)
            ) as EmailValidationResponse

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * The request is a Login holding only the email, with no password or environment name. The
     * response is cast to SsoLoginResponse rather than LoginInformation.
     */
    override suspend fun loginSso(email: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            val endpoint = ssoLoginEndpoint()
            val result = chain.sendTo(
                endpoint,
                Login(email)
            ) as SsoLoginResponse

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }

    /**
     * The parameter order here is email then password, and the request receives them in that order
     * followed by the environment name. The social calls instead take the token first.
     */
    override suspend fun loginWithPassword(email: String, password: String): FetchState {
        val guard = CallGuard(false)

        return try {
            val chain = ConfiguredRaiser(guard, this)
            // Uses passwordSignInEndpoint, which is separate from both the social endpoint and the
            // token endpoint.
            val endpoint = passwordSignInEndpoint()
            val result = chain.sendTo(
                endpoint,
                PasswordLoginRequest(
                    email,
                    password,
                    environmentName(environment())
                )
            ) as LoginInformation

            guard.complete()
            FetchState.Content(result)
        } catch (error: ResourceException) {
            guard.complete()
            val apiError = ErrorMapper.map(error, guard) as ApiError
            if (apiError is ApiNoContent) FetchState.Empty else FetchState.Failure(apiError)
        } catch (error: Throwable) {
            guard.complete()
            throw error.nonFatalOrThrow()
        }
    }
}
