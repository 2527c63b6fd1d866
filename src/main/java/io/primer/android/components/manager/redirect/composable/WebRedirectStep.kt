/*
 * These are the stages a web redirect reports, from Loading to Success or Dismissed.
 */
package io.primer.android.components.manager.redirect.composable

sealed interface WebRedirectStep {
    data object Loading : WebRedirectStep

    data object Loaded : WebRedirectStep

    data object Success : WebRedirectStep

    data object Dismissed : WebRedirectStep
}
