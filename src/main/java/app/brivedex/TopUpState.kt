package app.brivedex

import com.calralia.sdk.model.Package
import kotlinx.collections.immutable.ImmutableList

/** The eSIM detail screen's top-up packages, as TopUpSection shows them. */
sealed interface TopUpState {
    data object TopUpIdle : TopUpState

    data object TopUpEmpty : TopUpState

    data object TopUpError : TopUpState

    data class TopUpContent(val items: ImmutableList<Package>) : TopUpState
}
