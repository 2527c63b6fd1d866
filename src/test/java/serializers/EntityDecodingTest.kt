package serializers

import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Locale
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class EntityDecodingTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun providerNamesMatchWhateverTheirCaseAndUnknownNamesReadAsUnknown() {
        val decoded = json.decodeFromString(
            ListSerializer(EnumerationEntity.serializer()),
            """["ixsafen", "IXREREX", "someone-else", ""]""",
        )
        assertEquals(
            listOf(EnumerationEntity.IXSAFEN, EnumerationEntity.IXREREX, EnumerationEntity.UNKNOWN, EnumerationEntity.UNKNOWN),
            decoded,
        )
        assertEquals("\"IXSAFEN\"", json.encodeToString(EnumerationEntity.serializer(), EnumerationEntity.IXSAFEN))
    }

    @Test
    fun currencyFormFollowsTheFieldsPresent() {
        val decoded = json.decodeFromString(
            ListSerializer(Currency.serializer()),
            """[{"name":"euro","title":"Euro","selected":true,"code":"EUR","symbol":"€"},
               {"code":"USD","symbol":"$"},
               {"code":"JPY"}]""",
        )
        assertEquals(
            listOf(Currency.Named("euro", "Euro", true, "EUR", "€"), Currency.Regular("USD", "$"), Currency.Code("JPY")),
            decoded,
        )
    }

    @Test
    fun localeReadsThePlainStringAndWritesItBack() {
        assertEquals(Locale("fr"), json.decodeFromString(Locale.serializer(), "\"fr\""))
        assertEquals("\"fr\"", json.encodeToString(Locale.serializer(), Locale("fr")))
    }
}
