/*
 * Turns a type string into one of two singleton SIM types, each carrying its key.
 */
package com.calralia.model

sealed class SimTypeInput(val key: String) {
    companion object {
        fun fromString(type: String): SimTypeInput{
            // Matching is exact and case-sensitive; other strings throw.
            return when (type){
                "normal" -> Normal
                "archived" -> Archived
                else -> throw IllegalArgumentException("Unknown type: $type")
            }
        }
    }
    data object Archived : SimTypeInput("archived")
    data object Normal : SimTypeInput("normal")
}
