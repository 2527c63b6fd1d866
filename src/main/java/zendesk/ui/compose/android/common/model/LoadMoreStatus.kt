/*
 * Lists three load-more states: loading, failed, or none.
 */
package zendesk.ui.compose.android.common.model

enum class LoadMoreStatus {
    LOADING,
    FAILED,
    NONE
}
