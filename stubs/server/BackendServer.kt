/*
 * Stands in for the app's backend: the API under https://<host>/api/app/v2/ that
 * app.briralix.core.AppConfig.Environment names. It is a local HTTP server (okhttp3 MockWebServer
 * with a Dispatcher) that keeps its state in memory and takes its content from a seed file
 * (stubs/server/seed.json, read relative to the working directory, i.e. the project root).
 * It serves only the endpoints the app's jobs call, in the shapes the app's Retrofit services,
 * parameter classes and models declare (JSON:API-like envelopes, snake_case names, Gender as an int,
 * User.identifier as "identifer"). Errors: a non-2xx status with {"errors":{"title","detail",..}}.
 * The seed's images are plain placeholder PNGs beside it (stubs/server/img), served under the base URL.
 * Point the app at it with -Dbriralix.apiBaseUrl=<url()> (AppConfig.Environment.BASE_URL_PROPERTY).
 */
package stubs.server

import app.briralix.core.AppConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendServer(seedFile: String = SEED_FILE) {
    companion object {
        const val SEED_FILE = "stubs/server/seed.json"
        const val BASE_PATH = "/api/app/v2/"
        private val USER_KEYS = setOf(
            "email", "birthday", "gender", "first_name", "last_name", "tel", "zip_code", "address",
            "fb_id", "fb_access_token", "fb_username", "tw_id", "tw_access_token", "tw_access_secret", "tw_screen_name"
        )
    }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private class HttpError(val status: Int, val title: String, val detail: String) : Exception(detail)

    private class Account(val id: String, val user: JsonObject, var password: String?, val cardCode: String) {
        var points = 0
        var expiresAt: Date? = null
        val history = mutableListOf<JsonElement>() // point transactions, newest first
        val orders = mutableListOf<JsonElement>()
        val readMessages = hashSetOf<String>()
        val usedPromoCodes = hashSetOf<String>()
        val ecLinks = linkedSetOf<String>() // "shopify", "stores_ec"
        var ecIdentifier: String? = null
        var socialPlusId: String? = null
        var deviceToken: String? = null
    }

    /** One request: its path below BASE_PATH, query, body (JSON or form, as a JSON object) and caller. */
    private inner class Call(val request: RecordedRequest) {
        val url = request.requestUrl!!
        val path = url.encodedPath.removePrefix(BASE_PATH)
        val body: JsonObject by lazy { parseBody(request.body.readUtf8()) }
        fun query(name: String) = url.queryParameter(name)
        fun field(name: String) = body.str(name)
        fun optUser(): Account? = request.getHeader("AUTHORIZATION")?.removePrefix("Bearer ")?.let {
            sessions[it] ?: throw HttpError(401, "Unauthorized", "The access token is invalid or expired.")
        }
        fun user() = optUser() ?: throw HttpError(401, "Unauthorized", "Please log in.")
    }

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val seed = JsonParser.parseString(File(seedFile).readText()).asJsonObject
    private val miniAppId = seed["mini_app_id"].asString
    private val perPage = seed["per_page"].asInt
    private val accounts = linkedMapOf<String, Account>()
    private val sessions = hashMapOf<String, Account>() // access token -> account
    /** The Shopify multipass tokens issued, in order. */
    val multipassTokens = mutableListOf<String>()
    private val migrationTokens = hashMapOf<String, Account>()
    private val loadedCardCodes = hashSetOf<String>()
    private val deviceTokens = hashMapOf<String, String>() // X-STAMPS-UUID -> push token
    private var lastId = 0
    private val server = MockWebServer().also {
        it.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
    }

    init {
        seed["users"].asJsonArray.map { it.asJsonObject }.forEach { u ->
            val account = register(u, u["password"].asString)
            earn(account, u["points"]?.asInt ?: 0, "Welcome points")
            u["orders"]?.asJsonArray?.let { account.orders.addAll(it) }
        }
    }

    /** Starts listening (port 0: any free port) and returns the base URL to give the app. */
    fun start(port: Int = 0): String {
        server.start(port)
        return url()
    }

    fun url(): String = server.url(BASE_PATH).toString()

    fun shutdown() = server.shutdown()

    /** How many requests the app has sent. */
    val requestCount get() = server.requestCount

    @Synchronized
    private fun handle(request: RecordedRequest): MockResponse = try {
        val call = Call(request)
        if (!call.url.encodedPath.startsWith(BASE_PATH)) throw HttpError(404, "Not found", "No such path.")
        if (call.path.startsWith("img/")) image(call.path) else route(request.method!!, call)
    } catch (e: HttpError) {
        respond(e.status, mapOf("errors" to mapOf("title" to e.title, "detail" to e.detail, "status" to "${e.status}")))
    } catch (e: Exception) {
        respond(400, mapOf("errors" to mapOf("title" to "Bad request", "detail" to "$e", "status" to "400")))
    }

    private fun route(method: String, c: Call): MockResponse = when ("$method ${c.path}") {
        "GET tmpl/home" -> home(c)
        "GET tmpl/shop_branches" -> shops(c)
        "POST tmpl/user_checkins" -> checkin(c)
        "GET tmpl/card" -> card(c)
        "POST tmpl/card/load_physical_card" -> loadPhysicalCard(c)
        "GET tmpl/point_transactions" -> c.user().let { miniApp(c.query("mini_app_id")); page(c, it.history) }
        "GET tmpl/orders" -> c.user().let { miniApp(c.query("mini_app_id")); page(c, it.orders) }
        "GET user_messages" -> messages(c)
        "GET tmpl/user/unread_messages" -> unreadMessages(c)
        "POST tmpl/user" -> signUp(c, null)
        "DELETE tmpl/user" -> deleteAccount(c)
        "POST tmpl/user/login" -> logIn(c, null)
        "GET user" -> c.user().let { ok(mapOf("data" to userData(it))) }
        "PATCH user" -> updateUser(c)
        "POST user/reset_password" -> resetPassword(c)
        "POST tmpl/user/promo_code" -> c.user().let { miniApp(c.field("mini_app_id")); applyPromoCode(it, c.field("promo_code")); ok() }
        "GET tmpl/config/application_version_requirements" -> versionRequirement(c)
        "GET tmpl/ec_users" -> c.user().let { u -> page(c, u.ecLinks.map { mapOf("is_shopify" to (it == "shopify")) }) }
        "POST user_devices" -> registerDevice(c)
        "POST shopify/multipass_token" -> shopifyMultipass(c)
        "POST shopify/users" -> shopifyUser(c)
        "GET shopify/migration_token" -> migrationToken(c)
        "POST shopify/social_plus/authentication" -> socialPlusAuthentication(c)
        "POST shopify/social_plus/sns_integration" -> socialPlusIntegration(c)
        "POST shopify/social_plus/users" -> socialPlusUser(c)
        "POST tmpl/stores_ec/multipass_token" -> storesMultipass(c)
        "POST tmpl/stores_ec/users" -> signUp(c, "stores_ec")
        "POST tmpl/stores_ec/users/login" -> logIn(c, "stores_ec")
        else -> Regex("tmpl/mini_apps/([^/]+)/mini_app_items").matchEntire(c.path)
            ?.takeIf { method == "GET" }?.let { c.optUser(); appItems(it.groupValues[1]) }
            ?: throw HttpError(404, "Not found", "No endpoint $method ${c.path}.")
    }

    // --- content ---

    /** A placeholder image beside the seed file (stubs/server/img/…), where the seed's image URLs point. */
    private fun image(path: String): MockResponse {
        val file = File(File(SEED_FILE).parentFile, path).takeIf { it.isFile } ?: throw HttpError(404, "Not found", "No image $path.")
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(file.readBytes()))
    }

    private fun appItems(id: String): MockResponse {
        miniApp(id)
        val items = seed["items"].asJsonArray.mapIndexed { i, e ->
            val item = e.asJsonObject
            data("${i + 1}", mapOf("type" to item["type"], "name" to item["name"], "icon_url" to item["icon_url"]), item["url"]?.asString)
        }
        return ok(mapOf("data" to items, "meta" to seed["app_meta"]))
    }

    private fun home(c: Call): MockResponse {
        miniApp(c.query("mini_app_id"))
        val user = c.optUser()
        val home = seed["home"].asJsonObject
        val items = home["items"].asJsonArray.mapIndexed { i, e ->
            val item = e.asJsonObject
            data("${i + 1}", mapOf("title" to item["title"], "description" to item["description"], "image_url" to item["image_url"]), item["url"]?.asString)
        }
        val meta = home["meta"].asJsonObject.deepCopy()
        // The card slot is there for everyone (logged out, it holds the login prompt); the code and points only for a user.
        meta.add("prire_lio", gson.toJsonTree(user?.let { mapOf("code" to it.cardCode, "code_type" to "code128", "point" to it.points) } ?: emptyMap<String, Any>()))
        return ok(mapOf("data" to items, "meta" to meta))
    }

    private fun shops(c: Call): MockResponse {
        miniApp(c.query("mini_app_id"))
        if (c.query("from") !in setOf("list", "map")) throw HttpError(422, "Invalid parameter", "from must be list or map.")
        val lat = c.query("lat")?.toDoubleOrNull()
        val log = c.query("log")?.toDoubleOrNull()
        val shops = seed["shops"].asJsonArray.map { e ->
            val shop = e.asJsonObject.deepCopy()
            val distance = if (lat == null || log == null) 0.0 else metres(lat, log, shop["latitude"].asDouble, shop["longitude"].asDouble)
            shop.addProperty("distance", distance)
            shop
        }.sortedBy { it["distance"].asDouble }
        return page(c, shops.map { shop -> shop.remove("id").asString.let { data(it, shop, "https://stand-in.example/shops/$it") } })
    }

    private fun messages(c: Call): MockResponse {
        val user = c.user()
        c.query("mini_app_id")?.let { miniApp(it) }
        val (slice, hasNext) = listPage(c, seed["messages"].asJsonArray.map { it.asJsonObject })
        val data = slice.map { m ->
            val id = m["id"].asString
            data(id, mapOf(
                "shop_message_title" to m["title"], "shop_message_text" to m["text"],
                "shop_message_text_html" to "<p>${m["text"].asString.replace("&", "&amp;").replace("<", "&lt;")}</p>",
                "sent_at" to m["sent_at"], "is_confirmed" to (id in user.readMessages),
                "shop_message_eye_catch_url" to m["eye_catch_url"], "shop_card_icon_url" to seed["app_meta"].asJsonObject["logo_url"]
            ))
        }
        // Listing a page is reading it: those messages no longer count as unread.
        slice.forEach { user.readMessages += it["id"].asString }
        return ok(mapOf("data" to data, "meta" to mapOf("has_next" to hasNext)))
    }

    private fun unreadMessages(c: Call): MockResponse {
        val user = c.user()
        miniApp(c.query("mini_app_id"))
        val count = seed["messages"].asJsonArray.count { it.asJsonObject["id"].asString !in user.readMessages }
        return ok(mapOf("data" to data(user.id, mapOf("count" to count))))
    }

    private fun versionRequirement(c: Call): MockResponse {
        val version = c.request.getHeader("X-STAMPS-APP-VERSION")
        val rule = seed["version_requirements"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { version != null && compareVersions(version, it["below"].asString) < 0 }
        val detail = rule?.deepCopy()?.apply { remove("below") }
        return ok(mapOf("data" to data("1", mapOf("detail" to detail))))
    }

    // --- card and points ---

    private fun card(c: Call): MockResponse {
        val user = c.user()
        miniApp(c.query("mini_app_id"))
        val card = seed["card"].asJsonObject
        val ranks = card["ranks"].asJsonArray.map { it.asJsonObject }.sortedBy { it["min_points"].asInt }
        val current = ranks.lastOrNull { it["min_points"].asInt <= user.points }
        val next = ranks.firstOrNull { it["min_points"].asInt > user.points }
        val rank = current?.let {
            mapOf(
                "name" to it["name"], "icon_url" to it["icon_url"], "color" to it["color"], "description" to it["description"],
                "is_reach_to_top_rank" to (next == null), "new_next_rank" to next?.get("name"),
                "is_display_necessary_points_to_rankup" to (next != null),
                "necessary_points_to_rankup" to next?.let { n -> n["min_points"].asInt - user.points },
                "is_display_necessary_purchased_amount_to_rankup" to false,
                "is_display_necessary_visited_count_to_rankup" to false
            )
        }
        return ok(mapOf("data" to data(user.id, mapOf(
            "image_url" to card["image_url"], "code" to user.cardCode, "is_barcode_visible" to card["is_barcode_visible"],
            "point" to user.points, "point_description" to card["point_description"],
            "expires_at" to user.expiresAt?.let { iso(it) }, "is_rank_visible" to (rank != null), "rank" to rank
        ))))
    }

    private fun checkin(c: Call): MockResponse {
        val user = c.user()
        miniApp(c.field("mini_app_id"))
        val key = seed["checkin_keys"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { c.field(it["key"].asString) == it["value"].asString }
            ?: throw HttpError(422, "Check-in failed", "This code is not a check-in code of this app.")
        val points = key["points"].asInt
        earn(user, points, "Check-in at ${key["shop"].asString}")
        return ok(mapOf("meta" to mapOf("title" to "Checked in", "detail" to "$points points added at ${key["shop"].asString}.")))
    }

    private fun loadPhysicalCard(c: Call): MockResponse {
        val user = c.user()
        miniApp(c.field("mini_app_id"))
        val code = c.field("code") ?: ""
        val points = seed["physical_cards"].asJsonObject[code]?.asInt
            ?: throw HttpError(422, "Card not found", "No card has the code $code.")
        if (!loadedCardCodes.add(code)) throw HttpError(422, "Card already loaded", "The card $code has been loaded already.")
        earn(user, points, "Points of card $code")
        return ok()
    }

    private fun applyPromoCode(user: Account, code: String?) {
        val points = seed["promo_codes"].asJsonObject[code ?: ""]?.asInt
            ?: throw HttpError(422, "Invalid promo code", "The promo code $code does not exist.")
        if (!user.usedPromoCodes.add(code!!)) throw HttpError(422, "Promo code used", "The promo code $code has been used already.")
        earn(user, points, "Promo code $code")
    }

    private fun earn(user: Account, points: Int, description: String) {
        if (points == 0) return
        val now = Date()
        user.points += points
        user.expiresAt = Date(now.time + seed["card"].asJsonObject["expiry_days"].asLong * 86_400_000L)
        user.history.add(0, gson.toJsonTree(mapOf(
            "identifier" to UUID.randomUUID().toString(), "description" to description, "occurred_at" to iso(now), "points" to points
        )))
    }

    // --- accounts ---

    private fun signUp(c: Call, ec: String?): MockResponse {
        checkClient(c)
        val user = c.body["user"]?.asJsonObject ?: throw HttpError(422, "Invalid parameter", "user is missing.")
        val promoCode = c.field("promo_code")?.takeIf { it.isNotEmpty() }
        if (promoCode != null && !seed["promo_codes"].asJsonObject.has(promoCode)) {
            throw HttpError(422, "Invalid promo code", "The promo code $promoCode does not exist.")
        }
        val account = register(user, user.str("password"))
        ec?.let { account.ecLinks += it }
        promoCode?.let { applyPromoCode(account, it) }
        return session(account, 201)
    }

    private fun logIn(c: Call, ec: String?): MockResponse {
        checkClient(c)
        val user = c.body["user"]?.asJsonObject ?: throw HttpError(422, "Invalid parameter", "user is missing.")
        val account = if (user.has("fb_id")) {
            accounts.values.firstOrNull { it.user.str("fb_id") == user.str("fb_id") }
        } else {
            accounts.values.firstOrNull {
                it.user.str("email").equals(user.str("email"), ignoreCase = true) &&
                    it.password != null && it.password == user.str("password")
            }
        } ?: throw HttpError(422, "Login failed", "The email address or the password is wrong.")
        ec?.let { account.ecLinks += it }
        c.field("promo_code")?.takeIf { it.isNotEmpty() }?.let { applyPromoCode(account, it) }
        return session(account, 200)
    }

    private fun updateUser(c: Call): MockResponse {
        val account = c.user()
        val user = c.body["user"]?.asJsonObject ?: throw HttpError(422, "Invalid parameter", "user is missing.")
        checkEmail(user, account)
        user.str("password")?.takeIf { it.isNotEmpty() }?.let { account.password = it }
        copyProfile(user, account.user)
        return ok(mapOf("data" to userData(account)))
    }

    private fun deleteAccount(c: Call): MockResponse {
        val account = c.user()
        accounts.remove(account.id)
        sessions.values.removeAll { it === account }
        migrationTokens.values.removeAll { it === account }
        return ok()
    }

    private fun resetPassword(c: Call): MockResponse {
        val email = c.body["user"]?.asJsonObject?.str("email")
        if (email.isNullOrEmpty() || accounts.values.none { it.user.str("email").equals(email, ignoreCase = true) }) {
            throw HttpError(404, "Not found", "No account has the email address $email.")
        }
        return ok(mapOf("meta" to mapOf("title" to "Password reset", "detail" to "We sent a link to reset the password to $email.")))
    }

    private fun registerDevice(c: Call): MockResponse {
        val token = c.field("token")?.takeIf { it.isNotEmpty() } ?: throw HttpError(422, "Invalid parameter", "token is missing.")
        c.request.getHeader("X-STAMPS-UUID")?.let { deviceTokens[it] = token }
        c.optUser()?.deviceToken = token
        return ok()
    }

    private fun register(user: JsonObject, password: String?): Account {
        checkEmail(user, null)
        if (user.str("email") != null && password.isNullOrEmpty()) throw HttpError(422, "Invalid parameter", "A password is required.")
        val id = "${++lastId}"
        val account = Account(id, JsonObject().apply { addProperty("identifer", "M%08d".format(lastId)) }, password,
            "29" + "%011d".format(lastId * 7919L))
        copyProfile(user, account.user)
        accounts[id] = account
        return account
    }

    private fun checkEmail(user: JsonObject, self: Account?) {
        val email = user.str("email") ?: return
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw HttpError(422, "Invalid parameter", "The email address is not valid.")
        if (accounts.values.any { it !== self && it.user.str("email").equals(email, ignoreCase = true) }) {
            throw HttpError(422, "Email taken", "An account with this email address exists already.")
        }
    }

    private fun copyProfile(from: JsonObject, to: JsonObject) {
        for ((key, value) in from.entrySet()) {
            if (key !in USER_KEYS || value.isJsonNull) continue
            // Dates arrive in the format of the app's Gson; they are kept as yyyy-MM-dd.
            to.add(key, if (key == "birthday") gson.toJsonTree(day(gson.fromJson(value, Date::class.java))) else value)
        }
    }

    private fun userData(account: Account) = data(account.id, account.user)

    /** The user with a new access token as meta (Token). */
    private fun session(account: Account, status: Int, socialPlusFound: Boolean = false): MockResponse {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        val shopSid = if ("stores_ec" in account.ecLinks) mapOf("value" to UUID.randomUUID().toString(), "expires_at" to iso(Date(System.currentTimeMillis() + 30 * 86_400_000L))) else null
        return respond(status, mapOf("data" to userData(account), "meta" to mapOf(
            "token" to token, "is_user_found" to true, "is_social_plus_user_found" to socialPlusFound,
            "social_plus_user_id" to account.socialPlusId, "velde_nor_shop_sid" to shopSid
        )))
    }

    private fun checkClient(c: Call) {
        val client = seed["client"].asJsonObject
        if (c.field("client_id") != client["id"].asString || c.field("client_secret") != client["secret"].asString) {
            throw HttpError(401, "Unauthorized", "Unknown client.")
        }
    }

    // --- online stores ---

    private fun shopifyMultipass(c: Call): MockResponse {
        c.user()
        if (c.field("return_to").isNullOrEmpty()) throw HttpError(422, "Invalid parameter", "return_to is missing.")
        if (seed["app_meta"].asJsonObject["shopify"]?.asJsonObject?.get("is_multipass_available")?.asBoolean != true) {
            throw HttpError(422, "Multipass unavailable", "The shop does not offer Multipass.")
        }
        return ok(mapOf("token" to UUID.randomUUID().toString().also { multipassTokens += it }))
    }

    private fun shopifyUser(c: Call): MockResponse {
        val shopDomain = seed["app_meta"].asJsonObject["shopify"].asJsonObject["shop_domain"].asString
        if (c.field("shop_domain") != shopDomain) throw HttpError(422, "Unknown shop", "The shop ${c.field("shop_domain")} is not linked to this app.")
        val customer = c.field("ec_identifier")?.takeIf { it.isNotEmpty() } ?: throw HttpError(422, "Invalid parameter", "ec_identifier is missing.")
        if (c.field("digest").isNullOrEmpty()) throw HttpError(422, "Invalid parameter", "digest is missing.")
        val account = accounts.values.firstOrNull { it.ecIdentifier == customer }
            ?: c.field("migration_token")?.let { migrationTokens.remove(it) }
            ?: register(JsonObject(), null)
        account.ecIdentifier = customer
        account.ecLinks += "shopify"
        return session(account, 200)
    }

    private fun migrationToken(c: Call): MockResponse {
        val user = c.user()
        val token = UUID.randomUUID().toString().take(8).uppercase()
        migrationTokens[token] = user
        return ok(mapOf("token" to token, "selector" to seed["shopify_migration_selector"]))
    }

    /** The social plus user id of a LINE access token (the stand-in trusts any non-empty token). */
    private fun socialPlusId(c: Call): String {
        miniApp(c.field("mini_app_id"))
        if (c.field("provider") != "line") throw HttpError(422, "Invalid parameter", "provider must be line.")
        val token = c.body["line"]?.asJsonObject?.str("access_token")?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(401, "Unauthorized", "The LINE access token is missing.")
        return "sp-" + MessageDigest.getInstance("SHA-256").digest(token.toByteArray()).take(6).joinToString("") { "%02x".format(it) }
    }

    private fun socialPlusAuthentication(c: Call): MockResponse {
        val spId = socialPlusId(c)
        accounts.values.firstOrNull { it.socialPlusId == spId }?.let { return session(it, 200, socialPlusFound = true) }
        // No app account yet: an empty user (User.isEmptyObject) and no token.
        return ok(mapOf("data" to data("", mapOf("identifer" to "")), "meta" to mapOf(
            "is_user_found" to false, "is_social_plus_user_found" to true, "social_plus_user_id" to spId
        )))
    }

    private fun socialPlusIntegration(c: Call): MockResponse {
        val user = c.user()
        val spId = socialPlusId(c)
        if (accounts.values.any { it !== user && it.socialPlusId == spId }) throw HttpError(422, "Already linked", "This LINE account is linked to another user.")
        user.socialPlusId = spId
        return ok()
    }

    private fun socialPlusUser(c: Call): MockResponse {
        miniApp(c.field("mini_app_id"))
        val spId = c.field("identifier")?.takeIf { it.isNotEmpty() } ?: throw HttpError(422, "Invalid parameter", "identifier is missing.")
        if (accounts.values.any { it.socialPlusId == spId }) throw HttpError(422, "Already registered", "This social plus user has an account.")
        // A social plus user signs in with LINE: an email but no password.
        val profile = JsonObject().apply { add("email", c.body["email"]) }.also { checkEmail(it, null) }
        val account = register(JsonObject(), null).also { copyProfile(profile, it.user) }
        account.socialPlusId = spId
        account.ecLinks += "shopify"
        return session(account, 201, socialPlusFound = true)
    }

    private fun storesMultipass(c: Call): MockResponse {
        val user = c.user()
        if (c.query("return_to").isNullOrEmpty()) throw HttpError(422, "Invalid parameter", "return_to is missing.")
        if ("stores_ec" !in user.ecLinks) throw HttpError(422, "No STORES account", "This user has no STORES account.")
        return ok(mapOf("token" to UUID.randomUUID().toString()))
    }

    // --- helpers ---

    private fun miniApp(id: String?) {
        if (id != miniAppId) throw HttpError(404, "Not found", "No mini app $id.")
    }

    /** Items of the requested page (page from 1, per from the query or the seed) and whether more follow. */
    private fun <T> listPage(c: Call, items: List<T>): Pair<List<T>, Boolean> {
        val page = (c.query("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val per = (c.query("per")?.toIntOrNull() ?: perPage).coerceIn(1, 100)
        val from = (page - 1) * per
        return items.drop(from).take(per) to (items.size > from + per)
    }

    private fun page(c: Call, items: List<Any>): MockResponse {
        val wrapped = items.mapIndexed { i, item -> if (item is Map<*, *> && "attributes" in item) item
            else data((item as? JsonObject)?.str("identifier") ?: "${i + 1}", item) }
        val (data, hasNext) = listPage(c, wrapped)
        return ok(mapOf("data" to data, "meta" to mapOf("has_next" to hasNext)))
    }

    private fun data(id: String, attributes: Any, url: String? = null) =
        mapOf("id" to id, "attributes" to attributes, "links" to url?.let { mapOf("url" to it) })

    private fun ok(body: Any? = null) = respond(200, body)

    private fun respond(status: Int, body: Any?) = MockResponse().setResponseCode(status).apply {
        // The seed's image URLs are relative to this server (img/…); the app gets them whole.
        if (body != null) setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body).replace("\"img/", "\"${url()}img/"))
    }

    private fun parseBody(text: String): JsonObject = when {
        text.isBlank() -> JsonObject()
        text.trimStart().startsWith("{") -> JsonParser.parseString(text).asJsonObject
        else -> JsonObject().also { root ->
            // Form fields; bracketed names nest: user[email]=a -> {"user":{"email":"a"}}.
            for (pair in text.split('&').filter { it.isNotEmpty() }) {
                val (name, value) = pair.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it.getOrElse(1) { "" } }
                val keys = name.split('[').map { it.removeSuffix("]") }
                var target = root
                keys.dropLast(1).forEach { k -> target = target.getAsJsonObject(k) ?: JsonObject().also { target.add(k, it) } }
                target.addProperty(keys.last(), value)
            }
        }
    }

    private fun iso(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun day(date: Date) = SimpleDateFormat("yyyy-MM-dd").format(date)

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d
        }
        return 0
    }

    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        fun r(degrees: Double) = Math.toRadians(degrees)
        val a = Math.pow(Math.sin(r(lat2 - lat1) / 2), 2.0) +
            Math.cos(r(lat1)) * Math.cos(r(lat2)) * Math.pow(Math.sin(r(lon2 - lon1) / 2), 2.0)
        return 2 * 6_371_000.0 * Math.asin(Math.sqrt(a))
    }
}

/** Runs the stand-in on its own: arguments [port (default 8080)] [seed file (default stubs/server/seed.json)]. */
fun main(args: Array<String>) {
    val server = BackendServer(args.getOrElse(1) { BackendServer.SEED_FILE })
    val url = server.start(args.getOrNull(0)?.toInt() ?: 8080)
    println("Backend stand-in at $url (run the app with -D${AppConfig.Environment.BASE_URL_PROPERTY}=$url)")
    Thread.currentThread().join()
}
