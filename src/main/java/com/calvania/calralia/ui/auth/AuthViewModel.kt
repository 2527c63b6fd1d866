/*
 * Holds the auth screens' requests and results. Each request method wraps its input in an Event
 * and sets it on a private MutableLiveData. A matching switchMap turns that into the repository's
 * LiveData, which the screen reads through that flow's getter. Email verification works
 * differently: verifyEmail calls the service itself on the network executor and posts the outcome
 * into verifyResult. The request methods must run on the main thread because they set value, and a
 * switchMap only calls the repository while its result has an active observer.
 */
package com.calvania.calralia.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import bg.CalraLiaService
import bg.ErrorMapper
import bg.ErrorResource
import bg.Resource2
import bg.SuccessResource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.calralia.shared.model.AppExecutors
import com.calvania.calralia.shared.model.EmailPass
import com.calvania.calralia.shared.model.EmailVerify
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.ForgotResponse
import com.calvania.calralia.shared.model.Login
import com.calvania.calralia.shared.model.Password
import com.calvania.calralia.shared.model.Register
import com.calvania.calralia.shared.model.ResendActivation
import com.calvania.calralia.shared.model.ResetPassword
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Result
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.Voucher
import com.calvania.calralia.util.prefs.IPreferenceStorage
import jh.AuthRepository
import kotlinx.coroutines.tasks.await
import java.io.IOException
import java.util.UUID

class AuthViewModel constructor(
    repository: AuthRepository,
    private val appExecutors: AppExecutors,
    private val calraLiaService: CalraLiaService,
    private val preferenceStorage: IPreferenceStorage
) : ViewModel() {

    /**
     * Request triggers, one per flow; setting a new Event replaces the previous request of that
     * flow.
     */
    private val loginEvents: MutableLiveData<Event<EmailPass>> = MutableLiveData()
    private val registerEvents: MutableLiveData<Event<Register>> = MutableLiveData()
    private val forgotPasswordEvents: MutableLiveData<Event<Password>> = MutableLiveData()
    private val activationEvents: MutableLiveData<Event<EmailVerify>> = MutableLiveData()
    private val resendActivationEvents: MutableLiveData<Event<ResendActivation>> = MutableLiveData()
    private val simEvents: MutableLiveData<Event<Int>> = MutableLiveData()
    private val resetPasswordEvents: MutableLiveData<Event<ResetPassword>> = MutableLiveData()
    /**
     * Has no added sources; it is filled only by postValue calls in verifyEmail.
     */
    private val verifyResult: MediatorLiveData<Event<Resource<Unit>>> = MediatorLiveData()
    private val userWelcomeEvents: MutableLiveData<Event<String>> = MutableLiveData()

    /**
     * On each new request switchMap stops observing the previous repository LiveData, so an
     * earlier response stops reaching observers once a later request is set.
     */
    private val loginResult: LiveData<Event<Resource<Login>>> =
        Transformations.switchMap(loginEvents) { request -> repository.login(request.peekContent()) }
    private val registerResult: LiveData<Event<Resource<Result>>> =
        Transformations.switchMap(registerEvents) { request -> repository.register(request.peekContent()) }
    private val forgotPasswordResult: LiveData<Event<Resource<ForgotResponse>>> =
        Transformations.switchMap(forgotPasswordEvents) { request -> repository.forgotPassword(request.peekContent()) }
    private val activationResult: LiveData<Event<Resource<Login>>> =
        Transformations.switchMap(activationEvents) { request -> repository.activation(request.peekContent()) }
    private val resetPasswordResult: LiveData<Event<Resource<Unit>>> =
        Transformations.switchMap(resetPasswordEvents) { request -> repository.resetPassword(request.peekContent()) }
    private val resendActivationResult: LiveData<Event<Resource<Result>>> =
        Transformations.switchMap(resendActivationEvents) { request -> repository.resendActivation(request.peekContent()) }
    private val simResult: LiveData<Event<Resource<Sim>>> =
        Transformations.switchMap(simEvents) { request -> repository.sim(request.peekContent()) }
    /**
     * The token in the event only triggers the call; userWelcome is called with no arguments.
     */
    private val userWelcomeResult: LiveData<Event<Resource<Voucher>>> =
        Transformations.switchMap(userWelcomeEvents) { repository.userWelcome() }

    /**
     * Always overwrites the stored id with a fresh random UUID and returns the value read back
     * from storage.
     */
    private fun generateDeviceId(): String {
        preferenceStorage.deviceID = UUID.randomUUID().toString()
        return preferenceStorage.deviceID
    }

    /**
     * Suspends until Firebase hands back the current messaging token; any failure is recorded in
     * Crashlytics and yields an empty string instead of an exception.
     */
    suspend fun firebaseMessagingToken(): String {
        return try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        }
    }

    fun register(
        firstName: String,
        lastName: String,
        usePromocode: Boolean,
        email: String,
        password: String,
        password_confirmation: String,
        voucher: String
    ) {
        // Setting value is synchronous, so this must be called on the main thread, as must the
        // other request methods.
        registerEvents.value = Event(
            Register(
                firstName,
                lastName,
                usePromocode,
                email,
                password,
                password_confirmation,
                voucher
            )
        )
    }

    fun resetPassword(resetPassword: ResetPassword) {
        resetPasswordEvents.value = Event(resetPassword)
    }

    fun login(emailPass: EmailPass) {
        loginEvents.value = Event(emailPass)
    }

    fun requestUserWelcome(token: String) {
        userWelcomeEvents.value = Event(token)
    }

    fun activateAccount(email: String?, code: String) {
        activationEvents.value = Event(EmailVerify(email, code))
    }

    fun verifyEmail(email: String, code: String) {

        // The service call blocks in execute(), so it runs on the network executor, and results
        // are delivered with postValue rather than value.
        appExecutors.networkIO().execute {
            try {
                // Loading is posted first, but postValue keeps only the latest pending value, so a
                // fast response can replace it before observers see it.
                verifyResult.postValue(Event(Resource.loading(null)))
                val response = calraLiaService.verifyEmail(EmailVerify(email, code)).execute()

                // Resource2.fromResponse splits the HTTP response into SuccessResource or
                // ErrorResource, and each is mapped onto the Resource type the screens observe.
                when (val result = Resource2.fromResponse(response)) {
                    is SuccessResource -> {
                        verifyResult.postValue(Event(Resource.success(result.data)))
                    }
                    is ErrorResource -> {
                        verifyResult.postValue(Event(Resource.error(result.result, null)))
                    }
                }
            } catch (exception: IOException) {
                // Only IOException, such as a network failure, is caught here; ErrorMapper turns
                // it into the error payload.
                verifyResult.postValue(
                    Event(
                        Resource.error(ErrorMapper.fromException(exception), null)
                    )
                )
            }
        }
    }

    fun forgotPassword(mail: String) {
        forgotPasswordEvents.value = Event(Password(mail))
    }

    fun getActivationResult(): LiveData<Event<Resource<Login>>> {
        return activationResult
    }

    fun getVerifyResult(): MediatorLiveData<Event<Resource<Unit>>> {
        return verifyResult
    }

    /**
     * Creates the id lazily: when the stored value is null or empty, as on first launch, a new
     * UUID is stored and returned; later calls return that same stored id.
     */
    fun getDeviceId(): String {
        if (preferenceStorage.deviceID.isNullOrEmpty())
            return generateDeviceId()
        return preferenceStorage.deviceID
    }

    fun getForgotPasswordResult(): LiveData<Event<Resource<ForgotResponse>>> {
        return forgotPasswordResult
    }

    fun getLoginResult(): LiveData<Event<Resource<Login>>> {
        return loginResult
    }

    fun getRegisterResult(): LiveData<Event<Resource<Result>>> {
        return registerResult
    }

    fun getResendActivationResult(): LiveData<Event<Resource<Result>>> {
        return resendActivationResult
    }

    fun getResetPasswordResult(): LiveData<Event<Resource<Unit>>> {
        return resetPasswordResult
    }

    fun requestSim(simId: Int) {
        simEvents.value = Event(simId)
    }

    fun getSimResult(): LiveData<Event<Resource<Sim>>> {
        return simResult
    }

    fun getUserWelcomeResult(): LiveData<Event<Resource<Voucher>>> {
        return userWelcomeResult
    }

    /**
     * A null email is passed unchanged into ResendActivation.
     */
    fun resendActivation(email: String?) {
        resendActivationEvents.value = Event(ResendActivation(email))
    }
}
