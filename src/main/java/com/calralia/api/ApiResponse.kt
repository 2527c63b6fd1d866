/*
 * Maps a Retrofit Response, or a thrown Throwable, onto ApiResponse results. create checks
 * isSuccessful and hands the response to parseSuccessResponse or parseErrorResponse. Error bodies
 * are decoded as ResultEntity through appJson, and any exception raised along the way becomes a
 * generic ErrorResponse.
 */
package com.calralia.api

import com.calralia.network.model.ResultEntity
import com.calralia.shared.type.ResponseType
import com.calralia.util.ERROR_MESSAGE
import jsonconfig.appJson
import okhttp3.ResponseBody
import retrofit2.Response

sealed class ApiResponse {

    companion object {
        fun <T> create(response: Response<T>): ApiResponse {
            return try {
                if (response.isSuccessful) {
                    parseSuccessResponse(response)
                } else {
                    parseErrorResponse(response)
                }
            } catch (e: Exception) {
                // Reached when error-body decoding fails or requireNotNull finds no body on a
                // redirect; the original exception is dropped.
                ErrorResponse(ResultEntity(message = "The response cannot be parsed."))
            }
        }

        private fun parseErrorResponse(response: Response<*>): ApiResponse {
            return when (response.code()) {
                400 -> {
                    val error = parseErrorBody(response.errorBody())
                    // Only a 400 passes the decoded body's own code on to ErrorResponse.
                    ErrorResponse(error, error.code)
                }

                ResponseType.REDIRECT.value -> {
                    RedirectResponse(requireNotNull(response.errorBody()))
                }

                404, 503, 409, 429 -> {
                    val error = parseErrorBody(response.errorBody())
                    ErrorResponse(error)
                }

                else -> {
                    // Any other status gets a fixed message, and its body is never read.
                    ErrorResponse(ResultEntity(message = "unknown error"))
                }
            }
        }

        private fun parseSuccessResponse(response: Response<*>): ApiResponse {
            val successBody = response.body()
            // A 204 yields EmptyResponse even if Retrofit produced a body object.
            if (successBody == null || response.code() == 204) {
                return EmptyResponse()
            }

            return if (successBody is ResultEntity) {
                SuccessResponse(successBody, successBody.code)
            } else {
                SuccessResponse(successBody)
            }
        }

        private fun parseErrorBody(errorBody: ResponseBody?): ResultEntity =
            errorBody?.string()?.let {
                appJson.decodeFromString<ResultEntity>(it)
            } ?: ERROR_MESSAGE

        fun <T> create(error: Throwable): ErrorResponse =
            ErrorResponse(ResultEntity(message = error.message ?: "unknown error"))
    }
}
