/*
 * Declares one HTTP call that posts a biometric token encryption request and emits the decoded
 * response once, as an RxJava Single.
 */
package app.workflow.network

import com.ixsafen.workflow.internal.network.BiometricTokenEncryptionRequest
import com.ixsafen.workflow.internal.network.BiometricTokenEncryptionResponse
import io.reactivex.rxjava3.core.Single
import http.Body
import http.POST
import versioning.ApiVersion

internal interface BiometricTokenApi {
    @POST("biometrics/media/encrypt")
    @ApiVersion(version = "v3.6")
    fun encryptBiometricToken(
        @Body encryptionRequest: BiometricTokenEncryptionRequest,
    ): Single<BiometricTokenEncryptionResponse>
}
