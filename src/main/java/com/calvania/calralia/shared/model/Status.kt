/*
 * Defines four states: success, error, loading and redirect.
 */
package com.calvania.calralia.shared.model

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    REDIRECT
}
