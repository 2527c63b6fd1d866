/*
 * Bridges OkHttp's asynchronous enqueue into a suspend function. The request is queued through the
 * Firebase Performance OkHttp wrapper, and ExternalLinkCallback resumes the suspended coroutine
 * with the result.
 */
package com.ixsafen.hosted.web.module.externallink

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.net.URL
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request

internal class HostedWebModuleExternalLinkRepositoryImpl(
    private val okHttpClient: OkHttpClient,
) : HostedWebModuleExternalLinkRepository {

    override suspend fun fetchExternalLink(url: URL): Result<ExternalLinkResult> {
        return suspendCancellableCoroutine { continuation ->
            val request = Request.Builder().url(url = url).build()
            // The Firebase wrapper records the call for network performance monitoring, and the
            // callback receives the response.
            FirebasePerfOkHttpClient.enqueue(
                okHttpClient.newCall(request),
                ExternalLinkCallback(continuation = continuation),
            )
            // Cancelling the coroutine cancels every call queued on the client's dispatcher
            continuation.invokeOnCancellation { okHttpClient.dispatcher.cancelAll() }
        }
    }
}
