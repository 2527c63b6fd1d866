// The graph's CheckOtherSupportChannelUseCase (pa.AppComponent builds it over the remote config): the
// WhatsApp channel is offered when the remote config gives its link.
package yo

import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase

class CheckOtherSupportChannelUseCaseImpl(
    private val remoteConfig: RemoteConfigUseCase,
) : CheckOtherSupportChannelUseCase {
    override fun invoke(): Boolean = remoteConfig.getStringValue(RemoteConfigKey.WhatsappSupportChannel).isNotBlank()
}
