/*
 * Wraps a BaseDataProvider as a Function0, so invoking it returns whatever provide yields.
 */
package io.primer.android.card.di

import io.primer.android.core.data.datasource.PrimerApiVersion
import io.primer.android.core.utils.BaseDataProvider

/**
 * The receiver is bound once here, and passing anything but a BaseDataProvider fails with
 * ClassCastException.
 */
internal class CardContainerApiVersionProvider4(receiver: Any) :
    Function0<PrimerApiVersion> by (receiver as BaseDataProvider<PrimerApiVersion>)::provide
