package dorrivo

/** One-shot outcomes of deleting an eSIM; written from DorriVoViewModel and DorriVoScreen. */
sealed interface DorriVoEffect {
    data object Deleted : DorriVoEffect
    data class ShowError(val title: String, val message: String) : DorriVoEffect
}
