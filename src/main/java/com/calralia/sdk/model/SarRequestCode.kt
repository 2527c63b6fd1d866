/*
 * Turns a SarResponse into one of three SarRequestCode subclasses, each carrying the response's
 * message, wrapped in an Either. The companion invoke matches the response's code string, raises
 * UnknownResponse through a CallGuard for any unlisted code, and converts a ResourceException into
 * a Left through ErrorMapper. The guard is completed on every exit path, whether the call returns
 * a value, returns an error or rethrows.
 */
package com.calralia.sdk.model

import arrow.core.nonFatalOrThrow
import arrow.core.Either
import failures.UnknownResponse
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

/**
 * The constructor's message is private to this base class, so each subclass declares its own
 * public message with the same value, and its equals, hashCode and toString use that copy.
 */
sealed class SarRequestCode(private val message: String) {
    
    class Success(message: String) : SarRequestCode(message) {
        val message: String = message
        /**
         * Two instances are equal only when they are the same subclass with equal messages, so
         * Success("ok") equals Success("ok") but not Disabled("ok").
         */
        public override operator fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Success) {
                return false
            }
            if (this.message != other.message) {
                return false
            }
            return true
        }
        public override fun hashCode(): Int {
            return this.message.hashCode()
        }
        public override fun toString(): String {
            return "Success(message=$message)"
        }
    }
    
    class TooManyAttempts(message: String) : SarRequestCode(message) {
        val message: String = message
        public override operator fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TooManyAttempts) {
                return false
            }
            if (this.message != other.message) {
                return false
            }
            return true
        }
        public override fun hashCode(): Int {
            return this.message.hashCode()
        }
        public override fun toString(): String {
            return "TooManyAttempts(message=$message)"
        }
    }
    
    class Disabled(message: String) : SarRequestCode(message) {
        val message: String = message
        public override operator fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Disabled) {
                return false
            }
            if (this.message != other.message) {
                return false
            }
            return true
        }
        public override fun hashCode(): Int {
            return this.message.hashCode()
        }
        public override fun toString(): String {
            return "Disabled(message=$message)"
        }
    }
    
    companion object {
        /**
         * Because this is an operator invoke, callers write SarRequestCode(response) as if calling
         * a constructor, and the Left side is typed only as Any.
         */
        public operator fun invoke(response: SarResponse): Either<Any, SarRequestCode> {
            val guard = CallGuard(false)
            try {
                // Matching compares the whole code string exactly, so a code with different case
                // or extra spacing falls to the else branch.
                val code = when (response.code) {
                    "sar.response.success" -> SarRequestCode.Success(response.message)
                    "sar.response.too_many_attempts" -> SarRequestCode.TooManyAttempts(response.message)
                    "sar.response.disabled" -> SarRequestCode.Disabled(response.message)
                    // Any other response code is raised as an error
                    else -> guard.raise(UnknownResponse)
                }
                // complete runs before the Right is built, so the guard is closed on the success
                // path too.
                guard.complete()
                return Either.Right(code)
            } catch (re: ResourceException) {
                guard.complete()
                // ErrorMapper receives the guard as well as the exception.
                return Either.Left(ErrorMapper.map(re, guard))
            } catch (e: Throwable) {
                guard.complete()
                // nonFatalOrThrow throws fatal errors itself, and non-fatal ones are rethrown
                // here, so this path never returns a Left.
                throw e.nonFatalOrThrow()
            }
        }
    }
}
