/*
 * Renders the given immutable list of country models as a column inside Compose. Recomposition is
 * skipped when the caller signals unchanged inputs, and the work is bracketed with trace events
 * while tracing is active.
 */
package com.calralia.ui.store.packagedetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import countrylist.ColumnCountryList
import countrymodel.CountryModel
import kotlinx.collections.immutable.ImmutableList

internal class SearchAdapterContent(
    private val countries: ImmutableList<CountryModel>
) : Function2<Composer, Int, Unit> {
    fun Content(composer: Composer, changed: Int) {
        // Nothing to redraw while the inputs are unchanged.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1398835950,
                changed,
                -1,
                "com.calralia.ui.store.packagedetail.PackageDetailFragment.setDataSearchAdapter.<anonymous>.<anonymous> (PackageDetailFragment.kt:1015)"
            )
        }
        // The list is passed on as is, so an empty list reaches ColumnCountryList unfiltered.
        ColumnCountryList(countries, null, composer, CountryModel.STABILITY, 2)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Compose calls this with the composer and change flags, and it hands both to Content
     * unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        Content(p1, p2)
    }
}
