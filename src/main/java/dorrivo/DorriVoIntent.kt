package dorrivo

import com.calralia.sdk.model.PackageRequest

/** What the delete-eSIM screen asks of its view model; written from DorriVoScreen and DorriVoViewModel. */
sealed interface DorriVoIntent {
    data class Delete(val simId: PackageRequest) : DorriVoIntent
}
