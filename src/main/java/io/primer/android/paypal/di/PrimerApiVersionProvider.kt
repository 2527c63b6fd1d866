/*
 * Wraps a BaseDataProvider as a Function0; each invoke calls provide() and casts the result to
 * PrimerApiVersion, throwing ClassCastException on any other type.
 */
package io.primer.android.paypal.di

import io.primer.android.core.data.datasource.PrimerApiVersion
import io.primer.android.core.utils.BaseDataProvider

internal class PrimerApiVersionProvider(
    private val receiver: BaseDataProvider<*>
) : Function0<PrimerApiVersion> {

    override fun invoke(): PrimerApiVersion {
        return receiver.provide() as PrimerApiVersion
    }
}
