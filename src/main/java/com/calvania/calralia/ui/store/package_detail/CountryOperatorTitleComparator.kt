/*
 * Orders CountryOperator items by title in ascending natural order.
 */
package com.calvania.calralia.ui.store.package_detail

import com.calvania.calralia.shared.model.CountryOperator
import java.util.Comparator

class CountryOperatorTitleComparator<T> :
    Comparator<CountryOperator> {
    /**
     * compareValues places a null title before any non-null one.
     */
    override fun compare(a: CountryOperator, b: CountryOperator): Int = compareValues(a.title, b.title)
}
