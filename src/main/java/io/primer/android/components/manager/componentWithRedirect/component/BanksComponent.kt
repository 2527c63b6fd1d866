package io.primer.android.components.manager.componentWithRedirect.component

import io.primer.android.components.manager.banks.composable.BanksCollectableData
import io.primer.android.components.manager.banks.composable.BanksStep

/**
 * Interface for payment components that need to be used in a headless mode.
 *
 * @see PrimerHeadlessMainComponent
 */
interface BanksComponent : PrimerHeadlessMainComponent<BanksCollectableData, BanksStep>
