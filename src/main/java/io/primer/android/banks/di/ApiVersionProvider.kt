package io.primer.android.banks.di

import io.primer.android.core.data.datasource.PrimerApiVersion
import io.primer.android.core.utils.BaseDataProvider

// Bound reference to the provider's provide(), used when registering the API version dependency.
internal fun apiVersionProvider(
    dataProvider: BaseDataProvider<PrimerApiVersion>
): () -> PrimerApiVersion = dataProvider::provide
