/*
 * A row type enum whose only constant is LANGUAGE_NOT_SET.
 */
package com.calvania.calralia.shared.model

enum class LanguageRowType {
    LANGUAGE_NOT_SET,
}
