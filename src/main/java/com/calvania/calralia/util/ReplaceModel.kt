/*
 * Pairs a text to be replaced with the text that takes its place.
 */
package com.calvania.calralia.util

data class ReplaceModel(val replace: String, val afterReplace: String)
