/*
 * Turns each account, identity, settings and order call of the remote API into an EventHandler
 * factory on NetworkConfiguration. Every handler follows the same path: it reads the typed request
 * out of the CacheMiss it is given, sends it with the configuration's httpClient to a typed
 * resource, passes the HttpResponse to handleResponse, and maps the decoded entity to a model.
 * Failures leave by two routes: handleResponse raises a status-specific error for a non-2xx
 * status, and any throwable caught around the call goes to reportError. Both routes end in
 * raiser.raiseError, so a handler hands back a value only on success.
 */
package api.remote

import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.ZenvedexEntity
import com.calralia.sdk.internal.network.model.DeleteReasonEntity
import com.calralia.sdk.internal.network.model.DeleteUserAccountRequestEntity
import com.calralia.sdk.internal.network.model.EmailUpdateEntity
import com.calralia.sdk.internal.network.model.IdentityAuthenticationStatusEntity
import com.calralia.sdk.internal.network.model.KycDestinationRequestEntity
import com.calralia.sdk.internal.network.model.KycTransactionEntity
import com.calralia.sdk.internal.network.model.KycTransactionRequestEntity
import com.calralia.sdk.internal.network.model.CurrencyListEntity
import com.calralia.sdk.internal.network.model.LanguagesResponseEntity
import com.calralia.sdk.internal.network.model.VerifyChangeEmailEntity
import com.calralia.sdk.internal.network.model.GeneralSettingsResponseEntity
import com.calralia.sdk.internal.network.model.ForgotPasswordRequestEntity
import com.calralia.sdk.internal.network.model.ResetPasswordEntity
import com.calralia.sdk.internal.network.model.PasswordUpdateRequestEntity
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.internal.network.model.UserEntity
import com.calralia.sdk.internal.network.model.UserNameUpdateEntity
import com.calralia.sdk.internal.network.model.UserSettingEntity
import com.calralia.sdk.model.DeleteUserAccountRequest
import com.calralia.sdk.model.UserNameUpdate
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.sdk.model.PasswordUpdateRequest
import com.calralia.sdk.model.ResetPasswordRequest
import com.calralia.sdk.resources.AuthRes
import com.calralia.sdk.resources.UserRes
import com.calralia.sdk.resources.UsersRes
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import app.feature.UpdateEmailFeature
import app.network.NetworkConfiguration
import app.flow.EventHandler
import app.fetch.flow.ConfiguredRaiser
import app.cache.CacheMiss
import result.ClientErrorState
import result.ErrorSignal
import result.MessageData
import result.UnauthorizedError
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import app.mapper2.toDeleteReason
import app.mapper2.toIdentityAuthenticationStatus
import app.mapper2.toKycTransaction
import app.mapper2.toLanguage
import app.mapper2.toNamedCurrency
import app.mapper2.toGeneralSettings
import app.mapper2.toEntity
import app.mapper2.toModel
import app.mapper2.toParams
import app.mapper2.toResult
import app.mapper2.toUser
import arrow.core.nonFatalOrThrow
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.plugins.resources.put
import io.ktor.client.plugins.resources.patch
import com.calralia.sdk.internal.network.model.CheckoutEntity
import com.calralia.sdk.internal.network.model.OrderEntity
import com.calralia.sdk.model.CheckoutRequest
import com.calralia.sdk.model.FetchRequest
import com.calralia.sdk.model.OrderIdRequest
import app.mapper2.toCheckout
import app.mapper2.toOrder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

abstract class AccountRequests private constructor() {
    companion object {
        /**
         * The getZenvedexList request.
         */
        @JvmStatic
        fun NetworkConfiguration.getZenvedexList(): EventHandler = object : EventHandler {
            // The try is an expression whose value is the decoded list. reportError returns
            // Nothing, so the catch branch never produces a value, and entities has the success
            // type. An empty list maps to an empty result.
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? {
                // This cast also smart-casts the parameter. It sits outside the try, so an
                // argument that is not a CacheMiss throws ClassCastException straight to the
                // caller instead of passing through reportError. The same holds for every handler
                // that casts before its try.
                cacheMiss as CacheMiss
                val entities = try {
                    val response = httpClient.get(V4.UsersRes.Me.ZenveDexRes())
                    // The type argument chooses the JSON shape decoded on success. A failed status
                    // is raised before any decoding happens.
                    handleResponse<List<ZenvedexEntity>>(raiser, response = response)
                } catch (throwable: Throwable) {
                    reportError(raiser, throwable)
                }
                return entities.map { it.toModel() }
            }
        }

        /**
         * The getDeleteReasons request.
         */
        @JvmStatic
        fun NetworkConfiguration.getDeleteReasons(): EventHandler = object : EventHandler {
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? {
                cacheMiss as CacheMiss
                val entities = try {
                    // The delete reasons come from the V2 resource, while the Zenvedex list above
                    // uses V4.
                    val response = httpClient.get(V2.DeleteReasons())
                    handleResponse<List<DeleteReasonEntity>>(raiser, response = response)
                } catch (throwable: Throwable) {
                    reportError(raiser, throwable)
                }
                return entities.map { it.toDeleteReason() }
            }
        }

        /**
         * The getUser request.
         */
        @JvmStatic
        fun NetworkConfiguration.getUser(): EventHandler = object : EventHandler {
            // This is a plain GET with no request data. The single UserEntity is mapped with
            // toUser.
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? {
                cacheMiss as CacheMiss
                val entity = try {
                    val response = httpClient.get(V4.UsersRes.Me())
                    handleResponse<UserEntity>(raiser, response = response)
                } catch (throwable: Throwable) {
                    reportError(raiser, throwable)
                }
                return entity.toUser()
            }
        }

        /**
         * The exportSar request.
         */
        @JvmStatic
        fun NetworkConfiguration.exportSar(): EventHandler = object : EventHandler {
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? {
                cacheMiss as CacheMiss
                val entity = try {
                    // This is a POST with no body. The only thing returned is the ResultEntity,
                    // mapped by toResult.
                    val response = httpClient.post(UsersRes.Me.ExportSar())
                    handleResponse<ResultEntity>(raiser, response = response)
                } catch (throwable: Throwable) {
                    reportError(raiser, throwable)
                }
                return entity.toResult()
            }
        }

        /**
         * The updateEmail request.
         */
        @JvmStatic
        fun NetworkConfiguration.updateEmail(): EventHandler = object : EventHandler {
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? {
                cacheMiss as CacheMiss
                val entity = try {
                    // This cast is inside the try, so a request of the wrong type throws there and
                    // goes to reportError like any other failure.
                    val request = cacheMiss.request as UpdateEmailFeature
                    val response = httpClient.put(UserRes.Me.Email()) {
                        // Email and password are passed by position, so their order must match the
                        // EmailUpdateEntity constructor.
                        setBody(EmailUpdateEntity(request.email, request.password))
                    }
                    handleResponse<ResultEntity>(raiser, response = response)
                } catch (throwable: Throwable) {
                    reportError(raiser, throwable)
                }
                return entity.toResult()
            }
        }

        /**
         * The updatePassword request.
         */
        @JvmStatic
        fun NetworkConfiguration.updatePassword(): EventHandler = object : EventHandler {
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? {
                cacheMiss as CacheMiss
                val entity = try {
                    val request = cacheMiss.request as PasswordUpdateRequest
                    val response = httpClient.put(UserRes.Me.Password()) {
                        // The current password, the new password and its confirmation are passed
                        // by position into the entity. Swapping two of them would still compile,
                        // so keep this order.
                        setBody(
                            PasswordUpdateRequestEntity(
                                request.currentPassword,
                                request.newPassword,
                                request.passwordConfirmation
                            )
                        )
                    }
                    handleResponse<ResultEntity>(raiser, response = response)
                } catch (throwable: Throwable) {
                    reportError(raiser, throwable)
                }
                return entity.toResult()
            }
        }

        /**
         * The password-reset request: the backend mails a reset link to the email.
         */
        @JvmStatic
        fun NetworkConfiguration.requestPasswordReset(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                // This is the lambda form of EventHandler. The request itself is the email String,
                // and its cast happens inside the try, so a non-String request is reported through
                // reportError.
                val response = httpClient.post(AuthRes.Forgot()) {
                    setBody(ForgotPasswordRequestEntity((cacheMiss as CacheMiss).request as String))
                }
                // Here toResult runs inside the try, so a failure while mapping is also caught and
                // reported.
                handleResponse<ResultEntity>(raiser, response = response).toResult()
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }
        }

        /**
         * The password reset itself: the request's languageCode carries the reset link's token.
         */
        @JvmStatic
        fun NetworkConfiguration.resetPassword(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                // Both casts run inside the try, so a wrong request type is routed through
                // reportError.
                val request = (cacheMiss as CacheMiss).request as ResetPasswordRequest
                val response = httpClient.post(AuthRes.Reset()) {
                    setBody(ResetPasswordEntity(request.languageCode, request.password, request.confirmPassword))
                }
                handleResponse<ResultEntity>(raiser, response = response).toResult()
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }
        }

        /**
         * The updateUserName request.
         */
        @JvmStatic
        fun NetworkConfiguration.updateUserName(): EventHandler = object : EventHandler {
            // This handler has an expression body. Its value is whatever handleResponse<Unit>
            // yields, so on success callers get Unit rather than a mapped result.
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? = try {
                val request = (cacheMiss as CacheMiss).request as UserNameUpdate
                val response = httpClient.put(UserRes.Me()) {
                    // First name, last name and the newsletter flag all go in a single PUT to the
                    // user's own resource.
                    setBody(UserNameUpdateEntity(request.firstName, request.lastName, request.isNewsletter))
                }
                handleResponse<Unit>(raiser, response = response)
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }
        }

        /**
         * The deleteAccount request.
         */
        @JvmStatic
        fun NetworkConfiguration.deleteAccount(): EventHandler = object : EventHandler {
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? {
                cacheMiss as CacheMiss
                val entity = try {
                    // The reason id and the free-text message both come from the
                    // DeleteUserAccountRequest.
                    val request = cacheMiss.request as DeleteUserAccountRequest
                    // The reason and message go in the body of a DELETE request rather than in the
                    // query.
                    val response = httpClient.delete(V2.Users.Me()) {
                        setBody(DeleteUserAccountRequestEntity(request.reasonId, request.message))
                    }
                    // The outcome is mapped with toResult after the try, like the other
                    // result-returning handlers that cast first.
                    handleResponse<ResultEntity>(raiser, response = response)
                } catch (throwable: Throwable) {
                    reportError(raiser, throwable)
                }
                return entity.toResult()
            }
        }

        /**
         * The getUserSettings request.
         */
        @JvmStatic
        fun NetworkConfiguration.getUserSettings(): EventHandler = object : EventHandler {
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? {
                cacheMiss as CacheMiss
                val entity = try {
                    // The same V4 settings resource serves both this GET and the PUT in
                    // updateUserSettings.
                    val response = httpClient.get(V4.UsersRes.Me.SettingsRes())
                    handleResponse<UserSettingEntity>(raiser, response = response)
                } catch (throwable: Throwable) {
                    reportError(raiser, throwable)
                }
                return entity.toParams()
            }
        }

        /**
         * The updateUserSettings request: the server answers the settings as saved.
         */
        @JvmStatic
        fun NetworkConfiguration.updateUserSettings(): EventHandler = object : EventHandler {
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? {
                cacheMiss as CacheMiss
                val entity = try {
                    val request = cacheMiss.request as UserSettingsParams
                    // The params are converted to their entity form with toEntity for the body.
                    // The reply is decoded as the same entity type and mapped back with toParams,
                    // so callers get the server's copy rather than their own request.
                    val response = httpClient.put(V4.UsersRes.Me.SettingsRes()) { setBody(request.toEntity()) }
                    handleResponse<UserSettingEntity>(raiser, response = response)
                } catch (throwable: Throwable) {
                    reportError(raiser, throwable)
                }
                return entity.toParams()
            }
        }

        /**
         * The getGeneralSettings request: the referral amount and the minimum balance and card
         * amounts, which the server nests under "data".
         */
        @JvmStatic
        fun NetworkConfiguration.getGeneralSettings(): EventHandler = object : EventHandler {
            // Unlike the handlers above, it never casts cacheMiss, so any argument, including
            // null, is accepted.
            override suspend fun handle(raiser: ConfiguredRaiser, cacheMiss: Any?): Any? {
                val entity = try {
                    val response = httpClient.get(V4.General.Settings())
                    handleResponse<GeneralSettingsResponseEntity>(raiser, response = response)
                } catch (throwable: Throwable) {
                    reportError(raiser, throwable)
                }
                // Only the nested data field is mapped. The response wrapper itself is not
                // returned.
                return entity.data.toGeneralSettings()
            }
        }

        /** Starts an e-mail change: the backend sends a PIN to the current address. */
        @JvmStatic
        fun NetworkConfiguration.initiateEmailChange(): EventHandler = EventHandler { raiser, _ ->
            try {
                // This is an empty POST. toResult is applied to the whole try expression from
                // outside it, so a failure while mapping is not routed through reportError.
                handleResponse<ResultEntity>(raiser, httpClient.post(UserRes.Me.Email.Initiate()))
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.toResult()
        }

        /** Checks the PIN [initiateEmailChange] sent; the request is the PIN. */
        @JvmStatic
        fun NetworkConfiguration.verifyEmailChange(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                val response = httpClient.post(UserRes.Me.Email.InitiateVerify()) {
                    // The first field of VerifyChangeEmailEntity is left null, and the request
                    // String fills the second. verifyNewEmail, by contrast, sends a caller-built
                    // entity unchanged.
                    setBody(VerifyChangeEmailEntity(null, (cacheMiss as CacheMiss).request as String))
                }
                handleResponse<ResultEntity>(raiser, response)
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.toResult()
        }

        /** Confirms the new address with the PIN sent there; the request is its [VerifyChangeEmailEntity]. */
        @JvmStatic
        fun NetworkConfiguration.verifyNewEmail(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                val response = httpClient.post(UserRes.Me.Email.Verify()) {
                    // The caller's entity becomes the body as it is, with no field mapping.
                    setBody((cacheMiss as CacheMiss).request as VerifyChangeEmailEntity)
                }
                handleResponse<ResultEntity>(raiser, response)
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.toResult()
        }

        /** The languages the app's texts come in. */
        @JvmStatic
        fun NetworkConfiguration.getLanguages(): EventHandler = EventHandler { raiser, _ ->
            try {
                // A null data field yields an empty list through orEmpty. That fallback and the
                // toLanguage mapping both apply after the try.
                handleResponse<LanguagesResponseEntity>(raiser, httpClient.get(V2.Languages()))
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.data.orEmpty().map { it.toLanguage() }
        }

        /** The currencies prices can be shown in, the account's own marked selected. */
        @JvmStatic
        fun NetworkConfiguration.getCurrencies(): EventHandler = EventHandler { raiser, _ ->
            try {
                // Unlike getLanguages, there is no null fallback here: data is mapped directly.
                handleResponse<CurrencyListEntity>(raiser, httpClient.get(V4.CurrenciesRes()))
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.data.map { it.toNamedCurrency() }
        }

        /** An identity check's status: the request is the resource to read it from. */
        @JvmStatic
        fun NetworkConfiguration.getIdentityStatus(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                // The GET target is chosen by the request's runtime type. A package's Identity
                // resource or a TransactionRes is fetched as given; anything else, a null request
                // included, falls back to the default identity resource. For example, a
                // TransactionRes reads that transaction's status, while a FetchRequest would read
                // the default one.
                val response = when (val res = (cacheMiss as CacheMiss).request) {
                    is V2.Users.Me.Packages.PackageIdRes.Identity -> httpClient.get(res)
                    is V2.Users.Me.Identities.TransactionRes -> httpClient.get(res)
                    else -> httpClient.get(V2.Users.Me.Identities.Default())
                }
                handleResponse<IdentityAuthenticationStatusEntity>(raiser, response)
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.toIdentityAuthenticationStatus()
        }

        /** The account's identity checks: the default one and each package's. */
        @JvmStatic
        fun NetworkConfiguration.getIdentities(): EventHandler = EventHandler { raiser, _ ->
            try {
                // This reads every identity at once. Each element is mapped separately, so an
                // empty array gives an empty list.
                handleResponse<List<IdentityAuthenticationStatusEntity>>(raiser, httpClient.get(V2.Users.Me.Identities()))
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.map { it.toIdentityAuthenticationStatus() }
        }

        /** Starts an identity check for a package, an order or a destination. */
        @JvmStatic
        fun NetworkConfiguration.startKycTransaction(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                val response = httpClient.post(V2.Users.Me.Identities()) {
                    // The caller supplies the full KycTransactionRequestEntity. It is POSTed to
                    // the same identities resource that getIdentities reads with GET.
                    setBody((cacheMiss as CacheMiss).request as KycTransactionRequestEntity)
                }
                handleResponse<KycTransactionEntity>(raiser, response)
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.toKycTransaction()
        }

        /** Adds a destination to a verified identity; the request is the identity id with the body. */
        @JvmStatic
        fun NetworkConfiguration.addKycDestination(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                // The request must be a Pair whose first element is the identity id as a String
                // and whose second is the destination body. The star projection lets the Pair cast
                // succeed for any element types, so a wrong element type fails at the casts below,
                // still inside the try.
                val (identityId, body) = (cacheMiss as CacheMiss).request as Pair<*, *>
                // The Destination resource is nested under the IdentityIdRes built for that id, so
                // the id ends up in the path rather than in the body.
                val response = httpClient.post(V2.Users.Me.Identities.IdentityIdRes.Destination(V2.Users.Me.Identities.IdentityIdRes(identityId = identityId as String))) {
                    setBody(body as KycDestinationRequestEntity)
                }
                handleResponse<ResultEntity>(raiser, response)
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.toResult()
        }

        /** Whether a device model takes eSIMs: the request is the model's name; an unknown one is a client error. */
        @JvmStatic
        fun NetworkConfiguration.getCompatibleDevice(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                // Only the FetchRequest's key is used, as the device model name in the path.
                val name = ((cacheMiss as CacheMiss).request as FetchRequest).key
                // The success body is read as Unit, so a 2xx status yields Unit. Any other status
                // is raised by handleResponse according to its code.
                handleResponse<Unit>(raiser, httpClient.get(V2.Compatible.Devices.DeviceModelNameRes(deviceModelName = name)))
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }
        }

        /** An open checkout, read back by its id. */
        @JvmStatic
        fun NetworkConfiguration.getCheckout(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                val id = ((cacheMiss as CacheMiss).request as CheckoutRequest).checkoutId
                // The checkout id from the CheckoutRequest becomes a path segment. The decoded
                // entity is mapped with toCheckout outside the try.
                handleResponse<CheckoutEntity>(raiser, httpClient.get(V4.CheckoutRes.CheckoutIdRes(id)))
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.toCheckout()
        }

        /** One of the account's orders (the order list's shape, not the detail's). */
        @JvmStatic
        fun NetworkConfiguration.getOrder(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                val id = ((cacheMiss as CacheMiss).request as OrderIdRequest).orderId
                // The order is read from the V4 orders resource and mapped with toOrder.
                handleResponse<OrderEntity>(raiser, httpClient.get(V4.UsersRes.Me.OrdersRes.OrderIdRes(id)))
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.toOrder()
        }

        /** Marks one of the account's orders read. */
        @JvmStatic
        fun NetworkConfiguration.markOrderRead(): EventHandler = EventHandler { raiser, cacheMiss ->
            try {
                val id = ((cacheMiss as CacheMiss).request as OrderIdRequest).orderId
                // This is a PATCH with no body to the V2 orders resource, whereas getOrder reads
                // the V4 one.
                handleResponse<ResultEntity>(raiser, httpClient.patch(V2.Users.Me.Orders.OrderIdRes(orderId = id)))
            } catch (throwable: Throwable) {
                reportError(raiser, throwable)
            }.toResult()
        }

        // Raises the error that matches a failed status; otherwise decodes the body.
        internal suspend inline fun <reified T> handleResponse(raiser: ConfiguredRaiser, response: HttpResponse): T {
            // isSuccess covers only 2xx statuses, so 3xx statuses come here too. raiseError never
            // returns normally, because reportError is declared to return Nothing and ends in it,
            // so no failed response reaches the decode at the end. If raiseError signals by
            // throwing, the calling handler's catch receives that throwable as well.
            if (!response.status.isSuccess()) {
                when (response.status) {
                    // These five statuses carry a MessageEntity body, whose code, title and
                    // message are copied into a MessageResult. For example, a 429 with that body
                    // is raised as MessageResult(MessageData(code, title, message)). If the body
                    // does not decode, the exception is thrown inside the caller's try and ends in
                    // reportError.
                    HttpStatusCode.TooManyRequests, HttpStatusCode.Conflict, HttpStatusCode.BadRequest, HttpStatusCode.UnprocessableEntity, HttpStatusCode.Forbidden -> {
                        val entity = response.body<MessageEntity>()
                        raiser.raiseError(MessageResult(MessageData(entity.code, entity.title, entity.message)))
                    }

                    // 401 and 404 raise fixed errors without reading the body.
                    HttpStatusCode.Unauthorized -> raiser.raiseError(UnauthorizedError)
                    HttpStatusCode.NotFound -> raiser.raiseError(NotFoundError)
                    // Only 500 and 503 count as server failures. A 502 or 504 is not listed and
                    // falls to the else branch as ClientErrorState.
                    HttpStatusCode.InternalServerError, HttpStatusCode.ServiceUnavailable -> raiser.raiseError(ServerFailure.INSTANCE)
                    // Only 308, 307 and 302 raise RedirectError. A 301 or 303 is not listed and
                    // ends as ClientErrorState.
                    HttpStatusCode.PermanentRedirect, HttpStatusCode.TemporaryRedirect, HttpStatusCode.Found -> {
                        raiser.raiseError(RedirectError)
                    }

                    else -> {
                        // Every other non-2xx status lands here, for example 405, 410 or 502.
                        raiser.raiseError(ClientErrorState)
                    }
                }
            }
            // The body is decoded with the reified T of the caller's call site, which is why this
            // function must stay inline.
            return response.body()
        }

        // Raises a network error for connectivity failures, otherwise the failure itself.
        internal fun reportError(raiser: ConfiguredRaiser, throwable: Throwable): Nothing {
            // Arrow's nonFatalOrThrow rethrows fatal throwables, such as VirtualMachineError or
            // CancellationException, instead of returning them. Those propagate out of the handler
            // and are never handed to the raiser.
            val error = throwable.nonFatalOrThrow()
            // isConnectionError decides the split. When it holds, the cause is dropped and only
            // NetworkError is raised; otherwise ErrorSignal keeps the throwable for the caller.
            if (error.isConnectionError()) {
                raiser.raiseError(NetworkError)
            } else {
                raiser.raiseError(ErrorSignal(error))
            }
        }
    }
}
