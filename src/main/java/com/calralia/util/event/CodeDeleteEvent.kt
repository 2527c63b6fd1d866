/*
 * Immutable event value holding one Boolean, isDeleted, set on construction.
 */
package com.calralia.util.event

class CodeDeleteEvent(val isDeleted: Boolean)
