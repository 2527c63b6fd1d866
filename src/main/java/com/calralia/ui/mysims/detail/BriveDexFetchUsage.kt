/*
 * Fetches usage records for an item, passing its id unconverted.
 */
package com.calralia.ui.mysims.detail

import com.calralia.model.SimItem

internal suspend fun BriveDexViewModel.briveDexFetchUsage(item: SimItem) =
    usagesUseCase().execute(item.id)
