/*
 * Collects chunks passed to transform and, on the final chunk, builds a key from the client id
 * bytes joined with every collected chunk. It then passes the final chunk, key and client id to a
 * static "do" method loaded by reflection. Earlier calls only collect and return their input. The
 * seed is stored and read but not used in transform.
 */
package com.jallelor.sdk.dispatch

import android.graphics.Color
import android.os.Process
import android.view.ViewConfiguration
import com.jallelor.sdk.core.HostActivity
import com.jallelor.sdk.publicapi.SdkException
import com.jallelor.sdk.utils.CaptureController
import com.jallelor.sdk.utils.Codec
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets

internal class SeedCipher {

  private var seed: Long = 0
  private val chunks = mutableListOf<ByteArray>()

  fun setSeed(value: Long) {
    seed = value
  }

  @Throws(SdkException::class)
  fun transform(data: ByteArray, isLast: Boolean, clientId: String): ByteArray {
    // Every chunk, the final one included, goes through guard before it is collected, so the key
    // covers all chunks in call order.
    chunks += guard(data)
    if (isLast) {
      val clientIdBytes = clientId.toByteArray(StandardCharsets.UTF_8)
      val key = guard(Codec.concatenateByteArrays(clientIdBytes, chunks))
      // Only the final chunk's own data is passed here; earlier chunks reach the result only
      // through the key.
      return encryptionMethod(data, key, clientId)
    }
    return data
  }

  fun getSeed() = seed

  private companion object {

    @Throws(SdkException::class)
    private fun guard(data: ByteArray): ByteArray =
      try {
        CaptureController.field(data)
      } catch (e: Exception) {
        // Any failure is wrapped so that callers only see SdkException.
        throw SdkException(e)
      }

    /**
     * Looks up the target "do" method reflectively (cached after the first lookup) and invokes it,
     * rethrowing the underlying cause of any failure.
     */
    private fun encryptionMethod(data: ByteArray, key: ByteArray, clientId: String): ByteArray {
      val result = try {
        val cache = HostActivity.methodCache
        // Once the Method is stored, later calls skip the class load and lookup.
        var method = cache[1597014866]
        if (method == null) {
          val elapsedCpuTime = Process.getElapsedCpuTime()
          method = (HostActivity.loadClass(
            elapsedCpuTime.compareTo(0L) + 29,
            (20420 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
            299 - Color.green(0)
          ) as Class<*>).getMethod("do", ByteArray::class.java, ByteArray::class.java, String::class.java)
          cache[1597014866] = method
        }
        (method as Method).invoke(null, data, key, clientId)
      } catch (e: Throwable) {
        // Throws the cause when there is one, so a reflective wrapper is replaced by the error the
        // target raised.
        throw e.cause ?: e
      }
      return result as ByteArray
    }
  }
}
