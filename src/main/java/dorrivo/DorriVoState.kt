/*
 * Holds whether a SIM removal is currently in progress.
 */
package dorrivo

data class DorriVoState(val isDeleting: Boolean = false)
