/*
 * Integer save-card states, with EMPTY as a third value beside yes and no.
 */
package com.calvania.calralia.shared.type

/**
 * 0 == NOT_SAVE,
 * 1 == SAVE
 * 2 == EMPTY
 */
enum class SaveCardType(val value: Int) {
    NOT_SAVE(0),
    SAVE(1),
    EMPTY(2)
}
