/*
 * Checks toInstallationState, which turns EuiccProperties into an EsimState given an SDK level and
 * the resolution intent. Each case varies only the result code, the error code and the level,
 * which defaults to 34.
 */
package com.calralia.gardatix.domain.v2

import android.content.Intent
import android.telephony.euicc.EuiccManager
import app.util.VersionChecker
import euicc.status.EsimState
import euicc.status.EuiccProperties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstallationStateMapperTest {
    private val intent = Intent("resolve")

    private fun sdk(level: Int) = object : VersionChecker {
        override fun getSdkInt() = level
        override fun isAtLeast(i: Int) = level >= i
    }

    /**
     * The detailed code is always 7 and the remaining fields are null, so each expected state
     * carries 7 as its second value.
     */
    private fun map(resultCode: Int, errorCode: Int? = null, level: Int = 34) =
        EuiccProperties(resultCode, 7, null, null, errorCode, null).toInstallationState(sdk(level), intent)

    @Test
    fun resolvableErrorCarriesTheIntentFromApi28AndIsGenericBelow() {
        // A resolvable error keeps the intent from API 28 upward; at 27 the same result becomes
        // GenericError.
        assertEquals(EsimState.ResolvableError(intent), map(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR, level = 28))
        assertEquals(EsimState.GenericError, map(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR, level = 27))
    }

    @Test
    fun failedDownloadIsSortedByItsErrorCode() {
        val error = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR
        // With result ERROR, the error code picks the subclass. 10001 and the unknown result code
        // 42 both end in Unrecognized, the latter with a null error code because none was given.
        assertEquals(EsimState.ErrorState.InsufficientMemory(error, 7, 10004), map(error, 10004))
        assertEquals(EsimState.ErrorState.Timeout(error, 7, 10005), map(error, 10005))
        assertEquals(EsimState.ErrorState.CarrierLocked(error, 7, 10000), map(error, 10000))
        assertEquals(EsimState.ErrorState.ConnectionError(error, 7, 10014), map(error, 10014))
        assertEquals(EsimState.ErrorState.Unrecognized(error, 7, 10001), map(error, 10001))
        assertEquals(EsimState.Success, map(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK))
        assertEquals(EsimState.ErrorState.Unrecognized(42, 7, null), map(42))
    }
}
