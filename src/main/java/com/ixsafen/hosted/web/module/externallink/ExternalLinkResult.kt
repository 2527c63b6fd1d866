// What the hosted web module's external-link fetch (ExternalLinkCallback) answers: a PDF as a script for the page, or a plain URL.
package com.ixsafen.hosted.web.module.externallink

internal sealed interface ExternalLinkResult

internal data class PdfSuccess(val script: String) : ExternalLinkResult

internal object UrlSuccess : ExternalLinkResult
