/*
 * Builds a list of payment method implementations from the configuration held in the local cache,
 * one entry for each configured payment method and in the same order. A method gets button
 * metadata only when its display metadata has button data. Its icons come from the icon metadata
 * in the configuration, and each icon gets a general icon resource from the brand registry for
 * that method type and icon variant. Color strings are trimmed, while the other button fields are
 * passed through unchanged.
 */
package io.primer.android.components.assets.displayMetadata.displayMetadata.repository

import io.primer.android.assets.ui.model.getIconResource
import io.primer.android.assets.ui.registry.BrandRegistry
import io.primer.android.components.assets.displayMetadata.models.PaymentMethodImplementation
import io.primer.android.components.assets.displayMetadata.repository.PaymentMethodImplementationRepository
import io.primer.android.configuration.data.model.ConfigurationData
import io.primer.android.core.data.datasource.BaseCacheDataSource

internal class PaymentMethodImplementationDataRepository(
    private val localConfigurationDataSource: BaseCacheDataSource,
    private val brandRegistry: BrandRegistry
) : PaymentMethodImplementationRepository {
    override fun getPaymentMethodImplementations(
    ): List<PaymentMethodImplementation> {
        // The non-safe cast throws a ClassCastException if the cache returns anything other than a
        // ConfigurationData.
        val configData = localConfigurationDataSource.get() as ConfigurationData

        // map keeps the size and order of paymentMethods, so duplicate types give duplicate
        // entries. For icons, only the first entry with this type is used, and all of its values
        // are flattened. For example, with entries [{A: [a]}, {B: [x, y], C: [z]}] and type B, the
        // result is x, y, z, so icons listed under other types in that entry are included. If no
        // entry matches, the icon list is empty.
        return configData.paymentMethods.map { paymentMethod ->
            PaymentMethodImplementation(
                paymentMethodType = paymentMethod.type,
                name = paymentMethod.name,
                buttonMetadata = paymentMethod.displayMetadata?.buttonData?.let { buttonData ->
                    PaymentMethodImplementation.ButtonMetadata(
                        // all icons of the first entry that contains this payment method type
                        iconDisplayMetadata = configData.iconsDisplayMetadata
                            .find { icon -> icon[paymentMethod.type] != null }
                            ?.values
                            .orEmpty()
                            .flatten()
                            .map { metadata ->
                                metadata.copy(
                                    resGeneralIcon = brandRegistry.getBrand(paymentMethod.type)
                                        .getIconResource(metadata.iconVariant)
                                )
                            },
                        backgroundColor = buttonData.backgroundColor?.let { color ->
                            PaymentMethodImplementation.ButtonMetadata.ColorMetadata(
                                colored = color.colored?.trim(),
                                light = color.light?.trim(),
                                dark = color.dark?.trim()
                            )
                        },
                        borderColor = buttonData.borderColor?.let { color ->
                            PaymentMethodImplementation.ButtonMetadata.ColorMetadata(
                                colored = color.colored?.trim(),
                                light = color.light?.trim(),
                                dark = color.dark?.trim()
                            )
                        },
                        borderWidth = buttonData.borderWidth?.let {
                            // Border widths are copied without change because they are numbers.
                            // Corner radius, text and icon position below are also passed through
                            // as they are.
                            PaymentMethodImplementation.ButtonMetadata.BorderWidthMetadata(
                                colored = it.colored,
                                light = it.light,
                                dark = it.dark
                            )
                        },
                        cornerRadius = buttonData.cornerRadius,
                        text = buttonData.text,
                        textColor = buttonData.textColor?.let { color ->
                            PaymentMethodImplementation.ButtonMetadata.ColorMetadata(
                                colored = color.colored?.trim(),
                                light = color.light?.trim(),
                                dark = color.dark?.trim()
                            )
                        },
                        iconPosition = buttonData.iconPosition
                    )
                }
            )
        }
    }
}
