/*
 * Each invoke call forwards to the receiver's provide method and returns its PrimerApiVersion.
 */
package io.primer.android.card.di

import io.primer.android.core.data.datasource.PrimerApiVersion
import io.primer.android.core.utils.BaseDataProvider

/**
 * The cast runs at construction, so a receiver that is not a BaseDataProvider throws
 * ClassCastException.
 */
internal class CardContainerApiVersionProvider11(receiver: Any) :
    Function0<PrimerApiVersion> by (receiver as BaseDataProvider<PrimerApiVersion>)::provide
