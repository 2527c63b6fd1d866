/*
 * Bundles the status code, content length and body stream of an opened download.
 */
package com.ixrerex.core.network

import java.io.InputStream

data class DownloadResponse(
    val code: Int,
    val length: Int,
    val stream: InputStream
)
