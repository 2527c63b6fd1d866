/*
 * Holds the settings for one test case: enable flags and predicates, invocation and thread counts,
 * timeouts, tags, listeners, extensions, severity and assertion mode. Construction rejects
 * non-positive counts. Equals, hashCode and toString are written out by hand over all twelve
 * fields, so configs behave like values. Only invocations and threads can be read from outside the
 * class.
 */
package app.testing.config

import io.kotest.core.test.Enabled
import common.outcome.AssertionMode
import common.outcome.TestCase
import common.outcome.TestSeverity
import kotlin.time.Duration

class TestCaseConfig(
    private val enabled: Boolean = true,
    val invocations: Int = 1,
    val threads: Int = 1,
    private val timeout: Duration? = null,
    private val invocationTimeout: Duration? = null,
    private val tags: Set<String> = emptySet(),
    private val listeners: List<Any> = emptyList(),
    private val extensions: List<Any> = emptyList(),
    private val enabledIf: (TestCase) -> Boolean = { true },
    private val severity: TestSeverity? = null,
    private val enabledOrReasonIf: (TestCase) -> Enabled = { _ -> Enabled.enabled },
    private val assertionMode: AssertionMode? = null,
) {
    // Runs at construction, so no config exists with invocations or threads of 0 or less. require
    // throws IllegalArgumentException carrying the given message.
    init {
        require(invocations > 0) { "Number of invocations must be greater than 0" }
        require(threads > 0) { "Number of threads must be greater than 0" }
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TestCaseConfig -> false
        enabled != other.enabled -> false
        invocations != other.invocations -> false
        threads != other.threads -> false
        timeout != other.timeout -> false
        invocationTimeout != other.invocationTimeout -> false
        tags != other.tags -> false
        listeners != other.listeners -> false
        extensions != other.extensions -> false
        // The two predicate fields are compared with the function objects' own equals. Two lambdas
        // with the same behaviour are therefore not equal on that basis alone.
        enabledIf != other.enabledIf -> false
        severity != other.severity -> false
        enabledOrReasonIf != other.enabledOrReasonIf -> false
        assertionMode != other.assertionMode -> false
        else -> true
    }

    // Folds each field into result with a multiply-by-31 step, where null fields add 0 and
    // overflow wraps in Int. Example: enabled=true (1231), invocations=1 and threads=1 give 1231,
    // then 38162, then 1183023 before the timeout step.
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + invocations
        result = 31 * result + threads
        result = 31 * result + (timeout?.hashCode() ?: 0)
        result = 31 * result + (invocationTimeout?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        result = 31 * result + listeners.hashCode()
        result = 31 * result + extensions.hashCode()
        result = 31 * result + enabledIf.hashCode()
        result = 31 * result + (severity?.hashCode() ?: 0)
        result = 31 * result + enabledOrReasonIf.hashCode()
        result = 31 * result + (assertionMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "TestCaseConfig(enabled=$enabled, invocations=$invocations, threads=$threads, " +
        "timeout=$timeout, invocationTimeout=$invocationTimeout, tags=$tags, listeners=$listeners, " +
        "extensions=$extensions, enabledIf=$enabledIf, severity=$severity, enabledOrReasonIf=$enabledOrReasonIf, " +
        "assertionMode=$assertionMode)"
}
