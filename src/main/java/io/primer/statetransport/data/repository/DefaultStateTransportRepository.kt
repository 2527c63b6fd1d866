/*
 * Fetches or starts a payment's client instruction for a client session over the core API and maps
 * the reply with ClientInstructionMapper. Both methods read ConfigurationData from the cache data
 * source to get coreUrl, so the configuration must be cached before either is called. startPayment
 * also finds the payment method config by type and sends a pay payload. Each method body runs
 * inside runSuspendCatching.
 */
package io.primer.statetransport.data.repository

import domain.StateTransportRepository
import io.primer.android.configuration.data.model.ConfigurationData
import io.primer.android.core.data.datasource.BaseCacheDataSource
import io.primer.android.core.data.model.BaseRemoteHostRequest
import io.primer.android.core.utils.BaseDataProvider
import io.primer.statetransport.data.model.ClientSessionInfoDataRequest
import io.primer.statetransport.data.model.ClientSessionMerchantDataRequest
import io.primer.statetransport.data.model.ClientSessionPayDataRequest
import mapper.ClientInstructionMapper
import remote.RemoteInstructionsDataSource
import remote.RemoteStartDataSource
import java.util.Locale

class DefaultStateTransportRepository(
    private val configurationDataSource: BaseCacheDataSource,
    private val remoteStartDataSource: RemoteStartDataSource,
    private val remoteInstructionsDataSource: RemoteInstructionsDataSource,
    private val applicationIdProvider: BaseDataProvider,
) : StateTransportRepository {

    override suspend fun getClientInstruction(clientSessionId: String) = runSuspendCatching {
        // The cast with `as` throws if the cached value is not ConfigurationData, before any
        // remote call is made.
        val configuration = configurationDataSource.get() as ConfigurationData
        // For session id abc the path becomes /client-session/abc?expand=clientInstruction under
        // coreUrl.
        val requestUrl = "${configuration.coreUrl}/client-session/$clientSessionId?expand=clientInstruction"

        val response = remoteInstructionsDataSource.execute(requestUrl)

        val clientSessionData = response.body

        ClientInstructionMapper.map(
            clientSessionData.clientInstruction
        )
    }

    override suspend fun startPayment(
        clientSessionId: String,
        paymentMethodType: String,
        sdkVersion: String,
    ) = runSuspendCatching {
        val configuration = configurationDataSource.get() as ConfigurationData
        // ":pay" is joined straight onto the session id, as in /client-session/abc:pay.
        val url = "${configuration.coreUrl}/client-session/$clientSessionId:pay"
        // The first config whose type matches is used; if none matches, error throws
        // IllegalStateException naming the type and no request is sent.
        val paymentMethodConfig = (configurationDataSource.get() as ConfigurationData).paymentMethods
            .find { it.type == paymentMethodType }
            ?: error("Payment method config not found for type: $paymentMethodType")
        val clientSessionPayload = ClientSessionPayDataRequest(
            configurationId = paymentMethodConfig.id,
            paymentMethodOptions = paymentMethodConfig.options?.merchantAccountId,
            paymentMethodType = paymentMethodType,
            clientSessionInfo = ClientSessionInfoDataRequest(
                locale = Locale.getDefault().toLanguageTag(),
                platform = "ANDROID",
                clientSdkVersion = sdkVersion,
                merchantRequest = ClientSessionMerchantDataRequest(applicationIdProvider.provide())
            )
        )

        val payResponse = remoteStartDataSource.execute(
            BaseRemoteHostRequest(
                url,
                clientSessionPayload,
            )
        )

        ClientInstructionMapper.map(
            payResponse.body.clientInstruction
        )
    }

    companion object
}
