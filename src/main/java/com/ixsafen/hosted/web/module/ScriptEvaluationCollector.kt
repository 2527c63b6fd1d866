/*
 * Watches the view model's shouldEvaluateScript stream and runs the fragment's bootstrap script
 * when a value equals SHOULD_EVALUATE.
 */
package com.ixsafen.hosted.web.module

import com.ixsafen.hosted.web.module.model.HostedWebModuleScriptState
import com.ixsafen.hosted.web.module.utils.collectNonNull

internal class ScriptEvaluationCollector(private val fragment: HostedWebModuleFragment) {

    suspend fun collect() = fragment.viewModel.shouldEvaluateScript.collectNonNull { script ->
        script.takeIf { it == HostedWebModuleScriptState.SHOULD_EVALUATE }?.let {
            fragment.evaluateBootstrapScript()
        }
    }
}
