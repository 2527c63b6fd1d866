/*
 * Returns new immutable copies of an organisation list, with one organisation appended or every
 * entry with a matching id removed; the receiver is left unchanged.
 */
package com.calralia.quarobex.presentation.quarobex

import com.calralia.sdk.model.Organisation
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal fun ImmutableList<Organisation>.withOrganisation(organisation: Organisation): ImmutableList<Organisation> {
    val list = toMutableList()
    list.add(organisation)
    return list.toImmutableList()
}

/**
 * For example, removing id 1 from ids [1, 2, 1] gives [2].
 */
internal fun ImmutableList<Organisation>.withoutOrganisationById(organisation: Organisation): ImmutableList<Organisation> =
    toMutableList().filter { it.id != organisation.id }.toImmutableList()
