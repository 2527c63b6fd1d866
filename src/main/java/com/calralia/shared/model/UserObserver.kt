/*
 * Runs account updates (name, email, password) and a Google token fetch on the network executor,
 * and reports each outcome through public LiveData fields that the UI observes. Every update first
 * posts a loading event. It then sends the request through the service, wraps the result with
 * ApiResponse.create, and posts success or error. An IOException becomes a generic connection
 * error. The name and password updates share one LiveData. The two email methods call the same
 * endpoint but post to separate LiveData.
 */
package com.calralia.shared.model

import android.accounts.Account
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import auth.GoogleTokenProvider

import com.calralia.api.ApiResponse
import com.calralia.api.ErrorResponse
import com.calralia.api.SuccessResponse
import com.calralia.network.model.input.UserNameUpdate

import event.LiveEvent

import java.io.IOException

import service.AirAloService
import service.NetworkErrorProvider

class UserObserver(
    private val calraLiaService: AirAloService,
    private val appExecutors: AppExecutors
) : ViewModel() {

    /**
     * Name and password updates both post here, so an observer sees events from either call, in
     * whatever order they finish.
     */
    val userAccountData = MutableLiveData<LiveEvent<Resource>>()
    val emailUpdateData = MutableLiveData<LiveEvent<Resource>>()
    /**
     * Shares its name with the method below; Kotlin allows this because one is a property and the
     * other a function.
     */
    val getEmailShowErrorUpdate = MutableLiveData<LiveEvent<Resource>>()
    /**
     * Carries the raw token only, with no loading or error state.
     */
    val googleAccessToken = MutableLiveData<String>()

    fun getAccountUpdateData(
        user: UserNameUpdate,
        canSetPassword: Boolean
    ): LiveData<LiveEvent<Resource>> {
        // The method returns at once, and results arrive later through postValue. Only IOException
        // is caught, so any other exception ends the task without posting an error.
        appExecutors.networkIO().execute {
            try {
                // With postValue, several posts made before the main thread runs are merged and
                // only the last is delivered, so a quick reply can hide this loading event.
                userAccountData.postValue(LiveEvent(Resource.loading(null)))
                val request = calraLiaService.updateUserName(user!!)
                val response = ApiResponse.create(request.g())
                // If the response is neither a SuccessResponse nor an ErrorResponse, nothing more
                // is posted and observers keep the loading state.
                when (response) {
                    is SuccessResponse -> {
                        // The response body is dropped; success carries the caller's
                        // canSetPassword flag instead.
                        userAccountData.postValue(LiveEvent(Resource.success(canSetPassword)))
                    }
                    is ErrorResponse -> userAccountData.postValue(LiveEvent(Resource.error(response.error, null)))
                }
            } catch (e: IOException) {
                // The request never reached the server, so report a generic connection error
                val error = NetworkErrorProvider.connectionError()
                userAccountData.postValue(LiveEvent(Resource.error(error, null)))
            }
        }
        return userAccountData
    }


    /**
     * Same request as getEmailUpdate, but results go to getEmailShowErrorUpdate, so observers of
     * emailUpdateData never see this call.
     */
    fun getEmailShowErrorUpdate(emailUpdate: EmailUpdate) {
        appExecutors.networkIO().execute {
            try {
                getEmailShowErrorUpdate.postValue(LiveEvent(Resource.loading(null)))
                val request = calraLiaService.updateEmail(emailUpdate!!)
                val response = ApiResponse.create(request.g())
                when (response) {
                    is SuccessResponse -> {
                        getEmailShowErrorUpdate.postValue(
                            LiveEvent(
                                Resource.success(
                                    response.body
                                )
                            )
                        )
                    }
                    is ErrorResponse -> {
                        getEmailShowErrorUpdate.postValue(
                            LiveEvent(
                                Resource.error(
                                    response.error,
                                    null
                                )
                            )
                        )
                    }
                }
            } catch (e: IOException) {
                val error = NetworkErrorProvider.connectionError()
                getEmailShowErrorUpdate.postValue(LiveEvent(Resource.error(error, null)))
            }
        }
    }

    /**
     * Returns nothing; callers must already observe emailUpdateData to get the result.
     */
    fun getEmailUpdate(emailUpdate: EmailUpdate) {
        appExecutors.networkIO().execute {
            try {
                emailUpdateData.postValue(LiveEvent(Resource.loading(null)))
                val request = calraLiaService.updateEmail(emailUpdate!!)
                val response = ApiResponse.create(request.g())
                when (response) {
                    is SuccessResponse -> {
                        emailUpdateData.postValue(LiveEvent(Resource.success(response.body)))
                    }
                    is ErrorResponse -> {
                        emailUpdateData.postValue(LiveEvent(Resource.error(response.error, null)))
                    }
                }
            } catch (e: IOException) {
                val error = NetworkErrorProvider.connectionError()
                emailUpdateData.postValue(LiveEvent(Resource.error(error, null)))
            }
        }
    }

    /**
     * Posts into userAccountData just like the name update. If both updates run at once, their
     * loading, success and error events interleave on one LiveData.
     */
    fun getPasswordUpdateData(user: UserUpdate, canSetPassword: Boolean) {
        appExecutors.networkIO().execute {
            try {
                userAccountData.postValue(LiveEvent(Resource.loading(null)))
                val request = calraLiaService.updatePassword(user!!)
                val response = ApiResponse.create(request.g())
                when (response) {
                    is SuccessResponse -> {
                        userAccountData.postValue(LiveEvent(Resource.success(canSetPassword)))
                    }
                    is ErrorResponse -> userAccountData.postValue(
                        LiveEvent(
                            Resource.error(
                                response.error,
                                null
                            )
                        )
                    )
                }
            } catch (e: IOException) {
                val error = NetworkErrorProvider.connectionError()
                userAccountData.postValue(LiveEvent(Resource.error(error, null)))
            }
        }
    }

    fun getGoogleAccessToken(context: Context, accountDetail: Account, scopes: String): LiveData<String> {
        appExecutors.networkIO().execute {
            // There is no loading event and no try/catch, so if getToken throws, nothing is
            // posted.
            googleAccessToken.postValue(GoogleTokenProvider.getToken(context, accountDetail, scopes))
        }
        // Every call returns this same LiveData, so a later fetch overwrites the earlier token.
        return googleAccessToken
    }
}
