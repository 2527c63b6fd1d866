/*
 * Fetches SIM info by converting the item id and calling the use case.
 */
package com.calralia.ui.mysims.detail

import com.calralia.model.SimItem
import domain.SimIdConverter

internal suspend fun BriveDexViewModel.briveDexFetchSim(item: SimItem) =
    simInfoUseCase().execute(SimIdConverter.convert(item.id))
