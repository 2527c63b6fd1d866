/*
 * Extension functions compress a string or a byte array to gzip bytes and expand gzip bytes back.
 * Each one works through an in-memory output stream and returns its bytes.
 */
package com.ixrerex.core.util

import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * bufferedWriter encodes the string as UTF-8. Closing the writer also closes the gzip stream,
 * which writes the trailer before toByteArray is read.
 */
fun String.toGzip(): ByteArray {
    return ByteArrayOutputStream().use { target ->
        GZIPOutputStream(target).bufferedWriter().use { it.write(this) }
        target
    }.toByteArray()
}

@Throws(IOException::class)
fun ByteArray.toGzip(): ByteArray {
    return ByteArrayOutputStream().use { target ->
        GZIPOutputStream(target).use { it.write(this) }
        target
    }.toByteArray()
}

@Throws(IOException::class)
fun ByteArray.fromGzip(): ByteArray {
    return ByteArrayOutputStream().use { target ->
        GZIPInputStream(ByteArrayInputStream(this)).use { it.copyTo(target) }
        target
    }.toByteArray()
}
