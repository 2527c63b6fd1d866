/*
 * Tests three SimItem mappers: toPhoneState, toContactAction and toSimDisplay. Each case builds a
 * SimItem from fixed defaults and varies only the phones, msisdn, label, country and region that
 * the mappers read. The assertions walk each mapper's fallbacks in order of precedence.
 */
package app.brivedex.mapper

import app.autorenewal2.BriveDexState.BriveDexUiState.PhoneNumberState
import app.autorenewal2.BriveDexState.BriveDexUiState.RemainingPlanRequest
import com.calralia.common.io.model.EsimType
import com.calralia.common.io.model.UsageType
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Phones
import com.calralia.sdk.model.Region
import com.calralia.sdk.model.SimItem
import org.junit.Assert.assertEquals
import org.junit.Test

class BriveDexMappersTest {

    /**
     * A given country fills both the operator's country list and singleCountry, and a null country
     * leaves the list empty.
     */
    private fun sim(
        phones: Phones? = null,
        msisdn: String? = null,
        label: String? = null,
        country: CountryOperator? = null,
        region: Region? = null,
    ) = SimItem(
        id = 7, iccid = "8900", isArchived = false, isInstalled = true, msisdn = msisdn, label = label,
        operator = Operator(
            id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
            type = "local", info = emptyList(), image = null, country = listOfNotNull(country), singleCountry = country,
            isKycVerify = 0, isPrepaid = true, isMultiPackage = false, phones = phones, rawPlanType = "data",
            activationPolicy = "first-usage", rechargeability = true, networks = emptyList(), dataRoaming = true,
            region = region, groupBy = "",
        ),
        hasNotificationSupport = false, hasWellaNix = false, isFreemium = false, packagesInfo = emptyList(),
    )

    /**
     * Fixes msisdnMessage to BAL and usageType to sms, so only the msisdn type, the number and the
     * usage fields differ between cases.
     */
    private fun phones(type: String, number: String? = null, usageNumber: String? = null, usageMessage: String? = null) =
        Phones(msisdnNumber = number, msisdnMessage = "BAL", usageNumber = usageNumber, usageMessage = usageMessage,
            msisdnType = type, usageType = "sms")

    @Test
    fun phoneNumberComesFromTheSimFirstThenFromTheOperatorsMsisdnType() {
        // A non-empty msisdn on the sim wins over the operator's phones, whatever their type.
        assertEquals(PhoneNumberState.Available("+100"), sim(phones("dial", "+200"), msisdn = "+100").toPhoneState())
        // An empty msisdn counts as missing, so an sms type yields GetSMS with the operator's
        // number and message.
        assertEquals(PhoneNumberState.GetSMS("+200", "BAL"), sim(phones("sms", "+200"), msisdn = "").toPhoneState())
        assertEquals(PhoneNumberState.Dial("+200"), sim(phones("dial", "+200")).toPhoneState())
        // The static type gives NotAvailable when the operator has a number and Available with N/A
        // when it has none.
        assertEquals(PhoneNumberState.NotAvailable, sim(phones("static", "+200")).toPhoneState())
        assertEquals(PhoneNumberState.Available("N/A"), sim(phones("static")).toPhoneState())
        // An unknown type and absent phones both give NotAvailable.
        assertEquals(PhoneNumberState.NotAvailable, sim(phones("other", "+200")).toPhoneState())
        assertEquals(PhoneNumberState.NotAvailable, sim().toPhoneState())
    }

    @Test
    fun remainingPlanRequestNeedsTheDataItsUsageTypeAsksFor() {
        val full = sim(phones("dial", usageNumber = "*100#", usageMessage = "USAGE"))
        // The UsageType argument decides the action even though Phones.usageType is sms. For
        // example, dial with usage number *100# gives Dial with that number.
        assertEquals(RemainingPlanRequest.Dial("*100#"), full.toContactAction(UsageType.dial))
        assertEquals(RemainingPlanRequest.Sms("*100#", "USAGE"), full.toContactAction(UsageType.sms))
        assertEquals(RemainingPlanRequest.Support, full.toContactAction(UsageType.customer_support))
        assertEquals(RemainingPlanRequest.None, full.toContactAction(UsageType.api))
        val numberOnly = sim(phones("dial", usageNumber = "*100#"))
        // Sms also needs the usage message, so a number alone gives None.
        assertEquals(RemainingPlanRequest.None, numberOnly.toContactAction(UsageType.sms))
        // Without phones, even dial gives None.
        assertEquals(RemainingPlanRequest.None, sim().toContactAction(UsageType.dial))
    }

    @Test
    fun headerTitleFallsBackFromLabelToCountryToRegion() {
        val france = CountryOperator(id = 1, title = "France", slug = "france")
        val europe = Region(slug = "europe", title = "Europe", image = null)
        // The title comes from the label, then the single country, then the region, and is empty
        // when none is set. A region makes the eSIM type REGIONAL, and a country makes it LOCAL.
        assertEquals("Travel", sim(label = "Travel", country = france).toSimDisplay().title)
        assertEquals("France", sim(country = france).toSimDisplay().title)
        val regional = sim(region = europe).toSimDisplay()
        assertEquals("Europe", regional.title)
        assertEquals(EsimType.REGIONAL, regional.esimType)
        assertEquals(EsimType.LOCAL, sim(country = france).toSimDisplay().esimType)
        assertEquals("", sim().toSimDisplay().title)
    }
}
