package com.calvania.calralia.shared.model

/**
 * Non-null list, unlike LanguagesResponse.data, which can be null.
 */
data class Languages(
    val languages: List<Language>,
)
