package io.primer.android.components.manager.componentWithRedirect.component

import io.primer.android.components.manager.core.composable.PrimerHeadlessValidatable
import io.primer.android.paymentmethods.manager.composable.PrimerCollectableData
import io.primer.android.paymentmethods.manager.composable.PrimerHeadlessDataCollectable
import io.primer.android.paymentmethods.manager.composable.PrimerHeadlessErrorable
import io.primer.android.paymentmethods.manager.composable.PrimerHeadlessStartable
import io.primer.android.paymentmethods.manager.composable.PrimerHeadlessSteppable
import io.primer.android.paymentmethods.manager.composable.PrimerHeadlessSubmitable

/**
 * Interface for payment components that need to be used in a headless mode.
 *
 * @see PrimerHeadlessDataCollectable
 * @see PrimerHeadlessSubmitable
 * @see PrimerHeadlessSteppable
 * @see PrimerHeadlessStartable
 */
interface PrimerHeadlessMainComponent<
    TCollectableData : PrimerCollectableData,
    TStep
    > : PrimerHeadlessErrorable,
    PrimerHeadlessValidatable<TCollectableData>,
    PrimerHeadlessDataCollectable,
    PrimerHeadlessSubmitable,
    PrimerHeadlessSteppable<TStep>,
    PrimerHeadlessStartable
