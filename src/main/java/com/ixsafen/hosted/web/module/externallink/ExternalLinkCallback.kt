/*
 * Turns an OkHttp response into a Result for a suspended coroutine. A PDF body becomes a script
 * that hands it to the page as base64, and any other content type becomes UrlSuccess. Each path
 * through the callback resumes the continuation exactly once.
 */
package com.ixsafen.hosted.web.module.externallink

import android.util.Base64
import java.io.IOException
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ExternalLinkCallback(
    private val continuation: CancellableContinuation<Result<ExternalLinkResult>>,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        val exception = IOException("Failed to retrieve PDF bytes")
        continuation.resume(Result.failure(exception))
    }

    override fun onResponse(call: Call, response: Response) {
        val contentType = response.header("Content-Type").orEmpty()
        // Any Content-Type containing "pdf" matches, such as "application/pdf"; a missing header
        // becomes empty and takes the UrlSuccess branch.
        if (contentType.contains("pdf")) {
            // A failed read yields null, so it is reported through the failure branch below.
            val bytes = try { response.body?.bytes() } catch (e: IOException) { null }
            bytes?.let {
                // Script handing the PDF to the web page as base64
                val script =
                    "var pdfBase64 = '" +
                        Base64.encodeToString(bytes, Base64.NO_WRAP) +
                        "';loadPDF('cors');"
                continuation.resume(Result.success(PdfSuccess(script)))
            } ?: run {
                val exception = IOException("Failed to retrieve PDF bytes")
                continuation.resume(Result.failure(exception))
            }
        } else {
            response.close()
            continuation.resume(Result.success(UrlSuccess))
        }
    }
}
