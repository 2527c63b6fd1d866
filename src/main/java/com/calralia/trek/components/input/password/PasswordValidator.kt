package com.calralia.trek.components.input.password

import validation.PasswordRule
import validation.PasswordRules

/**
 * Each rule keeps its display label, and evaluate returns results in this list's order, so
 * reordering changes the order of requirement labels.
 */
class PasswordValidator(
    private val rules: List<Pair<PasswordRule, String>> = listOf(
        PasswordRules.MIN_LENGTH to "8+ Characters",
        PasswordRules.UPPER_RULE to "Uppercase",
        PasswordRules.LOWER_RULE to "Lowercase",
        PasswordRules.DIGIT_RULE to "Numbers",
        PasswordRules.SYMBOL_RULE to "A Symbol",
    )
) {

    companion object {
        /**
         * With no rules, isValid accepts every password and isEmpty is true.
         */
        fun empty(): PasswordValidator = PasswordValidator(emptyList())
    }

    fun isValid(password: String): Boolean {
        val evaluationResult = evaluate(password)
        // Kept explicit although all() on an empty list is already true.
        if(evaluationResult.isEmpty()) return true
        return evaluationResult.all { it.first }
    }

    /**
     * Evaluates the password against all rules and returns a list of results.
     *
     * @param password The password string to validate.
     * @return A list of Pairs, where each Pair contains the boolean result (true if passed)
     * and the descriptive error/requirement string from the original rule list.
     */
    fun evaluate(password: String): List<Pair<Boolean, String>> {
        return rules.map { (rule, description) ->
            rule.validate(password) to description
        }
    }

    /**
     * Checks if the rule configuration list is empty.
     */
    val isEmpty: Boolean
        get() = rules.isEmpty()

}
