/*
 * Describes the three states a detail screen moves through: loading, loaded with a GardaTix, or
 * failed.
 */
package com.calralia.offlinemode.detail

import com.calralia.sdk.model.GardaTix

internal sealed interface GardaTixState {
    data class Success(val installation: GardaTix) : GardaTixState
    object Error : GardaTixState
    object Loading : GardaTixState
}
