/*
 * Checks two view extension helpers under Robolectric: setButtonTitle writes a package's price on
 * a button, with or without a buy suffix, and setDateLanguages rewrites a timestamp as
 * day/month/year. Each test builds a real AppCompat view from the application context, calls the
 * helper and reads back the view's text.
 */
package app.extensions

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Price
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The package buttons' title and the reward rows' dates (app.extensions' view helpers).
@RunWith(RobolectricTestRunner::class)
class OperatorViewsTest {

    /**
     * Robolectric's application context is enough to construct AppCompat widgets without an
     * activity.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Every field is null or empty except the price, so the title can depend only on the price;
     * pkg(null) gives a package with no price at all.
     */
    private fun pkg(price: Price?) = Package(
        id = 1, slug = null, type = null, price = price, amount = null, day = null, validity = null,
        unlimited = null, isUnlimitedText = null, isUnlimitedVoice = null, trafficPolicy = null,
        activation = null, order = null, isActive = null, isExpired = null, remaining = null,
        expiredAt = null, title = null, data = null, note = null, shortInfo = null, operator = null,
        canActivate = null, isPopular = false, zentaLixId = null, status = null, callingCredit = null,
        fairUsagePolicy = null, voice = null, text = null, promotions = emptyList(), freemium = null,
    )

    @Test
    fun theBuyButtonShowsThePriceAndTheBuyLabelUnlessCoverageIsPartial() {
        val button = AppCompatButton(context)
        // A five-euro price whose display text "€5.00" must lead the title.
        val pack = pkg(Price("5.00", 500, "€5.00", Currency.Regular("EUR", "€")))
        button.setButtonTitle(pack, isPartialCoverage = false)
        assertEquals("€5.00 - BUY NOW", button.text.toString())
        // Partial coverage drops the " - BUY NOW" suffix and keeps only the price text.
        button.setButtonTitle(pack, isPartialCoverage = true)
        assertEquals("€5.00", button.text.toString())
        // With no price the title is set to empty, not left at the earlier "€5.00", so each call
        // overwrites the text.
        button.setButtonTitle(pkg(null), isPartialCoverage = true)
        assertEquals("", button.text.toString())
    }

    @Test
    fun aDateIsShownAsDayMonthYearWhateverFollowsIt() {
        val view = AppCompatTextView(context)
        // The time after the date is ignored, and the language code does not change the order:
        // zero-padded day, month, year.
        view.setDateLanguages("2024-03-05 10:20:30", "fr")
        assertEquals("05/03/2024", view.text.toString())
        // A bare date with no time gives the same layout.
        view.setDateLanguages("2023-12-31", "en")
        assertEquals("31/12/2023", view.text.toString())
    }
}
