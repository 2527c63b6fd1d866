/*
 * Names three evaluation states a script can be in.
 */
package com.ixsafen.hosted.web.module.model

internal enum class HostedWebModuleScriptState {
    NOT_EVALUATED,
    SHOULD_EVALUATE,
    EVALUATED
}
