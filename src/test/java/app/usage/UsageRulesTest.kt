/*
 * Checks that hasTotalData on both DataBundle kinds follows only the isTotalData flag, whichever
 * fetch states are loaded or Idle. Also checks that highlightPrice wraps the whole formatted
 * price, minus sign and symbol included, in one pair of double asterisks.
 */
package app.usage

import app.fetch.flow.FetchState
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UsageRulesTest {

    @Test
    fun totalDataFlagIsReadFromEitherBundleKind() {
        val loaded = FetchState.Content(UsageProgress.ValueHolder.Data("1 GB"))
        assertTrue(DataBundle.DataOnly(loaded, FetchState.Idle, isTotalData = true).hasTotalData)
        assertFalse(DataBundle.DataOnly(loaded, loaded, isTotalData = false).hasTotalData)
        assertTrue(DataBundle.DataVoiceAndSms(loaded, loaded, loaded, loaded, isTotalData = true).hasTotalData)
        assertFalse(DataBundle.DataVoiceAndSms(loaded, FetchState.Idle, loaded, loaded, isTotalData = false).hasTotalData)
    }

    @Test
    fun highlightPriceBoldsAmountSymbolAndDashAsOneRun() {
        // Only the formatted text, the third argument, shows up in the result.
        val price = Price("5.00", 500, "-$5.00", Currency.Regular("USD", "$"))
        assertEquals("**-$5.00**", price.highlightPrice())
    }
}
