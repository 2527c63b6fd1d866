// Stand-in for the product's backend (which can't be had): a small HTTP server on 127.0.0.1 and a
// free port, for tests and the start command. The app reaches it through its own endpoint setting
// (the environment's base URL). Catalogue data (countries, regions, operators, packages,
// currencies, translations) comes from catalogue.json beside this file; accounts and sessions are
// kept in memory and every answer is computed from the requests.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class StubBackend private constructor(private val server: HttpServer, private val catalogue: JsonObject) :
    AutoCloseable {

    private class Account(
        val id: Int,
        val email: String,
        var password: String,
        val firstName: String,
        val lastName: String?,
        val newsletter: Boolean,
    )

    private val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val resetTokens = ConcurrentHashMap<String, String>()

    /** Registered devices: device id to the platform and push token last sent for it. */
    val devices = ConcurrentHashMap<String, Pair<String, String?>>()

    /** Base URL with a trailing slash, as the app's environments give it. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Every request seen, as "METHOD /path?query", for tests that check what the app sent. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Headers of the last request, lower-case names. */
    @Volatile
    var lastHeaders: Map<String, List<String>> = emptyMap()
        private set

    override fun close() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val method = ex.requestMethod
        val path = ex.requestURI.path.trimEnd('/')
        val query = parseQuery(ex.requestURI.rawQuery)
        requests += "$method ${ex.requestURI}"
        lastHeaders = ex.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v }
        val body = ex.requestBody.readBytes().decodeToString()
        val seg = path.split('/').filter { it.isNotEmpty() }
        val (status, answer) = try {
            route(method, seg, query, body, ex)
        } catch (e: Exception) {
            400 to message("Bad request", e.message ?: "unreadable request", "bad_request")
        }
        val bytes = answer.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        if (status == 204) ex.sendResponseHeaders(204, -1) else ex.sendResponseHeaders(status, bytes.size.toLong())
        if (status != 204) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun route(
        method: String,
        seg: List<String>,
        query: Map<String, String>,
        body: String,
        ex: HttpExchange,
    ): Pair<Int, JsonElement> = when {
        method == "GET" && seg == listOf("v4", "countries") -> 200 to countries(query["type"])
        method == "GET" && seg.size == 3 && seg.take(2) == listOf("v4", "countries") ->
            country(seg[2])?.let { 200 to it } ?: notFound()
        method == "GET" && seg.size == 4 && seg[3] == "regions" && seg.take(2) == listOf("v4", "countries") ->
            country(seg[2])?.let { c -> 200 to JsonArray(listOfNotNull(region(c["region"]!!.jsonPrimitive.int))) } ?: notFound()
        method == "GET" && seg == listOf("v4", "regions") -> 200 to JsonArray(list("regions").map { regionJson(it) })
        method == "GET" && seg.size == 3 && seg.take(2) == listOf("v4", "regions") ->
            list("regions").firstOrNull { it.str("id") == seg[2] || it.str("slug") == seg[2] }
                ?.let { 200 to regionJson(it) } ?: notFound()
        method == "GET" && seg.size == 3 && seg.take(2) == listOf("v4", "packages") ->
            list("packages").firstOrNull { it.str("id") == seg[2] || it.str("slug") == seg[2] }
                ?.let { 200 to packageJson(it) } ?: notFound()
        method == "GET" && seg == listOf("v4", "currencies") -> 200 to catalogue["currencies"]!!
        method == "GET" && seg == listOf("v4", "store", "search") -> 200 to search(query["q"].orEmpty())
        method == "POST" && seg == listOf("auth", "register") -> register(body)
        method == "POST" && seg == listOf("v4", "auth", "login") -> login(body)
        method == "POST" && seg.size == 4 && seg.take(3) == listOf("v4", "auth", "social") -> socialLogin(seg[3], parseQuery(body))
        method == "GET" && seg == listOf("v4", "users", "me") -> me(ex)
        method == "POST" && seg == listOf("auth", "refresh") -> refresh(body)
        method == "POST" && seg == listOf("auth", "logout") -> logout(ex, body)
        method == "POST" && seg == listOf("auth", "forgot") -> forgot(body)
        method == "POST" && seg == listOf("auth", "reset") -> reset(body)
        method == "GET" && seg == listOf("v2", "translations") -> translations(ex)
        method == "POST" && seg == listOf("device") -> registerDevice(body)
        else -> notFound()
    }

    private fun list(name: String) = catalogue[name]!!.jsonArray.map { it.jsonObject }

    private fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.content

    private fun image(slug: String?) = buildJsonObject { put("url", "${baseUrl}images/$slug.png") }

    private fun operatorsOf(countryId: Int) =
        list("operators").filter { op -> op["countries"]!!.jsonArray.any { it.jsonPrimitive.int == countryId } }

    private fun packagesOf(countryId: Int): List<JsonObject> {
        val operatorIds = operatorsOf(countryId).map { it["id"]!!.jsonPrimitive.int }.toSet()
        return list("packages").filter { it["operator"]!!.jsonPrimitive.int in operatorIds }
    }

    private fun countryJson(c: JsonObject) = buildJsonObject {
        put("id", c["id"]!!)
        put("slug", c["slug"]!!)
        put("title", c["title"]!!)
        put("image", image(c.str("slug")))
        put("package_count", packagesOf(c["id"]!!.jsonPrimitive.int).size)
    }

    // type=local keeps countries served by an operator of their own; any other type keeps all.
    private fun countries(type: String?) = JsonArray(
        list("countries")
            .filter { c -> type != "local" || operatorsOf(c["id"]!!.jsonPrimitive.int).any { it["countries"]!!.jsonArray.size == 1 } }
            .map { countryJson(it) }
    )

    private fun country(idOrSlug: String) =
        list("countries").firstOrNull { it.str("id") == idOrSlug || it.str("slug") == idOrSlug }?.let { c ->
            JsonObject(countryJson(c) + ("packages" to JsonArray(packagesOf(c["id"]!!.jsonPrimitive.int).map { packageJson(it) })) + ("region" to c["region"]!!))
        }

    private fun region(id: Int) = list("regions").firstOrNull { it["id"]!!.jsonPrimitive.int == id }?.let { regionJson(it) }

    private fun regionJson(r: JsonObject) = JsonObject(r + ("image" to image(r.str("slug"))))

    private fun packageJson(p: JsonObject) = buildJsonObject {
        put("id", p["id"]!!)
        put("slug", p["slug"]!!)
        put("data", p["data"]!!)
        put("day", p["day"]!!)
        put("price", p["price"]!!)
        put("operator", list("operators").first { it["id"] == p["operator"] })
    }

    private fun search(q: String) = JsonArray(
        list("countries").filter { q.isNotBlank() && it.str("title")!!.contains(q, ignoreCase = true) }.map { countryJson(it) }
    )

    private fun register(body: String): Pair<Int, JsonElement> {
        val o = Json.parseToJsonElement(body).jsonObject
        val email = o.str("email").orEmpty()
        val password = o.str("password").orEmpty()
        val firstName = o.str("first_name").orEmpty()
        if (!email.contains('@') || password.length < 6 || firstName.isBlank()) {
            return 422 to message("Invalid details", "Enter a name, a valid email and a password of 6 or more characters", "validation")
        }
        if (password != o.str("password_confirmation")) {
            return 422 to message("Invalid details", "Passwords must match", "validation")
        }
        val account = Account(
            accounts.size + 1, email, password, firstName, o.str("last_name"),
            o["is_newsletter"]?.jsonPrimitive?.content == "true",
        )
        if (accounts.putIfAbsent(email.lowercase(), account) != null) {
            return 409 to message("Account exists", "An account with this email already exists", "email_taken")
        }
        return 201 to session(email.lowercase())
    }

    private fun login(body: String): Pair<Int, JsonElement> {
        val o = Json.parseToJsonElement(body).jsonObject
        val account = accounts[o.str("email").orEmpty().lowercase()]
        if (account == null || account.password != o.str("password")) {
            return 422 to message("Login failed", "Wrong email or password", "invalid_credentials")
        }
        return 200 to session(account.email.lowercase())
    }

    // The sign-in vendors' servers are not rebuilt: the vendor token is taken as proven, and the
    // account is the form's email ("channel"), made on first use.
    private fun socialLogin(provider: String, form: Map<String, String>): Pair<Int, JsonElement> {
        if (provider !in setOf("facebook", "google", "google-custom")) return notFound()
        val token = form["token"].orEmpty()
        if (token.isBlank()) return 422 to message("Login failed", "The sign-in was not completed", "validation")
        val email = (form["channel"] ?: "$token@$provider.invalid").lowercase()
        accounts.computeIfAbsent(email) { Account(accounts.size + 1, email, UUID.randomUUID().toString(), provider, null, false) }
        return 200 to session(email)
    }

    private fun session(key: String): JsonObject {
        val token = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        sessions[token] = key
        refreshTokens[refreshToken] = key
        return buildJsonObject {
            put("token", token)
            put("refreshToken", refreshToken)
            put("expiresIn", 3600)
            put("user", userJson(accounts[key]!!))
            put("is_first_login", false)
            put("voucher", JsonNull)
            put("reward", JsonNull)
        }
    }

    private fun userJson(a: Account) = buildJsonObject {
        put("id", a.id)
        put("name", listOfNotNull(a.firstName, a.lastName).joinToString(" "))
        put("first_name", a.firstName)
        put("last_name", a.lastName)
        put("email", a.email)
        put("is_newsletter", a.newsletter)
        put("can_set_password", false)
        put("referral", JsonNull)
        put("ranking", JsonNull)
        put("zenvedex", 0.0)
        put("is_freemium_claimable", false)
    }

    private fun me(ex: HttpExchange): Pair<Int, JsonElement> {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val account = token?.let { sessions[it] }?.let { accounts[it] }
            ?: return 401 to message("Unauthorized", "Sign in again", "unauthorized")
        return 200 to userJson(account)
    }

    // A refresh token is good once: it is swapped for a new access and refresh token pair.
    private fun refresh(body: String): Pair<Int, JsonElement> {
        val key = Json.parseToJsonElement(body).jsonObject.str("refreshToken")?.let { refreshTokens.remove(it) }
            ?: return 401 to message("Unauthorized", "Sign in again", "unauthorized")
        val token = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        sessions[token] = key
        refreshTokens[refreshToken] = key
        return 200 to buildJsonObject {
            put("accessToken", token)
            put("refreshToken", refreshToken)
            put("expiresIn", 3600)
        }
    }

    // The app sends the session's refresh token in the body's device_id, with its access token.
    private fun logout(ex: HttpExchange, body: String): Pair<Int, JsonElement> {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val refreshToken = body.takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject.str("device_id") }
        val key = token?.let { sessions.remove(it) } ?: refreshToken?.let { refreshTokens[it] }
            ?: return 401 to message("Unauthorized", "Sign in again", "unauthorized")
        sessions.values.removeIf { it == key }
        refreshTokens.values.removeIf { it == key }
        return 200 to message("Logged out", "You have been logged out", "logged_out")
    }

    // Answers the same for unknown emails; a known one gets a reset token (as the mailed link would).
    private fun forgot(body: String): Pair<Int, JsonElement> {
        val email = Json.parseToJsonElement(body).jsonObject.str("email").orEmpty().lowercase()
        if (accounts.containsKey(email)) {
            resetTokens.values.removeIf { it == email }
            resetTokens[UUID.randomUUID().toString()] = email
        }
        return 200 to message("Check your email", "If an account exists for this email, a reset link is on its way", "reset_sent")
    }

    /** The reset token issued for an email (only the latest stays good), standing in for the mailed link. */
    fun resetTokenFor(email: String): String? = resetTokens.entries.firstOrNull { it.value == email.lowercase() }?.key

    private fun reset(body: String): Pair<Int, JsonElement> {
        val o = Json.parseToJsonElement(body).jsonObject
        val password = o.str("new_password").orEmpty()
        if (password.length < 6 || password != o.str("password_confirmation")) {
            return 422 to message("Invalid details", "Passwords must match and have 6 or more characters", "validation")
        }
        val key = o.str("token")?.let { resetTokens.remove(it) }
            ?: return 422 to message("Link expired", "Ask for a new reset link", "invalid_token")
        accounts[key]!!.password = password
        sessions.values.removeIf { it == key }
        refreshTokens.values.removeIf { it == key }
        return 200 to message("Password changed", "Log in with your new password", "password_reset")
    }

    // A device is kept (or its platform and push token replaced) under its id.
    private fun registerDevice(body: String): Pair<Int, JsonElement> {
        val o = Json.parseToJsonElement(body).jsonObject
        val deviceId = o.str("device_id").orEmpty()
        val platform = o.str("platform").orEmpty()
        if (deviceId.isBlank() || platform.isBlank()) {
            return 422 to message("Invalid device", "A device needs an id and a platform", "validation")
        }
        devices[deviceId] = platform to o["token"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content
        return 200 to message("Device saved", "The device is registered", "device.store")
    }

    // The language comes from Accept-Language; a language the catalogue lacks answers 404.
    private fun translations(ex: HttpExchange): Pair<Int, JsonElement> {
        val language = ex.requestHeaders.getFirst("Accept-Language")?.substringBefore('-')?.substringBefore(',') ?: "en"
        return catalogue["translations"]!!.jsonObject[language]?.let { 200 to it } ?: notFound()
    }

    private fun notFound() = 404 to message("Not found", "Nothing here", "not_found")

    private fun message(title: String, message: String, code: String) = buildJsonObject {
        put("title", title)
        put("message", message)
        put("code", code)
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    companion object {
        /** Starts a server on 127.0.0.1 and a free port, with the catalogue beside this file. */
        fun start(): StubBackend {
            val text = StubBackend::class.java.getResourceAsStream("/catalogue.json")!!.readBytes().decodeToString()
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val stub = StubBackend(server, Json.parseToJsonElement(text).jsonObject)
            server.createContext("/") { stub.handle(it) }
            server.start()
            return stub
        }
    }
}
