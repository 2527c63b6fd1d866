/*
 * Builds a static, loaded PlanSet of four fixed benefits: data, time, SMS and days. Each benefit
 * runs the same block: it opens a Scope, constructs a PlanValidator on it, produces a success
 * result and completes the scope on every exit path. A ScopeException is mapped through
 * ErrorMapper to a PlanError. Any other Throwable is wrapped and rethrown, which aborts
 * initialising plans.
 */
package com.calralia.autorenewal.presentation

import com.m2f.archer.configuration.Configuration
import ig.PlanSet
import ig.RenewalPlan
import kh0.PlanResult
import kh0.PlanValidator
import rh0.NoPlanError
import rh0.PlanError
import ta.ThrowableWrapper
import ua.ErrorMapper
import ua.Scope
import ua.ScopeException

abstract class RenewalStatePreviewProvider {
    companion object {
        // Sample plans; each benefit is wrapped as a success, empty or failed result.
        val plans: PlanSet = run {
            val data = run {
                // A fresh scope per benefit keeps a ScopeException confined to that benefit's
                // result.
                val scope = Scope(false)
                try {
                    // The validator instance is discarded, and if constructing it throws, the
                    // success result is never built.
                    PlanValidator(scope, Configuration.default)
                    val result = PlanResult.Success(RenewalPlan.Benefit.Data("10 GB"))
                    // Completing the scope here closes it on the success path as well as in both
                    // catch branches.
                    scope.complete()
                    result
                } catch (e: ScopeException) {
                    scope.complete()
                    val error = ErrorMapper.extractError(e, scope) as PlanError
                    // NoPlanError is treated as having no plan, so it becomes Empty, while any
                    // other PlanError becomes Failure.
                    if (error is NoPlanError) PlanResult.Empty else PlanResult.Failure(error)
                } catch (e: Throwable) {
                    scope.complete()
                    // Non-scope errors are not turned into a result and propagate out of the
                    // initializer.
                    throw ThrowableWrapper.wrap(e)
                }
            }
            val time = run {
                val scope = Scope(false)
                try {
                    PlanValidator(scope, Configuration.default)
                    val result = PlanResult.Success(RenewalPlan.Benefit.Time("20 min"))
                    scope.complete()
                    result
                } catch (e: ScopeException) {
                    scope.complete()
                    val error = ErrorMapper.extractError(e, scope) as PlanError
                    if (error is NoPlanError) PlanResult.Empty else PlanResult.Failure(error)
                } catch (e: Throwable) {
                    scope.complete()
                    throw ThrowableWrapper.wrap(e)
                }
            }
            val sms = run {
                val scope = Scope(false)
                try {
                    PlanValidator(scope, Configuration.default)
                    val result = PlanResult.Success(RenewalPlan.Benefit.Sms("40 SMS"))
                    scope.complete()
                    result
                } catch (e: ScopeException) {
                    scope.complete()
                    val error = ErrorMapper.extractError(e, scope) as PlanError
                    if (error is NoPlanError) PlanResult.Empty else PlanResult.Failure(error)
                } catch (e: Throwable) {
                    scope.complete()
                    throw ThrowableWrapper.wrap(e)
                }
            }
            val days = run {
                val scope = Scope(false)
                try {
                    PlanValidator(scope, Configuration.default)
                    val result = PlanResult.Success(RenewalPlan.Benefit.Days("7 days"))
                    scope.complete()
                    result
                } catch (e: ScopeException) {
                    scope.complete()
                    val error = ErrorMapper.extractError(e, scope) as PlanError
                    if (error is NoPlanError) PlanResult.Empty else PlanResult.Failure(error)
                } catch (e: Throwable) {
                    scope.complete()
                    throw ThrowableWrapper.wrap(e)
                }
            }
            // The results go in as data, time, SMS and days, followed by a fixed true flag.
            PlanSet.Loaded(data, time, sms, days, true)
        }
    }
}
