package babel.runner

import com.calralia.babel.sqldelight.BabelDatabase
import app.environment2.Environment2

// Runs the block against a config built from the given environment and database
private val defaultRunner: suspend (Environment2, BabelDatabase, suspend CombinedSdkInterface.() -> Any?) -> Any? =
	{ environment, database, block ->
		block(DelegatingBabelConfig(environment, database))
	}

/**
 * Starts as defaultRunner and is never reassigned in this file.
 */
private var runner: suspend (Environment2, BabelDatabase, suspend CombinedSdkInterface.() -> Any?) -> Any? = defaultRunner

/**
 * Returns the runner currently stored, not a copy of it.
 */
public fun getRunner(): suspend (Environment2, BabelDatabase, suspend CombinedSdkInterface.() -> Any?) -> Any? = runner
