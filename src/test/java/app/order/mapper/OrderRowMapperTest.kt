/*
 * Checks the extension that maps an order to its history row. An order is built around one
 * operator and one package, with a renewal flag, and english supplies the en_US identifier that
 * drives the date's formatting. The asserts cover each row field, including how the title changes
 * for renewals and for a missing package.
 */
package app.order.mapper

import app.util.Identifiable
import com.calralia.sdk.model.CompanyInvitation
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Price
import org.junit.Assert.assertEquals
import org.junit.Test

// An order's row in the order history: operator and order kind, the package's lines, its date in
// the user's language, and the inviting company.
class OrderRowMapperTest {

    /**
     * Only title and image feed the row in this test; the other arguments just fill required
     * constructor parameters.
     */
    private val operator = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = Image("https://img/op.png"), country = emptyList(), isKycVerify = 0,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, groupBy = "",
    )

    /**
     * day, data and isUnlimitedVoice feed the subtitle. The type "sim" feeds the title, where it
     * shows as "eSIM".
     */
    private val pack = Package(
        id = 1, slug = null, type = "sim", price = null, amount = null, day = 7, validity = null,
        unlimited = false, isUnlimitedText = null, isUnlimitedVoice = true, trafficPolicy = null,
        activation = null, order = null, isActive = null, isExpired = null, remaining = null,
        expiredAt = null, title = null, data = "1 GB", note = null, shortInfo = null, operator = operator,
        canActivate = null, isPopular = false, zentaLixId = null, status = null, callingCredit = null,
        fairUsagePolicy = null, voice = null, text = null, promotions = emptyList(), freemium = null,
    )

    /**
     * The arguments are positional: id 9, code "C9", a price whose formatted text is "€5.00", the
     * timestamp "2024-03-05 14:30:00", the package, the renewal flag, and a company invitation
     * named Acme.
     */
    private fun order(pack: Package?, renewal: Boolean) = Order(
        9, "C9", null, Price("5.00", 500, "€5.00", Currency.Regular("EUR", "€")), null, null, null,
        "2024-03-05 14:30:00", null, pack, renewal, false, CompanyInvitation(1, "Acme", "a@acme.test", "accepted", true),
    )

    private val english = object : Identifiable { override fun getIdentifier() = "en_US" }

    @Test
    fun aRowNamesTheOrderKindThePackageLinesTheDateAndTheCompany() {
        val row = order(pack, renewal = false).toOrderRowData(english)
        assertEquals("Op / eSIM", row.title)
        assertEquals("€5.00", row.price)
        // "2024-03-05 14:30:00" comes back as a two-digit day, short month name, year, then time:
        // "05 Mar 2024, 14:30".
        assertEquals("05 Mar 2024, 14:30", row.date)
        assertEquals("https://img/op.png", row.imageUrl)
        assertEquals("Acme", row.organisationName)
        // The lines come in the order days, data, calls. Unlimited voice gives "Unlimited"
        // followed by two spaces before the dash.
        assertEquals(listOf("7 Days - Validity", "1 GB - Data", "Unlimited  - Calls"), row.subtitle!!.lines())
        // A renewal replaces the order kind with "Renewal".
        assertEquals("Op / Renewal", order(pack, renewal = true).toOrderRowData(english).title)
        // With no package, the operator part becomes the literal text "null" and the kind is
        // empty.
        assertEquals("null / ", order(null, renewal = false).toOrderRowData(english).title)
    }
}
