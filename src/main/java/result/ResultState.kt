package result

/**
 * The state that state.StateHolder's subject starts from (written from it).
 */
sealed interface ResultState {
    data object Idle : ResultState
}
