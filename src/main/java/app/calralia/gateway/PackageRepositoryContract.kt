/*
 * Declares suspending operations on one eSIM, each keyed by a PackageRequest except the birthday
 * update, which takes a KycBirthday. Every failure comes back as the nested Error carrying a
 * message, not as ApiError.
 */
package app.calralia.gateway

import arrow.core.Either
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.RenameSimRequest
import com.calralia.sdk.model.SimItem
import esim.requests.KycBirthday

/**
 * An eSIM's own actions: archive, delete, rename, restore, and the birthday its identity check asks for.
 */
interface PackageRepositoryContract {
    suspend fun archiveSim(identifier: PackageRequest): Either<Error, EmailValidationResponse>

    suspend fun dorriVo(identifier: PackageRequest): Either<Error, Unit>

    /**
     * Only rename takes a second argument, and it yields a SimItem instead of a response.
     */
    suspend fun renameSim(identifier: PackageRequest, filter: RenameSimRequest): Either<Error, SimItem>

    suspend fun restoreSim(identifier: PackageRequest): Either<Error, EmailValidationResponse>

    suspend fun updateBirthday(identifier: KycBirthday): Either<Error, EmailValidationResponse>

    data class Error(val message: String)
}
