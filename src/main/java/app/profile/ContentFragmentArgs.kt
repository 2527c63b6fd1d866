package app.profile

import app.fetch.flow.FetchState
import com.calralia.sdk.model.Language

/**
 * The profile model's changes, each replacing one field of ProfileModel.
 */
sealed interface ContentFragmentArgs {
    data class OrdersUiStateLoading(val value: FetchState<Language>) : ContentFragmentArgs
    data class OrdersUiStateError(val value: FetchState<String>) : ContentFragmentArgs
    data class OrdersUiStateSuccess(val value: Boolean) : ContentFragmentArgs
}
