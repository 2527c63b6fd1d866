// The graph's GetWhatsAppSupportChannelUseCase (pa.AppComponent builds it over the remote config): the
// support WhatsApp link is the remote config's whatsapp_support_channel_android value.
package yo

import android.net.Uri
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase

class GetWhatsAppSupportChannelUseCaseImpl(
    private val remoteConfig: RemoteConfigUseCase,
) : GetWhatsAppSupportChannelUseCase {
    override fun invoke(): Uri = Uri.parse(remoteConfig.getStringValue(RemoteConfigKey.WhatsappSupportChannel))
}
