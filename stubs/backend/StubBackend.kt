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
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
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
        var email: String,
        var password: String,
        var firstName: String,
        var lastName: String?,
        var newsletter: Boolean,
    ) {
        /** The key its state is kept under: its first address (an e-mail change keeps it). */
        val key = email.lowercase()
    }

    private val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val resetTokens = ConcurrentHashMap<String, String>()
    private val recent = ConcurrentHashMap<String, MutableList<JsonObject>>()

    // Vouchers the test's own issueVoucher made: code to credit in minor units; each account may
    // redeem a code once, and the credit adds to its balance.
    private val vouchers = ConcurrentHashMap<String, Int>()
    private val redeemed = ConcurrentHashMap<String, MutableSet<String>>()
    private val balances = ConcurrentHashMap<String, Int>()

    // Checkout amounts are kept in minor units (cents) of the catalogue's currency, USD.
    private class CheckoutState(val id: Int, val owner: String, val packageId: Int, val totalMinor: Int, val simId: Int = 0) {
        var code: String? = null
        var percent: Int? = null
        var discountMinor = 0
        var capped = false
        var usedMinor = 0
        var orderId: Int? = null
        var gateway: JsonObject? = null
        var paidAt: Long? = null
        var card: Card? = null
    }

    // methodId: the card vendor's payment method, which a checkout paid with the saved card names.
    private class Card(val id: Int, val alias: String?, val brand: String, val last4: String, val expMonth: String, val expYear: String, val methodId: String)

    private val checkouts = ConcurrentHashMap<Int, CheckoutState>()
    private val paidCheckouts = ConcurrentHashMap.newKeySet<Int>()
    private val cards = ConcurrentHashMap<String, MutableList<Card>>()
    private val setupIntents = ConcurrentHashMap<String, String>()
    private val confirmedSetups = ConcurrentHashMap<String, Card>()

    /** Registered devices: device id to the platform and push token last sent for it. */
    val devices = ConcurrentHashMap<String, Pair<String, String?>>()

    /**
     * The country the client's address is placed in (`user-country`); every client here is on
     * 127.0.0.1, so a test sets it where the real backend looks the address up.
     */
    @Volatile
    var clientCountry = "US"

    /**
     * The app's latest release and the oldest one still supported, from the data file's `app_versions`;
     * a test's own `publishRelease` stands for a release that came out later.
     */
    @Volatile
    private var releases = catalogue["app_versions"]!!.jsonObject.let { it.str("latest")!! to it.str("minimum")!! }

    fun publishRelease(latest: String, minimum: String) {
        releases = latest to minimum
    }

    /** Base URL with a trailing slash, as the app's environments give it. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Every request seen, as "METHOD /path?query", for tests that check what the app sent. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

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
        // Prices answer in the currency the request names, else in the signed-in account's settings currency.
        answerCurrency.set(ex.requestHeaders.getFirst("Accept-Currency") ?: accountOf(ex)?.let { settings[it]?.str("currency") } ?: "USD")
        val body = ex.requestBody.readBytes().decodeToString()
        val seg = path.split('/').filter { it.isNotEmpty() }
        if (method == "GET" && seg.size == 2 && seg[0] == "invoices") return invoice(ex, seg[1].removeSuffix(".pdf"))
        if (method == "GET" && seg.size == 2 && seg[0] == "qr") return qrPicture(ex, seg[1].removeSuffix(".png"))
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
        // The store's global packages are asked for as the country "world".
        method == "GET" && seg == listOf("v4", "countries", "world") -> 200 to world()
        method == "GET" && seg.size == 3 && seg.take(2) == listOf("v4", "countries") ->
            country(seg[2])?.let { 200 to it } ?: notFound()
        method == "GET" && seg.size == 4 && seg[3] == "regions" && seg.take(2) == listOf("v4", "countries") ->
            country(seg[2])?.let { c -> 200 to JsonArray(listOfNotNull(region(c["region"]!!.jsonPrimitive.int)?.let { r -> JsonObject(r + ("min_price" to regionMinPrice(r))) })) } ?: notFound()
        method == "GET" && seg == listOf("v4", "regions") -> 200 to JsonArray(list("regions").map { JsonObject(regionJson(it) + ("min_price" to regionMinPrice(it))) })
        method == "GET" && seg == listOf("v4", "regions", "world") -> 200 to world()
        method == "GET" && seg == listOf("v3", "regions") -> 200 to JsonArray(list("regions").map { regionItem(it) })
        method == "GET" && seg.size == 3 && seg.take(2) == listOf("v4", "regions") ->
            list("regions").firstOrNull { it.str("id") == seg[2] || it.str("slug") == seg[2] }
                ?.let { r -> 200 to JsonObject(regionJson(r) + ("packages" to JsonArray(list("countries").filter { it["region"] == r["id"] }
                    .flatMap { packagesOf(it["id"]!!.jsonPrimitive.int) }.distinct().map { packageJson(it) }))) } ?: notFound()
        method == "GET" && seg.size == 3 && seg.take(2) == listOf("v4", "packages") ->
            (list("packages") + list("freemium").map { JsonObject(it + ("price" to JsonPrimitive(0.0))) }).firstOrNull { it.str("id") == seg[2] || it.str("slug") == seg[2] }
                ?.let { 200 to JsonObject(topupJson(it) + ("operator" to operatorJson(it["operator"]!!.jsonPrimitive.int))) } ?: notFound()
        method == "GET" && seg.size == 3 && seg[0] in setOf("v2", "v4") && seg.drop(1) == listOf("store", "search") ->
            200 to search(query["q"].orEmpty())
        seg == listOf("v2", "store", "recently") -> recentlyVisited(method, ex, body)
        method == "POST" && seg == listOf("auth", "register") -> register(body)
        method == "POST" && seg == listOf("v4", "auth", "login") -> login(body)
        method == "POST" && seg == listOf("v4", "auth", "email", "verify") -> verifyEmail(body)
        method == "POST" && seg.size == 4 && seg.take(3) == listOf("v4", "auth", "social") -> socialLogin(seg[3], parseQuery(body))
        method == "GET" && seg == listOf("v4", "users", "me") -> me(ex)
        method == "POST" && seg == listOf("v4", "users", "me", "voucher") -> redeemVoucher(ex, query["code"].orEmpty())
        method == "POST" && seg == listOf("auth", "refresh") -> refresh(body)
        method == "POST" && seg == listOf("auth", "logout") -> logout(ex, body)
        method == "POST" && seg == listOf("auth", "forgot") -> forgot(body)
        method == "POST" && seg == listOf("auth", "reset") -> reset(body)
        method == "GET" && seg == listOf("v2", "translations") -> translations(ex)
        method == "GET" && seg == listOf("v2", "gateways") -> 200 to buildJsonObject { put("data", catalogue["gateways"]!!) }
        method == "POST" && seg == listOf("v4", "checkouts") -> createCheckout(ex, body)
        seg.size == 4 && seg.take(2) == listOf("v4", "checkouts") && seg[3] == "promotions" -> promotion(method, ex, seg[2], body)
        method == "POST" && seg.size == 4 && seg.take(2) == listOf("v2", "checkouts") && seg[3].startsWith("complete") -> complete(ex, seg[2])
        seg.take(4) == listOf("v2", "users", "me", "cards") -> cards(method, ex, seg.drop(4), body)
        seg.size >= 4 && seg[1] == "users" && seg[2] == "me" && seg[3] == "sims" -> sims(method, seg, query, ex, body)
        method == "POST" && seg == listOf("device") -> registerDevice(body)
        seg.take(4) == listOf("v4", "users", "me", "orders") && method == "GET" -> orders(ex, seg.drop(4), query)
        method == "DELETE" && seg.size == 5 && seg.take(4) == listOf("v2", "users", "me", "orders") -> deleteOrder(ex, seg[4])
        seg.take(2) == listOf("company-mode", "invitations") -> invitations(method, seg.drop(2), query, body, ex)
        method == "GET" && seg == listOf("v1", "healthcheck") -> 200 to buildJsonObject { put("status", "ok") }
        method == "GET" && seg == listOf("version") -> versionCheck(query["version"].orEmpty())
        method == "GET" && seg.size == 3 && seg.take(2) == listOf("v2", "contents") ->
            list("contents").firstOrNull { it.str("key") == seg[2] || it.str("id") == seg[2] }?.let { 200 to JsonObject(it - "key") } ?: notFound()
        method == "GET" && seg.size == 3 && seg.take(2) == listOf("v2", "releases") ->
            list("releases").firstOrNull { it.str("version") == seg[2] }?.let { 200 to it } ?: notFound()
        seg.size == 6 && seg.take(4) == listOf("v2", "user", "me", "package") && seg[5] == "reminders" -> reminders(method, ex, seg[4], body)
        method == "DELETE" && seg == listOf("v2", "users", "me") -> deleteAccount(ex, body)
        method == "GET" && seg == listOf("v2", "deletereasons") -> 200 to catalogue["delete_reasons"]!!
        method == "PUT" && seg == listOf("user", "me", "password") -> changePassword(ex, body)
        method == "PUT" && seg == listOf("user", "me") -> updateName(ex, body)
        seg == listOf("v4", "users", "me", "settings") -> userSettings(method, ex, body)
        method == "GET" && seg.size == 4 && seg.take(2) == listOf("v2", "operators") && seg[3] in setOf("networks", "apns") ->
            operatorCoverage(seg[2], apns = seg[3] == "apns")
        method == "GET" && seg.size == 4 && seg.take(2) == listOf("v4", "checkouts") && seg[3] == "airmoneys" -> airmoneys(ex, seg[2])
        method == "POST" && seg.size == 4 && seg.take(2) == listOf("v4", "checkouts") && seg[3] == "pay" -> pay(ex, seg[2], body)
        seg.size >= 4 && seg.take(3) == listOf("user", "me", "sim") -> simActions(method, seg.drop(3), body, ex)
        method == "PATCH" && seg.size == 5 && seg.take(3) == listOf("users", "me", "sims") && seg[4] == "renewals" -> renewal(ex, seg[3], body)
        method == "POST" && seg == listOf("user", "me", "referral", "enroll") -> enroll(ex)
        method == "POST" && seg == listOf("v4", "users", "me", "referral", "benefit") -> referralBenefit(ex, parseQuery(body)["code"].orEmpty())
        method == "GET" && seg == listOf("v4", "general", "settings") -> 200 to generalSettings()
        method == "GET" && seg == listOf("v2", "users", "me", "offline", "sims", "installations") -> offlineInstallations(ex)
        method == "GET" && seg == listOf("user-country") -> 200 to buildJsonObject { put("country_code", clientCountry) }
        method == "GET" && seg == listOf("v4", "users", "me", "referral", "earning") -> referralEarnings(ex)
        method == "POST" && seg.take(3) == listOf("v4", "auth", "sso-login") && seg.size == 4 -> sso(seg[3], body)
        seg.take(3) == listOf("user", "me", "email") -> emailChange(method, seg.drop(3), body, ex)
        method == "GET" && seg == listOf("v2", "languages") -> 200 to buildJsonObject { put("data", catalogue["languages"]!!) }
        method == "GET" && seg == listOf("v4", "currencies") -> currencies(ex)
        seg.take(4) == listOf("v2", "users", "me", "identities") -> identities(method, seg.drop(4), body, ex)
        method == "GET" && seg.size == 6 && seg.take(4) == listOf("v2", "users", "me", "packages") && seg[5] == "identity" -> packageIdentity(ex, seg[4])
        method == "GET" && seg == listOf("freemium", "countries") -> 200 to freemiumCountries()
        method == "POST" && seg == listOf("users", "me", "freemium") -> claimFreemium(ex, body)
        method == "GET" && seg.size == 4 && seg.take(3) == listOf("v4", "freemium", "countries") -> freemiumPackage(seg[3])?.let { 200 to it } ?: notFound()
        method == "GET" && seg.size == 4 && seg.take(3) == listOf("v2", "compatible", "devices") -> compatibleDevice(seg[3])
        method == "GET" && seg.size == 3 && seg.take(2) == listOf("v4", "checkouts") -> checkout(ex, seg[2])
        method == "PATCH" && seg.size == 5 && seg.take(4) == listOf("v2", "users", "me", "orders") -> markOrderRead(ex, seg[4])
        method == "POST" && seg.size == 6 && seg.take(3) == listOf("users", "me", "sims") && seg.drop(4) == listOf("renewals", "setup-intent") ->
            renewalSetupIntent(ex, seg[3], body)
        method == "GET" && seg == listOf("v4", "users", "me", "zenvedex") -> zenvedexHistory(ex)
        method == "GET" && seg == listOf("auth", "zendesk") -> zendeskToken(ex)
        method == "GET" && seg.size == 4 && seg.take(3) == listOf("instructions", "v1", "sims") -> packageInstructions(seg[3], query["render"])
        method == "POST" && seg == listOf("users", "me", "export-sar") -> exportSar(ex)
        else -> notFound()
    }

    // The support chat's sign-in token for the signed-in account, valid an hour (the chat vendor's
    // server, which would check it, is not rebuilt).
    private fun zendeskToken(ex: HttpExchange): Pair<Int, JsonElement> {
        val account = accountOf(ex)?.let { accounts[it] } ?: return unauthorized()
        return 200 to buildJsonObject {
            put("token", "zd.${account.id}." + UUID.randomUUID().toString().replace("-", "").take(16))
            put("expires_at", System.currentTimeMillis() / 1000 + 3600)
        }
    }

    // Free packages (the data file's freemium list, one a country): the countries that give one,
    // and a country's (by id or slug), priced at nothing.
    private fun freemiumCountries() = buildJsonObject {
        put("countries", JsonArray(list("freemium").map { f ->
            val c = list("countries").first { it["id"] == f["country"] }
            buildJsonObject { put("id", c["id"]!!); put("slug", c["slug"]!!); put("title", c["title"]!!); put("image", image(c.str("slug"))); put("package_id", f["id"]!!) }
        }))
    }

    private fun freemiumPackage(country: String) = list("countries").firstOrNull { it.str("id") == country || it.str("slug") == country }
        ?.let { c -> list("freemium").firstOrNull { it["country"] == c["id"] } }
        ?.let { f -> JsonObject(topupJson(JsonObject(f + ("price" to JsonPrimitive(0.0)))) + ("operator" to operatorJson(f["operator"]!!.jsonPrimitive.int))) }

    // A device model takes eSIMs when the data file lists it (case aside); any other is not found.
    private fun compatibleDevice(model: String): Pair<Int, JsonElement> =
        if (catalogue["compatible_devices"]!!.jsonArray.any { it.jsonPrimitive.content.equals(model, ignoreCase = true) })
            200 to buildJsonObject { put("model", model); put("is_compatible", true) }
        else 422 to message("Not compatible", "$model does not support eSIMs", "compatibledevice.not-found")

    private fun list(name: String) = catalogue[name]!!.jsonArray.map { it.jsonObject }

    /** The app version check: 1 at the latest release or above, 0 down to the oldest supported one (an optional update), else 2 (forced). */
    private fun versionCheck(version: String): Pair<Int, JsonElement> {
        val versions = catalogue["app_versions"]!!.jsonObject
        fun parts(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 }
        fun atLeast(v: String, floor: String): Boolean {
            val (a, b) = parts(v) to parts(floor)
            for (i in 0 until maxOf(a.size, b.size)) if (a.getOrElse(i) { 0 } != b.getOrElse(i) { 0 }) return a.getOrElse(i) { 0 } > b.getOrElse(i) { 0 }
            return true
        }
        val status = when {
            atLeast(version, releases.first) -> 1
            atLeast(version, releases.second) -> 0
            else -> 2
        }
        return 200 to buildJsonObject {
            put("status", status)
            put("message", versions["messages"]!!.jsonObject.str(status.toString()).orEmpty())
            put("is_gender_required", false)
        }
    }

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
            .map { c -> JsonObject(countryJson(c) + ("min_price" to priceJson(packagesOf(c["id"]!!.jsonPrimitive.int).minOf { minor(it) }))) }
    )

    private fun minor(p: JsonObject) = Math.round(p["price"]!!.jsonPrimitive.content.toDouble() * 100).toInt()

    // The global eSIMs: the priced packages of the operators whose countries span several regions.
    private fun world() = buildJsonObject {
        val regionOf = list("countries").associate { it["id"]!!.jsonPrimitive.int to it["region"]!!.jsonPrimitive.int }
        val global = list("operators").filter { op -> op["countries"]!!.jsonArray.map { regionOf[it.jsonPrimitive.int] }.toSet().size > 1 }
            .map { it["id"]!!.jsonPrimitive.int }
        put("id", 0); put("slug", "world"); put("title", "World"); put("image", image("world"))
        put("packages", JsonArray(list("packages").filter { it["operator"]!!.jsonPrimitive.int in global }
            .map { packageJson(it) }))
    }

    private fun country(idOrSlug: String) =
        list("countries").firstOrNull { it.str("id") == idOrSlug || it.str("slug") == idOrSlug }?.let { c ->
            JsonObject(countryJson(c) + ("packages" to JsonArray(packagesOf(c["id"]!!.jsonPrimitive.int).map { packageJson(it) })) + ("region" to c["region"]!!))
        }

    // A region's cheapest package, among those of its countries.
    private fun regionMinPrice(r: JsonObject) = priceJson(list("countries").filter { it["region"] == r["id"] }
        .flatMap { packagesOf(it["id"]!!.jsonPrimitive.int) }.minOf { Math.round(it["price"]!!.jsonPrimitive.content.toDouble() * 100).toInt() })

    private fun region(id: Int) = list("regions").firstOrNull { it["id"]!!.jsonPrimitive.int == id }?.let { regionJson(it) }

    private fun regionJson(r: JsonObject) = JsonObject(r + ("image" to image(r.str("slug"))))

    // A region as a store list item: its packages are those of its countries.
    private fun regionItem(r: JsonObject) = buildJsonObject {
        put("id", r["id"]!!)
        put("slug", r["slug"]!!)
        put("title", r["title"]!!)
        put("image", image(r.str("slug")))
        put("package_count", list("countries").filter { it["region"] == r["id"] }.sumOf { packagesOf(it["id"]!!.jsonPrimitive.int).size })
    }

    private fun packageJson(p: JsonObject) = buildJsonObject {
        put("id", p["id"]!!)
        put("slug", p["slug"]!!)
        put("data", p["data"]!!)
        put("day", p["day"]!!)
        put("price", priceJson(minor(p)))
        // The catalogue's packages are capped data plans (as top-ups say too): the product screen lists them under Data.
        put("is_unlimited", false)
        put("is_stock", p["id"]!!.jsonPrimitive.int !in soldOut)
        put("operator", operatorJson(p["operator"]!!.jsonPrimitive.int))
    }

    // Countries and regions whose title holds the query, and operators that span several regions
    // (the global eSIMs) whose title holds it.
    private fun search(q: String): JsonObject {
        fun hit(o: JsonObject) = q.isNotBlank() && o.str("title")!!.contains(q, ignoreCase = true)
        val regionOf = list("countries").associate { it["id"]!!.jsonPrimitive.int to it["region"]!!.jsonPrimitive.int }
        val globals = list("operators").filter { op ->
            op["countries"]!!.jsonArray.map { regionOf[it.jsonPrimitive.int] }.toSet().size > 1 && hit(op)
        }
        return buildJsonObject {
            put("countries", JsonArray(list("countries").filter(::hit).map { countryJson(it) }))
            put("regions", JsonArray(list("regions").filter(::hit).map { r ->
                val countryIds = list("countries").filter { it["region"] == r["id"] }.map { it["id"]!!.jsonPrimitive.int }
                JsonObject(regionJson(r) + ("package_count" to JsonPrimitive(countryIds.flatMap { packagesOf(it) }.toSet().size)))
            }))
            put("globals", JsonArray(globals.map { op ->
                buildJsonObject {
                    put("id", op["id"]!!)
                    put("slug", op.str("title")!!.lowercase().replace(' ', '-'))
                    put("title", op["title"]!!)
                    put("image", image(op.str("title")!!.lowercase().replace(' ', '-')))
                    put("package_count", list("packages").count { it["operator"] == op["id"] })
                }
            }))
        }
    }

    // The signed-in account's recently visited countries and regions, newest first, one entry each.
    // Back-in-stock reminders of a package, per account: the push and e-mail flags last posted.
    private val reminders = ConcurrentHashMap<Pair<String, String>, JsonObject>()

    private fun reminders(method: String, ex: HttpExchange, packageId: String, body: String): Pair<Int, JsonElement> {
        val key = (accountOf(ex) ?: return unauthorized()) to packageId
        if (list("packages").none { it.str("id") == packageId }) return notFound()
        return when (method) {
            "GET" -> reminders[key]?.let { 200 to it } ?: notFound()
            "POST" -> {
                val o = Json.parseToJsonElement(body).jsonObject
                reminders[key] = buildJsonObject { put("is_email", o["is_email"]!!); put("is_push", o["is_push"]!!) }
                200 to message("Saved", "We will let you know", "reminder_added")
            }
            "DELETE" -> reminders.remove(key)?.let { 200 to message("Removed", "Reminder removed", "reminder_removed") } ?: notFound()
            else -> notFound()
        }
    }

    private fun recentlyVisited(method: String, ex: HttpExchange, body: String): Pair<Int, JsonElement> {
        val key = accountOf(ex) ?: return unauthorized()
        val visits = recent.getOrPut(key) { mutableListOf() }
        return synchronized(visits) {
            when (method) {
                "GET" -> 200 to JsonArray(visits.toList())
                "POST" -> {
                    val o = Json.parseToJsonElement(body).jsonObject
                    val id = o["id"]!!.jsonPrimitive.int
                    val type = o.str("type")!!.lowercase()
                    val entry = (if (type == "country") list("countries") else list("regions"))
                        .firstOrNull { it["id"]!!.jsonPrimitive.int == id } ?: return notFound()
                    visits.removeIf { it["id"]!!.jsonPrimitive.int == id && it.str("type") == type }
                    visits.add(0, buildJsonObject {
                        put("id", id)
                        put("type", type)
                        put("slug", entry["slug"]!!)
                        put("title", entry["title"]!!)
                        put("image", image(entry.str("slug")))
                    })
                    200 to message("Saved", "Added to recently visited", "recently_added")
                }
                "DELETE" -> {
                    visits.clear()
                    200 to message("Cleared", "Recently visited cleared", "recently_cleared")
                }
                else -> notFound()
            }
        }
    }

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
        verificationCodes[email.lowercase()] = "%04d".format(java.util.Random().nextInt(10_000)) // four digits, as the activation screen's PIN field takes them
        return 201 to session(email.lowercase())
    }

    // The code sent to a new account's address (codeSentTo); it verifies the address once and
    // signs the account in.
    private val verificationCodes = ConcurrentHashMap<String, String>()

    /** The verification code last sent to [email], as the user would read it in the mail. */
    fun codeSentTo(email: String): String? = verificationCodes[email.lowercase()]

    private fun verifyEmail(body: String): Pair<Int, JsonElement> {
        val o = Json.parseToJsonElement(body).jsonObject
        val key = o.str("email").orEmpty().lowercase()
        if (!verificationCodes.remove(key, o.str("code"))) return 422 to message("Invalid code", "This code is not valid", "invalid_code")
        return 200 to session(key)
    }

    private fun login(body: String): Pair<Int, JsonElement> {
        val o = Json.parseToJsonElement(body).jsonObject
        val account = accounts.values.firstOrNull { it.email.equals(o.str("email"), ignoreCase = true) }
        if (account == null || account.password != o.str("password")) {
            return 422 to message("Login failed", "Wrong email or password", "invalid_credentials")
        }
        return 200 to session(account.key)
    }

    // The sign-in vendors' servers are not rebuilt: the vendor token is taken as proven, and the
    // account is the form's email ("channel"), made on first use.
    private fun socialLogin(provider: String, form: Map<String, String>): Pair<Int, JsonElement> {
        if (provider !in setOf("facebook", "google", "google-custom")) return notFound()
        val token = form["token"].orEmpty()
        if (token.isBlank()) return 422 to message("Login failed", "The sign-in was not completed", "validation")
        val email = (form["channel"] ?: "$token@$provider.invalid").lowercase()
        var made = false
        accounts.computeIfAbsent(email) { made = true; Account(accounts.size + 1, email, UUID.randomUUID().toString(), provider, null, false) }
        return 200 to session(email, firstLogin = made)
    }

    private fun session(key: String, firstLogin: Boolean = false): JsonObject {
        val token = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        sessions[token] = key
        refreshTokens[refreshToken] = key
        return buildJsonObject {
            put("token", token)
            put("refreshToken", refreshToken)
            put("expiresIn", 3600)
            put("user", userJson(accounts[key]!!))
            put("is_first_login", firstLogin)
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
        // Each account's referral code is made from its id; every account is in the first tier, and
        // its balance is the credit of the vouchers it redeemed.
        put("referral", buildJsonObject {
            put("code", "REF${a.id}")
            put("link", "${baseUrl}r/REF${a.id}")
            put("show_banner", false)
        })
        put("ranking", rankingJson())
        put("zenvedex", priceJson(balances[a.key] ?: 0))
        // A free package is the account's to claim until it has claimed one.
        put("is_freemium_claimable", a.key !in freemiumClaimed)
    }

    // The account's tier: the first, with none above it, for every account.
    private fun rankingJson() = buildJsonObject {
        put("id", 1)
        put("title", "Traveler")
        put("code", "traveler")
        put("gradient_start", "#FFFFFF")
        put("gradient_end", "#000000")
        put("image", image("traveler"))
        put("cashback", JsonNull)
        put("next_ranking", JsonNull)
    }

    private fun me(ex: HttpExchange): Pair<Int, JsonElement> {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val account = token?.let { sessions[it] }?.let { accounts[it] } ?: return unauthorized()
        return 200 to userJson(account)
    }

    fun issueVoucher(code: String, creditMinor: Int) { vouchers[code.uppercase()] = creditMinor }

    // The balance's history (v4/users/me/zenvedex): each credit the account got (amount, title, when), newest first.
    private val credits = ConcurrentHashMap<String, MutableList<Triple<Int, String, Long>>>()

    private fun zenvedexHistory(ex: HttpExchange): Pair<Int, JsonElement> {
        val key = accountOf(ex) ?: return unauthorized()
        val list = credits[key].orEmpty().toList()
        return 200 to JsonArray(list.mapIndexed { i, (minor, title, at) ->
            buildJsonObject { put("id", i + 1); put("amount", priceJson(minor)); put("created_at", iso(at)); put("title", title) }
        }.reversed())
    }

    private fun redeemVoucher(ex: HttpExchange, code: String): Pair<Int, JsonElement> {
        val key = accountOf(ex) ?: return unauthorized()
        val credit = vouchers[code.uppercase()]
            ?: return 422 to message("Invalid code", "This code does not exist", "invalid_voucher")
        if (!redeemed.computeIfAbsent(key) { ConcurrentHashMap.newKeySet() }.add(code.uppercase())) {
            return 409 to message("Already used", "You have already used this code", "voucher_used")
        }
        balances.merge(key, credit, Int::plus)
        credits.getOrPut(key) { java.util.Collections.synchronizedList(mutableListOf()) } += Triple(credit, "Voucher ${code.uppercase()}", System.currentTimeMillis())
        return 200 to buildJsonObject {
            put("id", vouchers.keys.sorted().indexOf(code.uppercase()) + 1)
            put("code", code.uppercase())
            put("group", JsonNull)
            put("amount", priceJson(credit))
            put("expired_at", JsonNull)
            put("limit", 1)
            put("is_refunded", 0)
            put("voucher_type", "zenvedex")
            put("zenvedex_type", "voucher")
            put("reward", JsonNull)
            put("sim", JsonNull)
            put("package", JsonNull)
        }
    }

    // A refresh token is good once: it is swapped for a new access and refresh token pair.
    private fun refresh(body: String): Pair<Int, JsonElement> {
        val key = Json.parseToJsonElement(body).jsonObject.str("refreshToken")?.let { refreshTokens.remove(it) } ?: return unauthorized()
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
        val key = token?.let { sessions.remove(it) } ?: refreshToken?.let { refreshTokens[it] } ?: return unauthorized()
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
    /** Time passes: every access token expires; the refresh tokens too when [refreshTokensToo]. */
    fun expireAccessTokens(refreshTokensToo: Boolean = false) {
        sessions.clear()
        if (refreshTokensToo) refreshTokens.clear()
    }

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

    // The account's name and newsletter choice (PUT user/me); answers no body, as the app fetches the user after it.
    private fun updateName(ex: HttpExchange, body: String): Pair<Int, JsonElement> {
        val account = accountOf(ex)?.let { accounts[it] } ?: return unauthorized()
        val o = Json.parseToJsonElement(body).jsonObject
        val first = o.str("first_name").orEmpty()
        if (first.isBlank()) return 422 to message("Invalid details", "Enter your first name", "validation.first_name")
        account.firstName = first
        account.lastName = o.str("last_name")
        account.newsletter = o["is_newsletter"]?.jsonPrimitive?.booleanOrNull ?: account.newsletter
        return 200 to JsonObject(emptyMap())
    }

    private fun accountOf(ex: HttpExchange): String? =
        ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { sessions[it] }

    private fun unauthorized() = 401 to message("Unauthorized", "Sign in again", "unauthorized")

    // The currency of the request being answered (handle sets it).
    private val answerCurrency = ThreadLocal.withInitial { "USD" }

    // A price kept in USD minor units, answered in the request's currency at the catalogue's rate.
    private fun priceJson(usdMinor: Int) = buildJsonObject {
        val currency = list("currencies").let { all -> all.firstOrNull { it.str("code") == answerCurrency.get() } ?: all.first { it.str("code") == "USD" } }
        val minor = Math.round(usdMinor * currency.str("rate")!!.toDouble()).toInt()
        val sign = currency.str("sign")
        put("amount", "%d.%02d".format(minor / 100, minor % 100))
        put("minor_amount", minor)
        put("formatted", "$sign%d.%02d".format(minor / 100, minor % 100))
        put("currency", buildJsonObject { put("code", currency["code"]!!); put("symbol", sign) })
    }

    private fun checkoutJson(c: CheckoutState) = buildJsonObject {
        put("id", c.id)
        put("total", priceJson(c.totalMinor))
        // The price left to pay once the code's discount and the balance used are taken off.
        put("price", priceJson(c.totalMinor - c.discountMinor - c.usedMinor))
        put("discount", priceJson(c.discountMinor))
        put("used_zenvedex", priceJson(c.usedMinor))
        put("is_discount_capped", c.capped)
        // A checkout the balance pays in full goes through the balance gateway.
        if (c.usedMinor > 0 && c.usedMinor == c.totalMinor - c.discountMinor) put("gateway", balanceGateway())
        // The checkout's package, priced as the checkout was created (before any promo code).
        checkoutPackage(c.packageId)!!
            .let { put("package", JsonObject(packageJson(it) + ("price" to priceJson(c.totalMinor)))) }
        c.code?.let { code ->
            put("coupon", buildJsonObject { put("code", code) })
            put("campaign", campaignJson(c, code))
        }
    }

    // The code's campaign: its percent off and cap, as the catalogue gives them.
    private fun campaignJson(c: CheckoutState, code: String) = buildJsonObject {
        put("type", "discount"); put("percent", c.percent)
        // A code for some card brands only names them, as the vendor's gateways know them.
        list("promo_codes").first { it.str("code") == code }.let { promo ->
            put("max_discount", priceJson(Math.round(promo["max_discount"]!!.jsonPrimitive.content.toDouble() * 100).toInt()))
            promo["card_brands"]?.let { put("card_brands", it) }
            promo["card_brands_enum"]?.let { put("card_brands_enum", it) }
        }
    }

    private fun checkout(ex: HttpExchange, id: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        return checkouts[id.toIntOrNull()]?.takeIf { it.owner == owner }?.let { 200 to checkoutJson(it) } ?: notFound()
    }

    private fun createCheckout(ex: HttpExchange, body: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val request = Json.parseToJsonElement(body).jsonObject
        val packageId = request["package_id"]!!.jsonPrimitive.int
        val pack = checkoutPackage(packageId) ?: return notFound()
        val total = Math.round(pack["price"]!!.jsonPrimitive.content.toDouble() * 100).toInt()
        val checkout = CheckoutState(checkouts.size + 1, owner, packageId, total, request.str("sim_id")?.toIntOrNull() ?: 0)
        checkouts[checkout.id] = checkout
        return 201 to checkoutJson(checkout)
    }

    // A checkout's package: one of the catalogue's, or a free one (the data file's freemium) priced at nothing.
    private fun checkoutPackage(id: Int) = list("packages").firstOrNull { it["id"]!!.jsonPrimitive.int == id }
        ?: list("freemium").firstOrNull { it["id"]!!.jsonPrimitive.int == id }?.let { JsonObject(it + ("price" to JsonPrimitive(0.0))) }

    // The accounts that claimed their free package (a completed checkout of one, which issues its eSIM).
    private val freemiumClaimed = ConcurrentHashMap.newKeySet<String>()

    private fun isFree(packageId: Int) = list("freemium").any { it["id"]!!.jsonPrimitive.int == packageId }

    // A free package's claim (users/me/freemium): the device's id, fingerprint, app and time, signed with the data file's
    // freemium_key as the app signs them (HMAC-SHA256 of the lowercased values), give an account that has not claimed yet
    // a hash, with which it pays its free package's checkout (pay, the free gateway).
    private val freemiumHashes = ConcurrentHashMap<String, String>()

    /** The free claims' signing key (the data file's), which the app's remote config serves it. */
    val freemiumKey: String get() = catalogue["freemium_key"]!!.jsonPrimitive.content

    private fun claimFreemium(ex: HttpExchange, body: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        if (owner in freemiumClaimed) return 422 to message("Already claimed", "Your free eSIM is already claimed", "freemium.claimed")
        val o = Json.parseToJsonElement(body).jsonObject
        val mac = javax.crypto.Mac.getInstance("HmacSHA256").apply { init(javax.crypto.spec.SecretKeySpec(freemiumKey.toByteArray(), "HmacSHA256")) }
        val signed = mac.doFinal(listOf("device_id", "fingerprint", "app", "timestamp").joinToString("") { o.str(it).orEmpty() }.lowercase().toByteArray())
        if (signed.joinToString("") { "%02x".format(it) } != o.str("hmac")) return 403 to message("Device", "This device could not be verified", "freemium.device")
        return 200 to buildJsonObject { put("hash", freemiumHashes.getOrPut(owner) { UUID.randomUUID().toString().replace("-", "") }) }
    }

    private val freemiumGateway = buildJsonObject { put("id", 10); put("title", "Free"); put("alias", "freemium") }

    private fun balanceGateway() = catalogue["gateways"]!!.jsonArray.first { it.jsonObject.str("id") == "3" }

    // PUT applies a balance amount (no more than the account holds, up to the price after discount)
    // or a promo code from the catalogue (percent off, up to its cap; the balance used is taken off
    // again); neither, or DELETE, removes both.
    private fun promotion(method: String, ex: HttpExchange, id: String, body: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val checkout = checkouts[id.toIntOrNull()]?.takeIf { it.owner == owner } ?: return notFound()
        val request = if (method == "DELETE") JsonObject(emptyMap()) else Json.parseToJsonElement(body).jsonObject
        val balance = request["zenvedex"]?.jsonPrimitive?.doubleOrNull?.let { Math.round(it * 100).toInt() }
        val code = request["code"]?.jsonPrimitive?.contentOrNull
        if (balance != null && balance > minOf(balances[owner] ?: 0, checkout.totalMinor - checkout.discountMinor))
            return 422 to message("Balance", "Your balance is too low", "insufficient_balance")
        if (balance != null) {
            checkout.usedMinor = balance
            return 200 to checkoutJson(checkout)
        }
        if (code == null) {
            checkout.code = null; checkout.percent = null; checkout.discountMinor = 0; checkout.capped = false; checkout.usedMinor = 0
            return 200 to checkoutJson(checkout)
        }
        val promo = list("promo_codes").firstOrNull { it.str("code").equals(code, ignoreCase = true) }
            ?: return 422 to message("Invalid code", "This code is not valid", "invalid_code")
        val percent = promo["percent"]!!.jsonPrimitive.int
        val cap = Math.round(promo["max_discount"]!!.jsonPrimitive.content.toDouble() * 100).toInt()
        val discount = checkout.totalMinor * percent / 100
        checkout.code = promo.str("code"); checkout.percent = percent; checkout.usedMinor = 0
        checkout.discountMinor = minOf(discount, cap); checkout.capped = discount > cap
        return 200 to checkoutJson(checkout)
    }

    // The balance the account can spend on a checkout: all of it, up to the checkout's price.
    private fun airmoneys(ex: HttpExchange, id: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val checkout = checkouts[id.toIntOrNull()]?.takeIf { it.owner == owner } ?: return notFound()
        val usable = minOf(balances[owner] ?: 0, checkout.totalMinor - checkout.discountMinor)
        return 200 to JsonArray(if (usable > 0) listOf(priceJson(usable)) else emptyList())
    }

    // A payment intent for the vendor's form: the terms must be agreed, the gateway known and the
    // balance used no more than the account holds. The checkout stays unpaid (see markPaid).
    private fun pay(ex: HttpExchange, id: String, body: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val checkout = checkouts[id.toIntOrNull()]?.takeIf { it.owner == owner } ?: return notFound()
        val o = Json.parseToJsonElement(body).jsonObject
        if (o.str("is_agree_terms_privacy") != "true") return 422 to message("Terms", "Accept the terms and privacy policy", "validation")
        val free = isFree(checkout.packageId)
        val gateway = (catalogue["gateways"]!!.jsonArray.map { it.jsonObject } + listOfNotNull(freemiumGateway.takeIf { free }))
            .firstOrNull { it.str("id") == o.str("gateway_id") }
            ?: return 422 to message("Payment method", "This payment method is not available", "invalid_gateway")
        // A free package is paid by its claim's hash alone.
        if (free != (gateway == freemiumGateway) || free && (o.str("hash") == null || o.str("hash") != freemiumHashes[owner]))
            return 422 to message("Payment method", "This payment method is not available", "invalid_gateway")
        val used = o.str("used_zenvedex")?.toDouble()?.let { Math.round(it * 100).toInt() } ?: 0
        if (used > (balances[owner] ?: 0)) return 422 to message("Balance", "Your balance is too low", "insufficient_balance")
        checkout.gateway = gateway
        // A saved card pays by its alias, as the app names it.
        checkout.card = o.str("alias")?.let { alias -> cards[owner]?.firstOrNull { it.alias == alias } }
        // The balance is the backend's own: a checkout it pays in full is charged to it and paid here.
        if (gateway == balanceGateway() && used > 0 && used == checkout.usedMinor && checkout.totalMinor - checkout.discountMinor == used) {
            balances.merge(owner, -used, Int::plus)
            paidCheckouts += checkout.id
            checkout.paidAt = System.currentTimeMillis()
        }
        if (free) markPaid(checkout.id)
        return 200 to buildJsonObject {
            put("token", "pi_${checkout.id}_" + UUID.randomUUID().toString().replace("-", "").take(12))
            put("url", JsonNull)
            put("type", gateway["alias"]!!)
        }
    }

    /** Marks a checkout paid, standing in for the payment vendor's confirmation; unpaid otherwise. */
    fun markPaid(checkoutId: Int) { paidCheckouts += checkoutId; checkouts[checkoutId]?.paidAt = System.currentTimeMillis() }

    private fun complete(ex: HttpExchange, id: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val checkout = checkouts[id.toIntOrNull()]?.takeIf { it.owner == owner } ?: return notFound()
        // A free package's checkout is paid by its claim (pay): it is claimed once per account.
        val free = isFree(checkout.packageId)
        if (checkout.id !in paidCheckouts) return 422 to message("Payment not completed", "The payment was not completed", "unpaid")
        if (free && checkout.orderId == null && !freemiumClaimed.add(owner)) return 422 to message("Already claimed", "Your free eSIM is already claimed", "freemium.claimed")
        val orderId = checkout.orderId ?: (1000 + checkout.id).also {
            checkout.orderId = it
            // The order gives its package: a top-up to the buyer's eSIM it names, else a new eSIM.
            val sim = sims[checkout.simId]?.takeIf { sim -> sim.owner == owner }
            if (sim != null) topUp(sim.id, checkout.packageId) else issueSim(owner, checkout.packageId)
        }
        return 200 to buildJsonObject { put("id", orderId) }
    }

    // Orders are the owner's completed checkouts, newest first, ten a page; next_cursor is the id
    // the next page starts below. A sim_id filter (asked by no built screen) answers none;
    // state keeps the given comma-separated states.
    private val deletedOrders = ConcurrentHashMap.newKeySet<Int>()
    private val readOrders = ConcurrentHashMap.newKeySet<Int>()

    private fun orderJson(c: CheckoutState) = buildJsonObject {
        val pack = checkoutPackage(c.packageId)!!
        put("id", c.orderId)
        put("code", "ORD-${c.orderId}")
        put("state", "completed")
        put("total", priceJson(c.totalMinor))
        put("price", priceJson(c.totalMinor - c.discountMinor - c.usedMinor))
        put("discount", priceJson(c.discountMinor))
        put("used_zenvedex", priceJson(c.usedMinor))
        // The checkout's gateway and card (as it was paid) and its code's campaign.
        c.gateway?.let { put("gateway", it) }
        c.card?.let { put("card", cardJson(it)) }
        c.code?.let { put("campaign", campaignJson(c, it)) }
        // A new eSIM's package, or a top-up's with the eSIM it tops up.
        val topped = sims[c.simId]?.takeIf { it.owner == c.owner }
        put("package", JsonObject(packageJson(pack) + ("type" to JsonPrimitive(if (topped == null) "sim" else "topup"))))
        topped?.let { put("sim", simJson(it, withUsage = false)) }
        put("is_renewal", false)
        put("is_freemium", isFree(c.packageId))
        put("is_read", c.orderId in readOrders)
        // The order's date is its payment's time, as the app reads it (UTC).
        put("created_at", c.paidAt?.let { java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.ofEpochMilli(it)) })
        put("invoice_url", "${baseUrl}invoices/${invoiceTokens.getOrPut(c.orderId!!) { UUID.randomUUID().toString() }}.pdf")
        // Tiers do not move here (every account stays in the first), so no order changes one; the order
        // carries its owner's tier, as the order-completed screen's loyalty card reads it.
        put("ranking", rankingJson())
        put("ranking_changed", false)
    }

    // An order's receipt (the account part's PDF viewer opens it): a one-page PDF at an unguessable
    // address, which the viewer fetches without the session, as a signed link is.
    private val invoiceTokens = ConcurrentHashMap<Int, String>()

    private fun invoice(ex: HttpExchange, token: String) {
        val order = checkouts.values.firstOrNull { it.orderId != null && invoiceTokens[it.orderId] == token && it.orderId !in deletedOrders }
        if (order == null) {
            ex.sendResponseHeaders(404, -1)
        } else {
            val bytes = invoicePdf(order)
            ex.responseHeaders.add("Content-Type", "application/pdf")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        ex.close()
    }

    /** The receipt: the order's code, package and amounts as text lines on one page. */
    private fun invoicePdf(c: CheckoutState): ByteArray {
        val pack = checkoutPackage(c.packageId)!!
        fun money(minor: Int) = "$%d.%02d".format(minor / 100, minor % 100)
        val lines = listOf(
            "Receipt ORD-${c.orderId}", "Package ${pack["slug"]!!.jsonPrimitive.content}",
            "Total ${money(c.totalMinor)}", "Discount ${money(c.discountMinor)}", "Paid ${money(c.totalMinor - c.discountMinor)}",
        )
        val text = lines.mapIndexed { i, line ->
            val escaped = line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            "BT /F1 12 Tf 72 ${720 - 20 * i} Td ($escaped) Tj ET"
        }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun orders(ex: HttpExchange, rest: List<String>, query: Map<String, String>): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val mine = checkouts.values.filter { it.owner == owner && it.orderId != null && it.orderId !in deletedOrders }
            .sortedByDescending { it.orderId }
        if (rest.isNotEmpty()) return mine.firstOrNull { it.orderId.toString() == rest[0] }?.let { 200 to orderJson(it) } ?: notFound()
        val states = query["state"]?.split(',')?.toSet()
        val below = query["next_cursor"]?.toIntOrNull() ?: Int.MAX_VALUE
        val kept = mine.filter { query["sim_id"] == null && (states == null || "completed" in states) && it.orderId!! < below }
        val page = kept.take(10)
        return 200 to buildJsonObject {
            put("data", JsonArray(page.map { orderJson(it) }))
            put("meta", buildJsonObject {
                put("previous_cursor", JsonNull)
                put("next_cursor", if (kept.size > page.size) JsonPrimitive(page.last().orderId.toString()) else JsonNull)
            })
        }
    }

    private fun markOrderRead(ex: HttpExchange, id: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val order = checkouts.values.firstOrNull { it.owner == owner && it.orderId.toString() == id && it.orderId !in deletedOrders }
            ?: return notFound()
        readOrders += order.orderId!!
        return 200 to message("Order read", "The order is marked read", "order.read")
    }

    private fun deleteOrder(ex: HttpExchange, id: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val order = checkouts.values.firstOrNull { it.owner == owner && it.orderId.toString() == id && it.orderId !in deletedOrders }
            ?: return notFound()
        deletedOrders += order.orderId!!
        return 200 to message("Order deleted", "The order was removed from your history", "order.deleted")
    }

    /** Confirms a setup intent with a card, standing in for the payment vendor's card form. */
    fun confirmSetup(setupIntentId: String, brand: String, last4: String, expMonth: String, expYear: String) {
        confirmedSetups[setupIntentId] = Card(0, null, brand, last4, expMonth, expYear, "pm_" + setupIntentId.removePrefix("seti_"))
    }

    private fun cardJson(c: Card) = buildJsonObject {
        put("id", c.id); put("alias", c.alias); put("brand", c.brand); put("last4", c.last4)
        put("exp_month", c.expMonth); put("exp_year", c.expYear); put("card_id", c.methodId)
    }

    // A card is saved only from a setup intent issued to the same account and confirmed.
    private fun cards(method: String, ex: HttpExchange, rest: List<String>, body: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val own = cards.computeIfAbsent(owner) { java.util.Collections.synchronizedList(mutableListOf()) }
        return when {
            method == "GET" && rest.isEmpty() -> 200 to buildJsonObject { put("data", JsonArray(own.map { cardJson(it) })) }
            method == "GET" && rest == listOf("setup") -> {
                val id = "seti_" + UUID.randomUUID().toString().replace("-", "").take(16)
                setupIntents[id] = owner
                200 to buildJsonObject { put("setup_intent_id", id); put("client_secret", "${id}_secret") }
            }
            method == "POST" && rest.isEmpty() -> {
                val o = Json.parseToJsonElement(body).jsonObject
                val setup = o.str("setup_intent_id")?.takeIf { setupIntents[it] == owner }
                    ?: return 422 to message("Card not saved", "Unknown setup", "invalid_setup")
                val confirmed = confirmedSetups.remove(setup)
                    ?: return 422 to message("Card not saved", "The card was not confirmed", "unconfirmed")
                setupIntents.remove(setup)
                val card = Card((own.maxOfOrNull { it.id } ?: 0) + 1, o.str("alias"), confirmed.brand, confirmed.last4, confirmed.expMonth, confirmed.expYear, confirmed.methodId)
                own += card
                201 to cardJson(card)
            }
            rest.size == 1 && method == "DELETE" ->
                if (own.removeIf { it.id.toString() == rest[0] }) 200 to JsonObject(emptyMap()) else notFound()
            rest.size == 1 && method == "PUT" -> {
                val index = own.indexOfFirst { it.id.toString() == rest[0] }.takeIf { it >= 0 } ?: return notFound()
                val old = own[index]
                val card = Card(old.id, Json.parseToJsonElement(body).jsonObject.str("alias"), old.brand, old.last4, old.expMonth, old.expYear, old.methodId)
                own[index] = card
                200 to cardJson(card)
            }
            else -> notFound()
        }
    }

    // Deleting the account drops it with its sessions, balance and settings; the body names the reason.
    private fun deleteAccount(ex: HttpExchange, body: String): Pair<Int, JsonElement> {
        val key = accountOf(ex) ?: return unauthorized()
        Json.parseToJsonElement(body.ifBlank { "{}" }).jsonObject["reason_id"]
            ?: return 422 to message("Invalid details", "Choose a reason", "validation")
        val account = accounts.remove(key)!!
        sessions.values.removeIf { it == key }
        refreshTokens.values.removeIf { it == key }
        balances.remove(key)
        settings.remove(key)
        return 200 to message("Account deleted", "The account ${account.email} has been deleted", "account_deleted")
    }

    // A password change needs the current password and a new one of 6 or more characters, confirmed.
    private fun changePassword(ex: HttpExchange, body: String): Pair<Int, JsonElement> {
        val account = accountOf(ex)?.let { accounts[it] } ?: return unauthorized()
        val o = Json.parseToJsonElement(body).jsonObject
        val new = o.str("new_password").orEmpty()
        return when {
            account.password != o.str("password") -> 422 to message("Invalid details", "Your current password is wrong", "auth.password.wrong")
            new.length < 6 || new != o.str("password_confirmation") -> 422 to message("Invalid details", "Your new passwords must match and have 6 or more characters", "validation")
            else -> { account.password = new; 200 to message("Password changed", "Your password has been changed", "password_changed") }
        }
    }

    // The account's settings: GET reads them (the welcome not yet viewed), PUT merges the fields sent.
    private val settings = ConcurrentHashMap<String, JsonObject>()

    private fun userSettings(method: String, ex: HttpExchange, body: String): Pair<Int, JsonElement> {
        val key = accountOf(ex) ?: return unauthorized()
        val current = settings[key] ?: buildJsonObject { put("is_loyalty_welcome_viewed", false); put("currency", "USD") }
        return when (method) {
            "GET" -> 200 to current
            "PUT" -> {
                val sent = Json.parseToJsonElement(body).jsonObject.filterValues { it !is JsonNull }
                200 to JsonObject(current + sent).also { settings[key] = it }
            }
            else -> notFound()
        }
    }

    // An operator's countries, each with the operator's APN or its networks there (catalogue data).
    private fun operatorCoverage(id: String, apns: Boolean): Pair<Int, JsonElement> {
        val op = list("operators").firstOrNull { it.str("id") == id } ?: return notFound()
        val countries = op["countries"]!!.jsonArray.map { c -> list("countries").first { it["id"] == c } }
        return 200 to JsonArray(countries.map { c ->
            buildJsonObject {
                put("id", c["id"]!!)
                put("title", c["title"]!!)
                put("slug", c["slug"]!!)
                put("image", image(c.str("slug")))
                put("apn", if (apns) op["apn"] ?: JsonNull else JsonNull)
                put("networks", if (apns) JsonNull else JsonArray(
                    (op["networks"]?.jsonArray ?: JsonArray(emptyList())).map { it.jsonObject }
                        .filter { it["country"] == c["id"] }
                        .map { n -> buildJsonObject { put("network", n["network"]!!); put("service_type", n["service_type"]!!); put("status", true) } }
                ))
            }
        })
    }

    // Single sign-on: init answers the web log-in's address for a known account, carrying a one-time
    // token; auth (the link back from it) signs that account in with the token, once.
    private val ssoTokens = ConcurrentHashMap<String, String>()

    private fun sso(step: String, body: String): Pair<Int, JsonElement> {
        val o = Json.parseToJsonElement(body).jsonObject
        return when (step) {
            "init" -> {
                val account = accounts.values.firstOrNull { it.email.equals(o.str("email"), ignoreCase = true) }
                    ?: return 422 to message("Not possible", "Single sign-on is not set up for this address", "sso.unknown")
                val token = UUID.randomUUID().toString().also { ssoTokens[it] = account.key }
                200 to buildJsonObject { put("url", "${baseUrl}sso?token=$token") }
            }
            "auth" -> ssoTokens.remove(o.str("token").orEmpty())?.let { 200 to session(it) }
                ?: (422 to message("Login failed", "This sign-in link is not valid", "sso.invalid"))
            else -> notFound()
        }
    }

    // An e-mail change: initiate sends a PIN to the current address (pinForEmailChange), initiate-verify
    // checks it, and PUT then sets the new address, given the password (the address must be free), and
    // sends a PIN there, which verify checks.
    private val emailPins = ConcurrentHashMap<String, String>()
    private val emailPinChecked = ConcurrentHashMap.newKeySet<String>()

    /** The PIN an e-mail change of the account at [email] sent there. */
    fun pinForEmailChange(email: String): String? =
        accounts.values.firstOrNull { it.email.equals(email, ignoreCase = true) }?.let { emailPins[it.key] }

    private fun emailChange(method: String, rest: List<String>, body: String, ex: HttpExchange): Pair<Int, JsonElement> {
        val account = accountOf(ex)?.let { accounts[it] } ?: return unauthorized()
        return when {
            method == "POST" && rest == listOf("initiate") -> {
                emailPins[account.key] = "%04d".format(java.util.Random().nextInt(10_000))
                200 to message("Code sent", "We sent a code to ${account.email}", "auth.change-email.sent")
            }
            method == "POST" && rest == listOf("initiate-verify") -> {
                if (!emailPins.remove(account.key, Json.parseToJsonElement(body).jsonObject.str("code"))) {
                    return 422 to message("Invalid code", "This code is not valid", "invalid_code")
                }
                emailPinChecked += account.key
                200 to message("Code checked", "Enter your new address", "auth.change-email.verified")
            }
            method == "PUT" && rest.isEmpty() -> {
                val o = Json.parseToJsonElement(body).jsonObject
                val email = o.str("email").orEmpty()
                when {
                    account.key !in emailPinChecked -> 422 to message("Not possible", "Confirm the code sent to your address first", "auth.change-email.no-timeout")
                    account.password != o.str("password") -> 422 to message("Invalid details", "Your password is wrong", "auth.password.wrong")
                    accounts.values.any { it.email.equals(email, ignoreCase = true) } -> 409 to message("Account exists", "An account with this email already exists", "email_taken")
                    else -> {
                        emailPinChecked -= account.key
                        account.email = email
                        emailPins[account.key] = "%04d".format(java.util.Random().nextInt(10_000)) // sent to the new address
                        200 to message("E-mail changed", "Your address is now $email", "auth.change-email.done")
                    }
                }
            }
            // verify: the PIN sent to the new address (pinForEmailChange of it) confirms that address.
            method == "POST" && rest == listOf("verify") -> {
                val o = Json.parseToJsonElement(body).jsonObject
                if (!account.email.equals(o.str("email"), ignoreCase = true) || !emailPins.remove(account.key, o.str("code"))) {
                    return 422 to message("Invalid code", "This code is not valid", "invalid_code")
                }
                200 to message("E-mail confirmed", "Your address ${account.email} is confirmed", "auth.change-email.confirmed")
            }
            else -> notFound()
        }
    }

    // The catalogue's currencies; the signed-in account's own (its settings' currency) is selected.
    private fun currencies(ex: HttpExchange): Pair<Int, JsonElement> {
        val mine = accountOf(ex)?.let { settings[it]?.str("currency") ?: "USD" }
        return 200 to buildJsonObject {
            put("data", JsonArray(list("currencies").map { c ->
                buildJsonObject {
                    put("name", c["code"]!!)
                    put("title", c["name"]!!)
                    put("selected", c.str("code") == mine)
                    put("code", c["code"]!!)
                    put("symbol", c["sign"]!!)
                }
            }))
        }
    }

    // Identity checks: a transaction started for a package, an order or a destination stays pending
    // (the verification vendors are not rebuilt) until the test's own completeIdentityCheck ends it.
    private class IdentityCheck(val id: Int, val owner: String, val packageId: Int?, val transactionId: String, val provider: String) {
        val token = UUID.randomUUID().toString()
        var status = "pending"
        var rejectionReason: String? = null
        val destinations = mutableListOf<String>()
    }

    private val identityChecks = ConcurrentHashMap<String, IdentityCheck>()

    /** Ends the identity check [transactionId] as the vendor would: approved, or rejected with its [rejectionReason] if given. */
    fun completeIdentityCheck(transactionId: String, approved: Boolean, rejectionReason: String? = null) {
        val check = identityChecks[transactionId]!!
        check.status = if (approved) "approved" else "rejected"
        check.rejectionReason = rejectionReason.takeUnless { approved }
    }

    /** The destinations the identity check [transactionId] was given, at its start or added after. */
    fun destinationsOf(transactionId: String): List<String> = identityChecks[transactionId]!!.destinations.toList()

    /** The transaction of the identity check whose vendor token is [token] (the token the app hands the vendor's scan). */
    fun transactionOfToken(token: String): String = identityChecks.values.first { it.token == token }.transactionId

    private fun identityJson(check: IdentityCheck?) = buildJsonObject {
        put("id", check?.id)
        put("status", check?.status ?: "notVerified")
        put("provider", check?.provider ?: "ixrerex")
        check?.rejectionReason?.let { put("rejection_reason", it) }
        // A check started for a package names it.
        check?.packageId?.let { id -> put("packages", buildJsonObject { put("id", id); put("operator", JsonNull) }) }
    }

    private fun identities(method: String, rest: List<String>, body: String, ex: HttpExchange): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val mine = identityChecks.values.filter { it.owner == owner }
        // The account's standard check: the latest one not started for a package (none: not verified).
        val standard = mine.filter { it.packageId == null }.maxByOrNull { it.id }
        return when {
            method == "POST" && rest.isEmpty() -> {
                val o = Json.parseToJsonElement(body).jsonObject
                val packageId = o["package_id"]?.jsonPrimitive?.content?.toIntOrNull()
                // The vendor is the package's operator's (the data file's kyc_provider), else the first vendor.
                val provider = list("packages").firstOrNull { it["id"]?.jsonPrimitive?.int == packageId }
                    ?.let { p -> list("operators").first { it["id"] == p["operator"] }.str("kyc_provider") } ?: "ixrerex"
                val check = IdentityCheck(identityChecks.size + 1, owner, packageId, UUID.randomUUID().toString(), provider)
                o["destination"]?.jsonPrimitive?.contentOrNull?.let { check.destinations += it }
                identityChecks[check.transactionId] = check
                200 to buildJsonObject {
                    put("kyc_provider", check.provider)
                    put("transaction_id", check.transactionId)
                    put("token", check.token)
                }
            }
            // The account's standard status, as `default` answers it, then each check started for a package (one-time).
            method == "GET" && rest.isEmpty() -> 200 to JsonArray((listOf(standard) + mine.filter { it.packageId != null }.sortedBy { it.id }).map { check ->
                JsonObject(identityJson(check) + buildJsonObject { put("is_kyc_one_time", check?.packageId != null) })
            })
            method == "GET" && rest == listOf("default") -> 200 to identityJson(standard)
            method == "GET" && rest.size == 1 -> mine.firstOrNull { it.transactionId == rest[0] }?.let { 200 to identityJson(it) } ?: notFound()
            // The app's callers name the check by its id (the status's `id`), not its transaction.
            method == "POST" && rest.size == 2 && rest[1] == "destination" -> {
                val check = mine.firstOrNull { it.id.toString() == rest[0] } ?: return notFound()
                if (check.status != "approved") return 422 to message("Not verified", "Your identity is not verified yet", "kyc.not_verified")
                check.destinations += Json.parseToJsonElement(body).jsonObject.str("destination").orEmpty()
                200 to message("Destination added", "Your destination is added", "kyc.destination_added")
            }
            else -> notFound()
        }
    }

    // A package's identity check: the latest one started for it.
    private fun packageIdentity(ex: HttpExchange, packageId: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        return 200 to identityJson(identityChecks.values.filter { it.owner == owner && it.packageId.toString() == packageId }.maxByOrNull { it.id })
    }

    // Data (subject access) requests: three a day for each account, then 429 with the limit's code.
    private val sarRequests = ConcurrentHashMap<String, MutableList<java.time.LocalDate>>()

    private fun exportSar(ex: HttpExchange): Pair<Int, JsonElement> {
        val key = accountOf(ex) ?: return unauthorized()
        val today = java.time.LocalDate.now()
        val made = sarRequests.getOrPut(key) { mutableListOf() }
        if (made.count { it == today } >= 3) return 429 to message("Limit reached", "You can make up to 3 requests per day", "sar.response.too_many_attempts")
        made += today
        return 200 to message("Request sent", "We will email ${accounts[key]!!.email} when your data is ready", "sar.response.success")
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

    // ---- eSIMs (mysim part): listing, one eSIM with its usage, usage, installation, top-ups and
    // package history, under v2/v3/v4 users/me/sims. An eSIM holds packages; a package starts
    // NOT_ACTIVE, is activated when the eSIM is marked installed (or a top-up lands on an installed
    // eSIM), and is EXPIRED once its days have run out or FINISHED once its data is used up.

    private class SimPackage(val id: Int, val pack: JsonObject, val totalMb: Int, var remainingMb: Int) {
        var activatedAt: Long? = null
    }

    private class Sim(val id: Int, val iccid: String, val owner: String, val operatorId: Int) {
        var installed = false
        var label: String? = null
        var renewalCard: Int? = null
        var renewalOn = false
        val packages = mutableListOf<SimPackage>()
        // Set by the user (archive, unarchive); until then archived once all its packages ended.
        var archived: Boolean? = null
        // The birthday its identity check asked for (PUT users/me/sims/{id}/birthday).
        var birthday: String? = null
    }

    private fun archived(sim: Sim) = sim.archived ?: sim.packages.all { status(it) == "EXPIRED" || status(it) == "FINISHED" }

    private val sims = ConcurrentHashMap<Int, Sim>()
    private val simPackageIds = java.util.concurrent.atomic.AtomicInteger(1000)

    /** Clock of the eSIM rules (expiry), in epoch milliseconds; tests may move it. */
    @Volatile
    var now: Long = System.currentTimeMillis()

    /** The birthday last sent for eSIM [simId], null when none was. */
    fun birthdayOf(simId: Int): String? = sims[simId]?.birthday

    /** The saved card that renews eSIM [simId], null when its renewal is off or on another payment method. */
    fun renewalCardOf(simId: Int): Int? = sims[simId]?.renewalCard

    /** Issues an eSIM with one package to the account of [email], as a completed order does; returns its id. */
    fun issueSim(email: String, packageId: Int): Int {
        val pack = checkoutPackage(packageId)!!
        val id = sims.size + 1
        val sim = Sim(id, "8900%014d".format(id), email.lowercase(), pack["operator"]!!.jsonPrimitive.int)
        sim.packages += newPackage(pack)
        sims[id] = sim
        return id
    }

    /**
     * Adds a top-up package to the eSIM, as a completed top-up order does; false when the package
     * is not one of the eSIM's top-ups. It starts at once on an installed eSIM with nothing running.
     */
    fun topUp(simId: Int, packageId: Int): Boolean {
        val sim = sims[simId]!!
        val pack = topups(sim).firstOrNull { it["id"]!!.jsonPrimitive.int == packageId } ?: return false
        val added = newPackage(pack)
        if (sim.installed && sim.packages.none { status(it) == "ACTIVE" }) added.activatedAt = now
        sim.packages += added
        return true
    }

    // Sales on packages, made by the test's own promote: a package on sale lists it as its promotion.
    private val sales = ConcurrentHashMap<Int, JsonObject>()

    /** Puts package [packageId] on sale at [price] until [endDate] (ISO, UTC), as a campaign does. */
    fun promote(packageId: Int, price: Double, endDate: String) {
        val full = list("packages").first { it["id"]!!.jsonPrimitive.int == packageId }["price"]!!.jsonPrimitive.content.toDouble()
        sales[packageId] = buildJsonObject {
            put("id", sales.size + 1)
            put("name", "Sale")
            put("currency", "USD")
            put("discount", "${Math.round((1 - price / full) * 100)}") // the bare percentage: the app's label adds the "%"
            put("status", "active")
            put("start_date", iso(now))
            put("end_date", endDate)
            put("package_id", packageId)
            put("price", priceJson(price))
        }
    }

    // Packages sold out (all are in stock until a test's own call sells one out).
    private val soldOut = java.util.Collections.synchronizedSet(mutableSetOf<Int>())

    /** Sells package [packageId] out: its cards and its detail say it is out of stock. */
    fun sellOut(packageId: Int) { soldOut += packageId }

    /** Uses [mb] of data on the eSIM's active package, as the network would report it. */
    fun useData(simId: Int, mb: Int) {
        sims[simId]!!.packages.firstOrNull { status(it) == "ACTIVE" }?.let { it.remainingMb = maxOf(0, it.remainingMb - mb) }
    }

    private fun newPackage(pack: JsonObject): SimPackage {
        val (amount, unit) = pack.str("data")!!.split(' ')
        val mb = (amount.toDouble() * if (unit.equals("GB", ignoreCase = true)) 1024 else 1).toInt()
        return SimPackage(simPackageIds.incrementAndGet(), pack, mb, mb)
    }

    private fun expiresAt(p: SimPackage) = p.activatedAt?.let { it + p.pack["day"]!!.jsonPrimitive.int * 86_400_000L }

    private fun status(p: SimPackage) = when {
        p.activatedAt == null -> "NOT_ACTIVE"
        now >= expiresAt(p)!! -> "EXPIRED"
        p.remainingMb == 0 -> "FINISHED"
        else -> "ACTIVE"
    }

    private fun iso(millis: Long?) = millis?.let { java.time.Instant.ofEpochMilli(it).toString() }

    private fun sims(method: String, seg: List<String>, query: Map<String, String>, ex: HttpExchange, body: String = ""): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val version = seg[0]
        if (seg.size == 4) {
            if (method != "GET") return notFound()
            val mine = sims.values.filter { it.owner == owner }.sortedBy { it.id }
            // v2 lists without usage; "archived" keeps the eSIMs whose packages have all ended.
            if (version == "v2") {
                val kept = when (query["type"]) {
                    "normal" -> mine.filterNot { archived(it) }
                    "archived" -> mine.filter { archived(it) }
                    else -> mine
                }
                return 200 to buildJsonObject { put("data", JsonArray(kept.map { simJson(it, withUsage = false) })) }
            }
            val perPage = query["perPage"]?.toIntOrNull() ?: mine.size.coerceAtLeast(1)
            val page = query["page"]?.toIntOrNull() ?: 1
            val slice = mine.drop((page - 1) * perPage).take(perPage)
            return 200 to buildJsonObject { put("data", JsonArray(slice.map { simJson(it, withUsage = true) })) }
        }
        val sim = seg[4].toIntOrNull()?.let { sims[it] }?.takeIf { it.owner == owner } ?: return notFound()
        return when {
            method == "GET" && seg.size == 5 -> 200 to simJson(sim, withUsage = true)
            method == "GET" && seg.size == 6 && seg[5] == "usage" -> 200 to usageJson(sim, withValidity = false)
            method == "GET" && seg.size == 6 && seg[5] == "installation" -> 200 to installationJson(sim, markdown = query["format"] == "markdown")
            method == "GET" && seg.size == 6 && seg[5] == "packages" -> 200 to JsonArray(sim.packages.map { packageInfoJson(it) })
            method == "GET" && seg.size == 6 && seg[5] == "topups" -> 200 to JsonArray(topups(sim).map { topupJson(it) })
            method == "PUT" && seg.size == 6 && seg[5] == "birthday" -> {
                val birthday = Json.parseToJsonElement(body).jsonObject.str("birthday")
                    ?: return 422 to message("Birthday", "Enter your birthday", "validation")
                sim.birthday = birthday
                200 to message("Saved", "Your birthday is saved", "sim.birthday")
            }
            method == "POST" && seg.size == 6 && seg[5] == "installation" -> {
                if (sim.installed) return 422 to message("Already installed", "This eSIM is already installed", "already_installed")
                sim.installed = true
                sim.packages.firstOrNull { it.activatedAt == null }?.activatedAt = now
                200 to message("Installed", "Your eSIM is marked as installed", "installed")
            }
            else -> notFound()
        }
    }

    // Top-ups: the packages of the eSIM's own operator, when that operator is rechargeable.
    private fun topups(sim: Sim): List<JsonObject> {
        val operator = list("operators").first { it["id"]!!.jsonPrimitive.int == sim.operatorId }
        if (operator["rechargeable"]?.jsonPrimitive?.content == "false") return emptyList()
        return list("packages").filter { it["operator"]!!.jsonPrimitive.int == sim.operatorId }
    }

    private fun current(sim: Sim) =
        sim.packages.firstOrNull { status(it) == "ACTIVE" } ?: sim.packages.firstOrNull { status(it) == "NOT_ACTIVE" } ?: sim.packages.last()

    private fun usageJson(sim: Sim, withValidity: Boolean) = buildJsonObject {
        val p = current(sim)
        put("id", sim.id)
        put("remaining", p.remainingMb)
        put("total", p.totalMb)
        put("expired_at", iso(expiresAt(p)))
        put("is_unlimited", false)
        put("is_unlimited_text", false)
        put("is_unlimited_voice", false)
        put("status", status(p))
        put("remaining_text", 0)
        put("remaining_voice", 0)
        put("total_voice", 0)
        put("total_text", 0)
        if (withValidity) {
            val days = p.pack["day"]!!.jsonPrimitive.int
            val left = expiresAt(p)?.let { maxOf(0L, (it - now + 86_399_999L) / 86_400_000L).toInt() } ?: days
            put("validity", "$left days")
            put("days", left)
        }
    }

    private fun operatorJson(id: Int) = buildJsonObject {
        val op = list("operators").first { it["id"]!!.jsonPrimitive.int == id }
        val countries = op["countries"]!!.jsonArray.map { c -> list("countries").first { it["id"] == c } }
        put("id", id)
        put("title", op["title"]!!)
        put("style", "light")
        put("gradient_start", "#1E88E5")
        put("gradient_end", "#1565C0")
        put("type", if (countries.size == 1) "local" else "global")
        put("info", JsonArray(emptyList()))
        put("image", image(op.str("title")!!.lowercase().replace(' ', '-')))
        put("countries", JsonArray(countries.map { c ->
            buildJsonObject {
                put("id", c["id"]!!); put("title", c["title"]!!); put("image", image(c.str("slug"))); put("slug", c["slug"]!!)
                put("apn", "internet"); put("networks", JsonNull)
            }
        }))
        put("country", JsonNull)
        for (key in listOf("kyc_restriction", "is_kyc_one_time", "is_operator_kyc", "kyc_expiry_duration", "phones",
            "region", "privacy_policy_url", "kyc_type", "operator_legal_name", "is_routing", "activation_policy")) put(key, JsonNull)
        // The operator's other information (what its eSIM lacks, such as a phone number) as the data file gives it.
        put("other_info", op["other_info"] ?: JsonNull)
        // The operator's networks from the data file (a local plan's detail lists them).
        put("networks", JsonArray(op["networks"]?.jsonArray.orEmpty().map { n ->
            buildJsonObject { put("network", n.jsonObject["network"]!!); put("service_type", n.jsonObject["service_type"]!!); put("status", true) }
        }))
        // An operator that verifies its buyers' identity says so in the data file, under the backend's names.
        put("is_kyc_verify", op["is_kyc_verify"] ?: JsonPrimitive(0))
        for (key in listOf("is_operator_kyc", "kyc_addr_required", "kyc_provider")) op[key]?.let { put(key, it) }
        put("is_prepaid", true)
        put("is_multi_package", true)
        put("plan_type", "data")
        put("rechargeability", op["rechargeable"]?.jsonPrimitive?.content != "false")
        put("data_roaming", true)
        // The operator's APN type and its single APN as the data file gives them (one without an APN sets it automatically).
        put("apn_type", op["apn_type"] ?: JsonPrimitive("automatic"))
        put("apn_single", op["apn"] ?: JsonNull)
        put("region_id", countries.first()["region"]!!)
        put("group_id", "operator-$id")
    }

    // Each of the account's eSIMs with how to install it, saved by the app for offline use: its
    // activation code (an LPA string of the SM-DP+ address and a matching id made from the ICCID)
    // and the data file's installation steps.
    private fun offlineInstallations(ex: HttpExchange): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        return 200 to buildJsonObject {
            put("data", JsonArray(sims.values.filter { it.owner == owner }.sortedBy { it.id }.map { installationJson(it, markdown = false) }))
        }
    }

    // A package's installation instructions (instructions/v1/sims/{package id}): the data file's manual steps, as
    // Markdown list items when rendered so; an unknown package is not found.
    private fun packageInstructions(id: String, render: String?): Pair<Int, JsonElement> {
        val pack = list("packages").firstOrNull { it.str("id") == id } ?: return notFound()
        val steps = catalogue["installation_steps"]!!.jsonObject["manual"]!!.jsonArray.map { it.jsonPrimitive.content }
        return 200 to buildJsonObject {
            put("instruction_id", pack["id"]!!); put("os", "android"); put("brand", JsonNull); put("model", JsonNull)
            put("version", JsonNull); put("type", "manual"); put("operator", buildJsonObject {})
            put("steps", JsonArray(steps.map { buildJsonObject { put("text", if (render == "markdown") "- $it" else it) } }))
        }
    }

    // One eSIM's installation; with markdown, each step is a Markdown list item.
    private fun installationJson(sim: Sim, markdown: Boolean) = buildJsonObject {
        val steps = catalogue["installation_steps"]!!.jsonObject.mapValues { (_, v) ->
            JsonArray(v.jsonArray.map { JsonPrimitive(if (markdown) "- ${it.jsonPrimitive.content}" else it.jsonPrimitive.content) })
        }
        val matching = "M-" + sim.iccid.takeLast(8)
        put("id", sim.id); put("iccid", sim.iccid); put("label", sim.label); put("is_archived", archived(sim))
        put("operator", operatorJson(sim.operatorId))
        // The QR code's content is the activation code (the LPA string); qr_url is its picture.
        val lpa = "LPA:1\$${baseUrl.substringAfter("//").substringBefore(':')}\$$matching"
        put("lpa", lpa); put("matching_id", matching)
        put("qr", lpa); put("qr_url", "${baseUrl}qr/${sim.id}.png")
        put("android_direct_install", true)
        put("installation_instruction_manual", steps["manual"]!!); put("installation_instruction_qr", steps["qr"]!!)
        put("installation_instruction_direct", steps["direct"]!!); put("accessing_data", steps["data"]!!)
        put("is_installed", sim.installed)
    }

    // An eSIM's QR picture (its installation's qr_url, which the app's image loader fetches without the session): a PNG
    // of a QR code of its installation's qr (the activation code), made when asked, one pixel a module.
    private fun qrPicture(ex: HttpExchange, id: String) {
        val sim = id.toIntOrNull()?.let { sims[it] }
        if (sim == null) {
            ex.sendResponseHeaders(404, -1)
        } else {
            val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(installationJson(sim, markdown = false).str("qr"), com.google.zxing.BarcodeFormat.QR_CODE, 0, 0)
            val image = java.awt.image.BufferedImage(matrix.width, matrix.height, java.awt.image.BufferedImage.TYPE_INT_RGB)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
            val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
            ex.responseHeaders.add("Content-Type", "image/png")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        ex.close()
    }

    // The coverage of an eSIM of several countries: their region, or the world when they span several (as v4/regions/world).
    private fun coverage(operatorId: Int): JsonObject? {
        val op = list("operators").first { it["id"]!!.jsonPrimitive.int == operatorId }
        val regions = op["countries"]!!.jsonArray.map { c -> list("countries").first { it["id"] == c }["region"]!! }.toSet()
        if (op["countries"]!!.jsonArray.size < 2) return null
        return regions.singleOrNull()?.let { r -> list("regions").first { it["id"] == r }.let(::regionJson) }
            ?: buildJsonObject { put("id", 0); put("slug", "world"); put("title", "World"); put("image", image("world")) }
    }

    private fun simJson(sim: Sim, withUsage: Boolean) = buildJsonObject {
        put("id", sim.id)
        put("iccid", sim.iccid)
        put("label", sim.label)
        put("is_archived", archived(sim))
        put("is_installed", sim.installed)
        put("operator", JsonObject(operatorJson(sim.operatorId) + listOfNotNull(coverage(sim.operatorId)?.let { "region" to it })))
        put("has_notification_support", true)
        put("android_direct_install", true)
        put("packages", JsonArray(sim.packages.map { packageInfoJson(it) }))
        if (withUsage) put("usage", usageJson(sim, withValidity = true))
        put("renewal", renewalJson(sim))
    }

    // The eSIM's auto-renewal: on or off as last set, renewing its latest package (its days, price and data).
    private fun renewalJson(sim: Sim) = buildJsonObject {
        val pack = sim.packages.last().pack
        put("status", if (sim.renewalOn) "enabled" else "disabled")
        put("validity", pack["day"]!!)
        put("price", priceJson(pack["price"]!!.jsonPrimitive.content.toDouble()))
        put("data", pack["data"]!!)
    }

    private fun priceJson(price: Double) = priceJson(Math.round(price * 100).toInt())

    private fun topupJson(p: JsonObject) = buildJsonObject {
        put("id", p["id"]!!)
        put("slug", p["slug"]!!)
        put("type", "topup")
        put("day", p["day"]!!)
        put("validity", "${p["day"]!!.jsonPrimitive.int} days")
        put("title", p["data"]!!)
        put("data", p["data"]!!)
        put("is_unlimited", false)
        put("is_stock", p["id"]!!.jsonPrimitive.int !in soldOut)
        put("price", priceJson(p["price"]!!.jsonPrimitive.content.toDouble()))
        sales[p["id"]!!.jsonPrimitive.int]?.let { put("promotions", JsonArray(listOf(it))) }
        // A free package says so, with the link that shares it.
        if (isFree(p["id"]!!.jsonPrimitive.int)) put("freemium", buildJsonObject { put("is_freemium", true); put("link", "${baseUrl}freemium/${p.str("slug")}") })
    }

    private fun packageInfoJson(p: SimPackage) = buildJsonObject {
        put("id", p.id)
        put("remaining", p.remainingMb)
        put("remaining_voice", 0)
        put("remaining_text", 0)
        put("status", status(p))
        put("expired_at", iso(expiresAt(p)))
        put("can_activate", p.activatedAt == null)
        put("is_expired", status(p) == "EXPIRED")
        put("package", topupJson(p.pack))
        put("activate_until", JsonNull)
        put("grace_date", JsonNull)
    }


    // eSIM actions under user/me/sim/{id}: PUT renames (the body's label), DELETE removes the eSIM,
    // POST package/{packageId}/activate starts a package of the eSIM that has not started yet.
    private fun simActions(method: String, rest: List<String>, body: String, ex: HttpExchange): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val sim = rest[0].toIntOrNull()?.let { sims[it] }?.takeIf { it.owner == owner } ?: return notFound()
        return when {
            method == "GET" && rest.size == 1 -> 200 to simJson(sim, withUsage = false)
            method == "PUT" && rest.size == 1 -> {
                sim.label = Json.parseToJsonElement(body).jsonObject.str("label")
                200 to message("Renamed", "Your eSIM is renamed", "sim.renamed")
            }
            method == "DELETE" && rest.size == 1 -> {
                sims.remove(sim.id)
                200 to message("Deleted", "Your eSIM is deleted", "sim.deleted")
            }
            rest.size == 2 && rest[1] == "archive" && method in setOf("POST", "DELETE") -> {
                sim.archived = method == "POST"
                200 to message(if (method == "POST") "Archived" else "Restored", "Your eSIM is moved", if (method == "POST") "sim.archived" else "sim.unarchived")
            }
            method == "POST" && rest.size == 4 && rest[1] == "package" && rest[3] == "activate" -> {
                val p = sim.packages.firstOrNull { it.id.toString() == rest[2] } ?: return notFound()
                if (p.activatedAt != null) return 422 to message("Not possible", "This package has already started", "validation")
                p.activatedAt = now
                200 to message("Activated", "Your package is active", "package.activated")
            }
            else -> notFound()
        }
    }

    // Auto-renewal of an eSIM: turning it on needs one of the account's saved cards or a payment
    // method (without either, the card is not found); the answer is the renewal's status and card.
    private fun renewal(ex: HttpExchange, simId: String, body: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        val sim = simId.toIntOrNull()?.let { sims[it] }?.takeIf { it.owner == owner } ?: return notFound()
        val o = Json.parseToJsonElement(body).jsonObject
        val enabled = o.str("enabled") == "true"
        val card = o["card_id"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.int
        if (card != null && cards[owner].orEmpty().none { it.id == card }) return 422 to message("Card not found", "This card is not saved", "payment.card.not-found")
        if (enabled && card == null && o.str("payment_method_id") == null) return 422 to message("Payment method", "Choose a card for the renewal", "payment.card.not-found")
        sim.renewalCard = if (enabled) card else null
        sim.renewalOn = enabled
        return 200 to buildJsonObject { put("status", if (enabled) "enabled" else "disabled"); put("card_id", sim.renewalCard) }
    }

    // A setup intent for an eSIM's renewal on the payment method the vendor's form gave; the
    // vendor confirms it (confirmSetup), as for a saved card.
    private fun renewalSetupIntent(ex: HttpExchange, simId: String, body: String): Pair<Int, JsonElement> {
        val owner = accountOf(ex) ?: return unauthorized()
        simId.toIntOrNull()?.let { sims[it] }?.takeIf { it.owner == owner } ?: return notFound()
        if (Json.parseToJsonElement(body).jsonObject.str("payment_method_id").isNullOrBlank())
            return 422 to message("Payment method", "Choose a payment method", "validation")
        val id = "seti_" + UUID.randomUUID().toString().replace("-", "").take(16)
        setupIntents[id] = owner
        return 200 to buildJsonObject { put("client_secret", "${id}_secret") }
    }

    // Referrals: enrolling answers the account's own code (made from its id); a new account
    // claims another account's code once, for a credit of REFERRAL_CREDIT minor units to its balance.
    private val referralClaims = ConcurrentHashMap.newKeySet<String>()

    // A referrer's earnings: one reward of the referral credit for each account that claimed its
    // code (when it was claimed), newest first.
    private val earnings = ConcurrentHashMap<String, MutableList<Long>>()

    private fun referralEarnings(ex: HttpExchange): Pair<Int, JsonElement> {
        val key = accountOf(ex) ?: return unauthorized()
        val claimed = earnings[key].orEmpty().toList()
        return 200 to JsonArray(claimed.mapIndexed { i, at ->
            buildJsonObject {
                put("id", i + 1); put("amount", priceJson(REFERRAL_CREDIT)); put("created_at", iso(at)); put("title", "Referral reward")
            }
        }.reversed())
    }

    private fun enroll(ex: HttpExchange): Pair<Int, JsonElement> {
        val account = accountOf(ex)?.let { accounts[it] } ?: return unauthorized()
        return 200 to buildJsonObject { put("code", "REF${account.id}"); put("link", "${baseUrl}r/REF${account.id}"); put("show_banner", false) }
    }

    private fun referralBenefit(ex: HttpExchange, code: String): Pair<Int, JsonElement> {
        val key = accountOf(ex) ?: return unauthorized()
        val referrer = accounts.values.firstOrNull { "REF${it.id}".equals(code, ignoreCase = true) }
        if (referrer == null || referrer.key == key) return 422 to message("Invalid code", "This referral code is not valid", "invalid_referral")
        if (!referralClaims.add(key)) return 409 to message("Already used", "You have already used a referral code", "referral_used")
        earnings.getOrPut(referrer.key) { java.util.Collections.synchronizedList(mutableListOf()) } += System.currentTimeMillis()
        balances.merge(key, REFERRAL_CREDIT, Int::plus)
        return 200 to buildJsonObject {
            put("id", referrer.id); put("code", code.uppercase()); put("group", JsonNull); put("amount", priceJson(REFERRAL_CREDIT))
            put("expired_at", JsonNull); put("limit", 1); put("is_refunded", 0); put("voucher_type", "referral")
            put("zenvedex_type", "referral"); put("reward", JsonNull); put("sim", JsonNull); put("package", JsonNull)
        }
    }

    // General settings: the referral credit above, and the least balance and card payment a
    // checkout takes (the data file's general_settings, in the catalogue's currency), as the app shows them.
    private fun generalSettings(): JsonElement {
        val mins = catalogue["general_settings"]!!.jsonObject
        fun shown(minor: Int) = priceJson(minor)["formatted"]!!
        fun min(name: String) = shown(Math.round(mins[name]!!.jsonPrimitive.content.toDouble() * 100).toInt())
        return buildJsonObject {
            put("data", buildJsonObject {
                put("referral_amount", shown(REFERRAL_CREDIT)); put("zenvedex_min", min("zenvedex_min")); put("stripe_min", min("stripe_min"))
            })
        }
    }

    // ---- Organisations (rewards part): invitations under company-mode/invitations. An organisation
    // invites an e-mail address (inviteToOrganisation, as its admin would); the invitee sees the
    // invitation pending, joins it or leaves it once joined (PATCH). Joining by PIN: POST send-pin
    // sends a PIN to the user's work address, PATCH join-with-pin with that PIN joins every
    // invitation of that address.

    private class Invitation(val id: Int, val company: String, val companyEmail: String, var invitee: String) {
        var status = "pending"
    }

    private val invitations = ConcurrentHashMap<Int, Invitation>()
    private val pins = ConcurrentHashMap<String, String>()

    /** An organisation invites [inviteeEmail]; returns the invitation's id. */
    fun inviteToOrganisation(inviteeEmail: String, company: String, companyEmail: String): Int = synchronized(invitations) {
        val id = invitations.size + 1
        invitations[id] = Invitation(id, company, companyEmail, inviteeEmail.lowercase())
        id
    }

    /** The PIN last sent to [workEmail], as the e-mail carrying it would show. */
    fun pinSentTo(workEmail: String): String? = pins[workEmail.lowercase()]

    private fun invitationJson(i: Invitation) = buildJsonObject {
        put("id", i.id)
        put("company_name", i.company)
        put("email", i.companyEmail)
        put("status", i.status)
    }

    private fun invitations(method: String, rest: List<String>, query: Map<String, String>, body: String, ex: HttpExchange): Pair<Int, JsonElement> {
        val me = accountOf(ex) ?: return unauthorized()
        fun field(name: String) = Json.parseToJsonElement(body).jsonObject.str(name).orEmpty()
        return when {
            method == "GET" && rest.isEmpty() -> 200 to JsonArray(
                invitations.values.filter { it.invitee == me && (query["status"] == null || it.status == query["status"]) }
                    .sortedBy { it.id }.map { invitationJson(it) }
            )
            method == "POST" && rest == listOf("join-with-pin", "send-pin") -> {
                val email = field("email").lowercase()
                if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return 422 to message("Invalid e-mail", "Enter a valid work e-mail", "validation")
                if (invitations.values.none { it.invitee == email }) return 404 to message("No organisation", "No organisation invited $email", "not_found")
                pins[email] = "%04d".format(java.security.SecureRandom().nextInt(10_000))
                200 to buildJsonObject { put("message", "We sent a PIN to $email") }
            }
            method == "PATCH" && rest == listOf("join-with-pin") -> {
                val email = field("email").lowercase()
                if (pins[email] == null || pins[email] != field("pin")) return 422 to message("Invalid PIN", "That PIN is not valid", "validation")
                pins.remove(email)
                invitations.values.filter { it.invitee == email }.forEach { it.status = "joined"; it.invitee = me }
                200 to buildJsonObject { put("message", "You joined the organisations that invited $email") }
            }
            method == "PATCH" && rest.size == 2 && rest[1] in setOf("join", "leave") -> {
                val invitation = invitations[rest[0].toIntOrNull()]?.takeIf { it.invitee == me } ?: return notFound()
                val (from, to) = if (rest[1] == "join") "pending" to "joined" else "joined" to "left"
                if (invitation.status != from) return 422 to message("Not possible", "This invitation is ${invitation.status}", "validation")
                invitation.status = to
                200 to invitationJson(invitation)
            }
            else -> notFound()
        }
    }

    companion object {
        /** The credit a referral claim gives, in minor units. */
        const val REFERRAL_CREDIT = 300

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
