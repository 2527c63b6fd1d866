/*
 * Wraps a Kotest ProjectConfiguration as a ProjectConfigComponent, declaring no members of its
 * own.
 */
package app.test.config2

import io.kotest.core.config.ProjectConfiguration
import testsupport.ProjectConfigComponent

class KotestProjectConfig(private val configuration: ProjectConfiguration) : ProjectConfigComponent
