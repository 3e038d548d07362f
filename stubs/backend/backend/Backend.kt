// Stand-in for the app's REST back end: a small HTTP server on 127.0.0.1 that serves the calls of the
// app's Retrofit services from its own data set (stubs/backend/data/*.json) and keeps what they change
// (shelves, orders, users) in memory. Each path is the service method's name; parameters come as query
// parameters or as a JSON body. Errors answer with an HTTP error code and the body {status, message}.
package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiError(val http: Int, val status: Int, message: String) : Exception(message)

class Call(
    val query: Map<String, String>, val body: String, val token: String?, val backend: Backend,
    val appVersion: String? = null
) {
    fun str(name: String): String = query[name] ?: throw ApiError(400, 400, "missing $name")
    fun int(name: String): Int = str(name).toInt()
    fun optInt(name: String): Int? = query[name]?.toIntOrNull()

    @Suppress("UNCHECKED_CAST")
    fun json(): Map<String, Any?> = backend.mapAdapter.fromJson(body) as Map<String, Any?>

    /** The signed-in user's id, from the Bearer token that the back end issued. */
    fun userId(): Int = backend.tokens[token] ?: throw ApiError(401, 5003, "token expired")
}

class Backend {
    val moshi: Moshi = Moshi.Builder().build()
    val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val anyAdapter = moshi.adapter(Any::class.java)
    val routes = mutableMapOf<String, (Call) -> Any?>()
    val tokens = mutableMapOf<String, Int>()
    /** The language each user chose (setUserLang). */
    val userLangs = mutableMapOf<Int, String>()
    private val dataDir = File(System.getProperty("basedir", "."), "stubs/backend/data")

    /** Set to make every call fail with this HTTP code, as a broken server would. */
    var failWith: Int? = null
    private lateinit var server: HttpServer

    @Suppress("UNCHECKED_CAST")
    fun data(name: String): Map<String, Any?> =
        mapAdapter.fromJson(File(dataDir, "$name.json").readText()) as Map<String, Any?>

    fun route(name: String, handler: (Call) -> Any?) {
        routes[name] = handler
    }

    /** Starts on a free port of 127.0.0.1 and points the app's base URL setting at it. */
    fun start(): String {
        StoreRoutes.register(this)
        // book and shelf
        BookRoutes.register(this)
        ReadingRoutes.register(this)
        GiftRoutes.register(this)

        // rank, search, recommend and comment
        SearchRoutes.register(this)
        RankRoutes.register(this)
        CommentRoutes.register(this)

        // auth, user, vip, account and purchase
        AccountRoutes.register(this)

        // benefits, acts, ads, system, reports and profile
        BenefitsRoutes.register(this)
        AdsRoutes.register(this)
        UserActionRoutes.register(this)

        // the Mine tab: menus, messages, feedback
        MineRoutes.register(this)

        // what each user unlocked
        SubscribeRoutes.register(this)

        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        System.setProperty("api.base.url", url)
        return url
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val name = exchange.requestURI.path.trim('/')
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (code, answer) = try {
            failWith?.let { throw ApiError(it, it, "server error") }
            val handler = routes[name] ?: throw ApiError(404, 404, "no such call: $name")
            200 to handler(Call(query, body, token, this, exchange.requestHeaders.getFirst("App-Version")))
        } catch (e: ApiError) {
            e.http to mapOf("status" to e.status, "message" to e.message)
        }
        val bytes = anyAdapter.toJson(answer ?: emptyMap<String, Any>()).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
