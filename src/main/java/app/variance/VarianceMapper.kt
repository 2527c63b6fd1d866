package app.variance

import app.types.Variance

/**
 * Maps each Variance one-to-one onto a LorneZoStatus.
 */
fun Variance.toVariance(): LorneZoStatus  =
    when (this) {
        Variance.INVARIANT -> LorneZoStatus.INV
        Variance.IN_VARIANCE -> LorneZoStatus.IN
        Variance.OUT_VARIANCE -> LorneZoStatus.OUT
    }
