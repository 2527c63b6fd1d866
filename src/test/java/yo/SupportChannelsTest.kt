/*
 * Builds both support use cases over a RemoteConfigUseCase stub whose only non-empty string is the
 * WhatsApp link, then checks whether the channel is offered and the link it yields.
 */
package yo

import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The support screen's WhatsApp channel as the graph builds it: offered only when the remote config gives its link. */
@RunWith(RobolectricTestRunner::class)
class SupportChannelsTest {

    private fun remoteConfig(whatsApp: String) = object : RemoteConfigUseCase {
        // Every other key reads as an empty string, and every long reads as 0.
        override fun getStringValue(key: RemoteConfigKey) = if (key == RemoteConfigKey.WhatsappSupportChannel) whatsApp else ""
        override fun getLongValue(key: RemoteConfigKey) = 0L
    }

    @Test
    fun theWhatsAppChannelIsOfferedWithTheLinkTheRemoteConfigGives() {
        // An empty link means the channel is not offered.
        assertFalse(CheckOtherSupportChannelUseCaseImpl(remoteConfig("")).invoke())

        val config = remoteConfig("https://wa.me/100")
        assertTrue(CheckOtherSupportChannelUseCaseImpl(config).invoke())
        // The link from remote config comes back parsed, here with host "wa.me".
        assertEquals("wa.me", GetWhatsAppSupportChannelUseCaseImpl(config).invoke().host)
    }
}
