/*
 * Four result states: success, error, loading, and redirect.
 */
package com.calralia.shared.model

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    REDIRECT
}
