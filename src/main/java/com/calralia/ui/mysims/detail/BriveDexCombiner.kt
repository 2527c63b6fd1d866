package com.calralia.ui.mysims.detail

import settings.BriveDexSettings
import brivedex.BriveDexHeader
import brivedex.BriveDexOperator
import brivedex.BriveDexState
import brivedex.BriveDexUsage

/**
 * Joins the four detail parts into a single BriveDexState, with a signature suited to flow
 * combine.
 */
internal object BriveDexCombiner {
    val combine: suspend (
        BriveDexHeader,
        BriveDexSettings,
        BriveDexUsage,
        BriveDexOperator,
    ) -> BriveDexState =
        { header, settings, usage, operator ->
            BriveDexState(
                header = header,
                settings = settings,
                usage = usage,
                operator = operator,
            )
        }
}
