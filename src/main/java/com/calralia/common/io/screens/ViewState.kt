package com.calralia.common.io.screens

/**
 * A screen's load state: loading, failed, or its data. Written from its callers (the currency view
 * model).
 */
sealed class ViewState {
    data object Loading : ViewState()
    data object Error : ViewState()
    data class Success<T>(val data: T) : ViewState()
}
