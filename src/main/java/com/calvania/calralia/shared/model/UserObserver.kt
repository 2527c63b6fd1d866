/*
 * Runs each account, login and device request as a blocking service call on the network executor
 * and reports it through LiveData, usually as a loading state followed by a success or a mapped
 * error, each wrapped in an Event. The holders are shared fields: the three login methods all feed
 * userData, and the name and password updates both feed userAccountData, so an observer of one
 * sees whichever request posted last. Successful logins store the returned Login as the session.
 * Profile-changing calls instead rebuild the session from the new user plus the token and login
 * type already stored. Only IOException is caught and mapped, and loginWithEmailPass needs
 * emailPass to be assigned first.
 */
package com.calvania.calralia.shared.model

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import bg.CalraLiaService
import bg.ErrorMapper
import bg.ErrorResource
import bg.Resource2
import bg.Success
import com.calralia.shared.model.AppExecutors
import com.calvania.calralia.shared.type.LoginType
import com.calvania.calralia.util.prefs.IPreferenceStorage
import java.io.IOException
import l9.GoogleTokens

class UserObserver(
    private val calraLiaService: CalraLiaService,
    private val preferenceStorage: IPreferenceStorage,
    private val appExecutors: AppExecutors
) {

    /**
     * Shared by getAccountUpdateData and getPasswordUpdateData, so both report into the same
     * stream of User results.
     */
    val userAccountData = MediatorLiveData<Event<Resource<User>>>()
    /**
     * This holder and the next both receive results of the same update-email call; which one gets
     * a result depends only on whether getEmailUpdate or getEmailShowErrorUpdate was invoked.
     */
    val emailUpdateData = MediatorLiveData<Event<Resource<Result>>>()
    val getEmailShowErrorUpdate = MediatorLiveData<Event<Resource<Result>>>()
    /**
     * Receives each value produced by getGoogleAccessToken; it never gets a loading or error
     * state.
     */
    val googleAccessToken = MediatorLiveData<String>()
    /**
     * Common holder for the Facebook, Google and email/password logins; it is declared var, so
     * reassigning it leaves observers attached to the previous instance, and they stop receiving
     * new results.
     */
    var userData: MediatorLiveData<Event<Resource<Login>>> = MediatorLiveData()

    val deviceResult = MediatorLiveData<Event<Resource<Result>>>()
    /**
     * Posted only after a successful login whose result message is empty, carrying the provider
     * label set by that login method.
     */
    val currentIsLogged = MutableLiveData<Logged>()
    private val _device = MutableLiveData<Event<Device>>()
    /**
     * Read by loginWithEmailPass only when its background task runs, so it must be set before that
     * call and kept until the request is sent.
     */
    var emailPass: EmailPass? = null

    /**
     * Returns deviceResult, the same instance on every call, so observers of an earlier
     * registration also see later ones.
     */
    fun device(device: Device): LiveData<Event<Resource<Result>>> {
        appExecutors.networkIO().execute {
            try {
                // postValue from a worker thread is delivered later on the main thread; if the
                // response is posted before that happens, the loading state is replaced and never
                // observed.
                deviceResult.postValue(Event(Resource.loading(null)))
                // execute() blocks the current thread until the response arrives, which is why the
                // call runs inside networkIO().
                val response = calraLiaService.postDevice(device).execute()
                when (val result = Resource2.from(response)) {
                    is Success -> {
                        val result2 = result.body
                        deviceResult.postValue(Event(Resource.success(result2)))
                    }
                    is ErrorResource -> {
                        deviceResult.postValue(Event(Resource.error(result.result, null)))
                    }
                }
            } catch (e: IOException) {

                // Network failures are turned into the same error shape as HTTP errors; exception
                // types other than IOException are not caught here.
                val result = ErrorMapper.map(e)
                deviceResult.postValue(Event(Resource.error(result, null)))
            }
        }
        return deviceResult
    }

    /**
     * On success, publishes the returned user and also writes it into the stored session.
     */
    fun getAccountUpdateData(user: UserNameUpdate): LiveData<Event<Resource<User>>> {
        appExecutors.networkIO().execute {
            try {
                userAccountData.postValue(Event(Resource.loading(null)))
                val response = calraLiaService.updateAccount(user).execute()
                when (val result = Resource2.from(response)) {
                    is Success -> {
                        val user2 = result.body
                        userAccountData.postValue(Event(Resource.success(user2)))
                        // The old session is read before it is replaced so that its token and
                        // login type survive: a stored token T with a stored login type L yields
                        // Login(newUser, T, null, L, null), and a missing login type falls back to
                        // REGULAR.
                        val token = preferenceStorage.getSession()?.token
                        val loginType = preferenceStorage.getSession()?.loginType()?.value ?: LoginType.REGULAR.value
                        // With no stored token nothing is written, so a user without a session
                        // only gets the LiveData result.
                        if (token != null) {
                            preferenceStorage.setSession(Login(result.body, token, null, loginType, null))
                        }
                    }
                    is ErrorResource -> {
                        userAccountData.postValue(Event(Resource.error(result.result, null)))
                    }
                }
            } catch (e: IOException) {
                val result = ErrorMapper.map(e)
                userAccountData.postValue(Event(Resource.error(result, null)))
            }
        }
        return userAccountData
    }

    /**
     * Sends the same request as getEmailUpdate but reports through the getEmailShowErrorUpdate
     * field; it returns nothing, so callers must observe that field directly.
     */
    fun getEmailShowErrorUpdate(emailUpdate: EmailUpdate) {
        appExecutors.networkIO().execute {
            try {
                getEmailShowErrorUpdate.postValue(Event(Resource.loading(null)))
                val response = calraLiaService.updateEmail(emailUpdate).execute()
                when (val result = Resource2.from(response)) {
                    is Success -> {
                        val emailUpdate2 = result.body
                        getEmailShowErrorUpdate.postValue(Event(Resource.success(emailUpdate2)))
                    }
                    is ErrorResource -> {
                        getEmailShowErrorUpdate.postValue(Event(Resource.error(result.result, null)))
                    }
                }
            } catch (e: IOException) {
                val result = ErrorMapper.map(e)
                getEmailShowErrorUpdate.postValue(Event(Resource.error(result, null)))
            }
        }
    }

    /**
     * Posts the update-email outcome into emailUpdateData, which callers must observe themselves
     * because nothing is returned.
     */
    fun getEmailUpdate(emailUpdate: EmailUpdate) {
        appExecutors.networkIO().execute {
            try {
                emailUpdateData.postValue(Event(Resource.loading(null)))
                val response = calraLiaService.updateEmail(emailUpdate).execute()
                when (val result = Resource2.from(response)) {
                    is Success -> {
                        val emailUpdate2 = result.body
                        emailUpdateData.postValue(Event(Resource.success(emailUpdate2)))
                    }
                    is ErrorResource -> {
                        emailUpdateData.postValue(Event(Resource.error(result.result, null)))
                    }
                }
            } catch (e: IOException) {
                val result = ErrorMapper.map(e)
                emailUpdateData.postValue(Event(Resource.error(result, null)))
            }
        }
    }

    /**
     * Sends the Facebook token held in preferences, read when the background task runs, together
     * with the fixed "android" string and the optional voucher.
     */
    fun getFacebookSignInData(voucher:String? = null): LiveData<Event<Resource<Login>>> {
        appExecutors.networkIO().execute {
            try {
                userData.postValue(Event(Resource.loading(null)))

                val response = calraLiaService.facebookLogin(
                    preferenceStorage.getFacebookToken(),
                    "android", voucher
                ).execute()
                when (val result = Resource2.from(response)) {
                    is Success -> {
                        val login = result.body
                        userData.postValue(Event(Resource.success(login)))
                        // The session is stored on every success, but the logged-in signal below
                        // is posted only when the response message is empty.
                        preferenceStorage.setSession(result.body)

                        if (result.message.isEmpty()) {
                            currentIsLogged.postValue(Logged(true, "FACEBOOK"))
                        }
                    }
                    is ErrorResource -> {
                        userData.postValue(Event(Resource.error(result.result, null)))
                    }
                }
            } catch (e: IOException) {
                val result = ErrorMapper.map(e)
                userData.postValue(Event(Resource.error(result, null)))
            }
        }
        return userData
    }

    /**
     * Follows the Facebook flow, using the stored Google token and posting the GOOGLE label to
     * currentIsLogged.
     */
    fun getGoogleUserDatas(voucher:String? = null): LiveData<Event<Resource<Login>>> {
        appExecutors.networkIO().execute {
            try {
                userData.postValue(Event(Resource.loading(null)))
                val response = calraLiaService.googleLogin(
                    preferenceStorage.getGoogleToken(),
                    "android", voucher
                ).execute()
                when (val result = Resource2.from(response)) {
                    is Success -> {
                        val login = result.body
                        userData.postValue(Event(Resource.success(login)))
                        preferenceStorage.setSession(result.body)

                        if (result.message.isEmpty()) {
                            currentIsLogged.postValue(Logged(true, "GOOGLE"))
                        }
                    }
                    is ErrorResource -> {
                        userData.postValue(Event(Resource.error(result.result, null)))
                    }
                }
            } catch (e: IOException) {
                val result = ErrorMapper.map(e)
                userData.postValue(Event(Resource.error(result, null)))
            }
        }
        return userData
    }

    /**
     * Follows the name update path, using the same userAccountData holder and the same session
     * rebuild that keeps the stored token and login type.
     */
    fun getPasswordUpdateData(user: UserUpdate): LiveData<Event<Resource<User>>> {
        appExecutors.networkIO().execute {
            try {
                userAccountData.postValue(Event(Resource.loading(null)))
                val response = calraLiaService.updatePassword(user).execute()
                when (val result = Resource2.from(response)) {
                    is Success -> {
                        val user2 = result.body
                        userAccountData.postValue(Event(Resource.success(user2)))
                        val token = preferenceStorage.getSession()?.token
                        val loginType = preferenceStorage.getSession()?.loginType()?.value ?: LoginType.REGULAR.value
                        if (token != null) {
                            preferenceStorage.setSession(Login(result.body, token, null, loginType, null))
                        }
                    }
                    is ErrorResource -> {
                        userAccountData.postValue(Event(Resource.error(result.result, null)))

                    }
                }
            } catch (e: IOException) {
                val result = ErrorMapper.map(e)
                userAccountData.postValue(Event(Resource.error(result, null)))
            }
        }
        return userAccountData
    }

    /**
     * Logs in with the credentials in emailPass, storing the session on success and posting the
     * CALRALIA label only when the message is empty.
     */
    fun loginWithEmailPass(): LiveData<Event<Resource<Login>>> {
        appExecutors.networkIO().execute {
            try {
                userData.postValue(Event(Resource.loading(null)))
                val response = calraLiaService.login(emailPass).execute()

                when (val result = Resource2.from(response)) {
                    is Success -> {
                        val login = result.body

                        userData.postValue(Event(Resource.success(login)))
                        preferenceStorage.setSession(result.body)

                        if (result.message.isEmpty()) {
                            currentIsLogged.postValue(Logged(true, "CALRALIA"))
                            preferenceStorage.setSession(result.body)
                        }
                    }

                    is ErrorResource -> {

                        userData.postValue(Event(Resource.error(result.result)))
                    }
                }
            } catch (e: IOException) {
                val result = ErrorMapper.map(e)
                userData.postValue(Event(Resource.error(result, null)))
            }
        }

        return userData
    }

    // Refreshes the stored session with the latest profile, keeping the current token and login type
    fun userMe() {
        // No loading or error state is posted, so callers get no feedback from this call, and an
        // error response or IOException leaves the stored session unchanged.
        appExecutors.networkIO().execute {
            try {
                val response = calraLiaService.me().execute()

                // Only Success is handled; any other result falls through without effect.
                when (val result = Resource2.from(response)) {
                    is Success -> {
                        val token = preferenceStorage.getSession()?.token
                        val loginType = preferenceStorage.getSession()?.loginType()?.value ?: LoginType.REGULAR.value
                        if (token != null) {
                            preferenceStorage.setSession(Login(result.body, token, null, loginType, null))
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Log.d("TAG", Unit.toString())
            }
        }
    }

    /**
     * Performs the same session refresh, then runs callBack on the activity's UI thread, but only
     * after a successful response, never on an error result or an IOException.
     */
    fun userMe(activity: Activity, callBack: () -> Unit) {
        appExecutors.networkIO().execute {
            try {
                val response = calraLiaService.me().execute()

                when (val result = Resource2.from(response)) {
                    is Success -> {
                        val token = preferenceStorage.getSession()?.token
                        val loginType = preferenceStorage.getSession()?.loginType()?.value ?: LoginType.REGULAR.value
                        if (token != null) {
                            preferenceStorage.setSession(Login(result.body, token, null, loginType, null))
                        }
                        // The callback is queued after the session write has been issued, and it
                        // still runs when no token is stored and nothing was written.
                        activity.runOnUiThread {
                            callBack.invoke()
                        }

                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Log.d("TAG", Unit.toString())
            }
        }
    }

    /**
     * Runs GoogleTokens.getToken with the given context, account and scopes off the main thread
     * and posts its result to the shared googleAccessToken holder; nothing is caught here, so a
     * failure ends the executor task without posting.
     */
    fun getGoogleAccessToken(
        context: Context,
        accountDetail: Account?,
        scopes: String,
    ): LiveData<String> {
        appExecutors.networkIO().execute {
            val logInToken = GoogleTokens.getToken(
                context,
                accountDetail,
                scopes
            )
            googleAccessToken.postValue(logInToken)

        }
        return googleAccessToken
    }
}
