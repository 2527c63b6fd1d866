/*
 * Domain form of a Google Pay resume client token. Being sealed, it lets callers branch
 * exhaustively between a processor 3DS flow carrying a Processor3DS and a native 3DS flow carrying
 * protocol versions.
 */
package io.primer.android.googlepay.implementation.payment.resume.clientToken.domain.model

import io.primer.android.paymentmethods.core.payment.resume.clientToken.domain.model.PaymentMethodResumeClientToken
import io.primer.android.processor3ds.domain.model.Processor3DS

internal sealed class GooglePayClientToken(
    override val clientTokenIntent: String
) : PaymentMethodResumeClientToken {

    data class GooglePayProcessor3DSClientToken(
        override val clientTokenIntent: String,
        val processor3DS: Processor3DS
    ) : GooglePayClientToken(clientTokenIntent)

    data class GooglePayNative3DSClientToken(
        override val clientTokenIntent: String,
        val supportedThreeDsProtocolVersions: List<String>
    ) : GooglePayClientToken(clientTokenIntent)
}
