/*
 * Holds one flag telling whether a code was deleted.
 */
package com.calvania.calralia.util.event

class CodeDeleteEvent(val isDeleted: Boolean)
