package app.feature

import com.calralia.sdk.model.OrderRequest

/**
 * The flag selects whether installation instructions come back as Markdown.
 */
data class GardaTixFeature(
    val simId: OrderRequest,
    val getInstructionsAsMarkdown: Boolean,
)
