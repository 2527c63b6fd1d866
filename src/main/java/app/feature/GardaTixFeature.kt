/*
 * Bundles a SIM's package request with a boolean choosing Markdown instructions.
 */
package app.feature

import com.calralia.sdk.model.PackageRequest

data class GardaTixFeature(
    val simId: PackageRequest,
    val getInstructionsAsMarkdown: Boolean,
)
