package app.order2

import arrow.core.Either
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.PackageRequest
import result.ApiError

/** Marks one eSIM installed on the backend; written from its implementation, SdkOrderRepository. */
interface MarkSimInstalledUseCase {
    suspend fun purchase(body: PackageRequest): Either<ApiError, EmailValidationResponse>
}
