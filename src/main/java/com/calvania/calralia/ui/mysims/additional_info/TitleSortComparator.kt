/*
 * Sorts operator networks by title, with null titles first and case-sensitive comparison.
 */
package com.calvania.calralia.ui.mysims.additional_info

import com.calvania.calralia.shared.model.OperatorNetworks

class TitleSortComparator : Comparator<OperatorNetworks> {
    override fun compare(a: OperatorNetworks, b: OperatorNetworks): Int =
        compareValues(a.title, b.title)
}
