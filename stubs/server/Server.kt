// Replacement for the app's REST server: a small working server (JDK HttpServer + Gson) over seed.json and in-memory state.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class HttpError(val status: Int, message: String) : Exception(message)

class Request(
    val query: Map<String, String>,
    private val contentType: String,
    private val body: ByteArray,
    val user: User?
) {
    fun me(): User = user ?: throw HttpError(403, "Invalid or missing token.")

    fun json(): JsonObject = JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject

    // Fields of a url-encoded or multipart form.
    fun form(): Map<String, String> {
        val text = String(body, Charsets.UTF_8)
        if (!contentType.startsWith("multipart/")) return parseQuery(text)
        val boundary = "--" + contentType.substringAfter("boundary=").trim('"')
        val fields = mutableMapOf<String, String>()
        for (part in text.split(boundary)) {
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            fields[name] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }
        return fields
    }

    fun field(name: String): String = form()[name] ?: throw HttpError(400, "Missing field: $name")
}

fun parseQuery(text: String?): Map<String, String> =
    text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

object Server {
    private var http: HttpServer? = null
    lateinit var state: State

    private class Route(val method: String, pattern: String, val handle: (Request, List<String>) -> Any) {
        val regex = Regex("^/" + pattern.replace("{}", "(\\d+)") + "$")
    }

    private val routes = listOf(
        Route("GET", "accounts/v1/app-info/") { _, _ -> state.appInfo() },
        Route("POST", "accounts/v1/anonymous-login/") { r, _ -> state.guestSignIn(r.json()) },
        Route("POST", "accounts/v1/google-login/") { r, _ -> state.googleSignIn(r.form()) },
        Route("GET", "accounts/v1/user-info/") { r, _ -> state.userInfo(r.me()) },
        Route("PATCH", "accounts/v1/user-info/") { r, _ -> state.saveProfile(r.me(), r.json()) },
        Route("POST", "accounts/v1/claim-bonus/") { r, _ -> state.claimBonus(r.me(), r.form()) },
        Route("POST", "exam/v3/purchases/") { r, _ -> state.purchase(r.me(), r.field("exam").toInt()) },
        Route("GET", "exam/v3/live-exams/") { r, _ -> state.programs(r.me()) },
        Route("GET", "exam/v3/user-exams/") { r, _ -> state.userExams(r.me()) },
        Route("GET", "exam/v3/analytics/") { r, _ -> state.analytics(r.me()) },
        Route("GET", "exam/v3/practice-submissions/") { r, _ -> state.practiceSubmissions(r.me()) },
        Route("GET", "exam/v3/programs/{}/running-exams/") { r, p -> state.examsOf(r.me(), p[0].toInt(), "running") },
        Route("GET", "exam/v3/programs/{}/upcoming-exams/") { r, p -> state.examsOf(r.me(), p[0].toInt(), "upcoming") },
        Route("GET", "exam/v3/live-exams/{}/") { r, p -> state.examInfo(r.me(), p[0].toInt()) },
        Route("GET", "exam/v3/live-exams/{}/quiz/") { r, p -> state.buildQuiz(r.me(), p[0].toInt(), r.query["role"]?.toIntOrNull() ?: 8) },
        Route("GET", "exam/v3/live-exams/{}/result/") { r, p -> state.examResult(r.me(), p[0].toInt()) },
        Route("POST", "exam/v3/results/") { r, _ -> state.submitResult(r.me(), r.json()) },
        Route("POST", "exam/v3/practice-results/") { r, _ -> state.submitPractice(r.me(), r.json()) },
        Route("GET", "question-bank/v1/categories/") { r, _ -> r.me(); state.categories() },
        Route("GET", "question-bank/v1/categories/{}/questions/") { r, p -> state.questionBank(r.me(), p[0].toInt()) },
        Route("GET", "question-bank/v1/practice-questions/") { r, _ -> state.practiceQuestions(r.me(), r.query["count"]?.toIntOrNull() ?: 10) },
        Route("GET", "question-bank/v1/bookmarks/") { r, _ -> state.bookmarks(r.me()) },
        Route("POST", "question-bank/v1/bookmarks/") { r, _ -> state.setBookmark(r.me(), r.form()) },
        Route("POST", "question-bank/v1/flags/") { r, _ -> state.flag(r.me(), r.form()) },
    )

    // Starts on 127.0.0.1 (port 0: a free one) and returns the port.
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = 0, seed: String? = null): Int {
        stop()
        state = State(JsonParser.parseString(seed ?: readSeed()).asJsonObject)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> serve(exchange) }
        server.start()
        http = server
        return server.address.port
    }

    @JvmStatic
    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun readSeed(): String =
        Server::class.java.getResourceAsStream("/server/seed.json")!!.use { String(it.readBytes(), Charsets.UTF_8) }

    private fun serve(exchange: HttpExchange) {
        var status = 200
        var answer: Any
        try {
            val path = exchange.requestURI.rawPath
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")?.trim()
            val matching = routes.filter { it.regex.matches(path) }
            if (matching.isEmpty()) throw HttpError(404, "Not found.")
            val route = matching.firstOrNull { it.method == exchange.requestMethod } ?: throw HttpError(405, "Method not allowed.")
            val params = route.regex.find(path)!!.groupValues.drop(1)
            val request = Request(
                parseQuery(exchange.requestURI.rawQuery),
                exchange.requestHeaders.getFirst("Content-Type").orEmpty(),
                exchange.requestBody.readBytes(),
                synchronized(state) { token?.let { state.userByToken(it) } }
            )
            answer = synchronized(state) { route.handle(request, params) }
        } catch (e: HttpError) {
            status = e.status
            answer = JsonObject().apply { addProperty("detail", e.message) }
        } catch (e: Exception) {
            status = 400
            answer = JsonObject().apply { addProperty("detail", e.toString()) }
        }
        val bytes = gson.toJson(answer as? JsonElement ?: gson.toJsonTree(answer)).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private val gson = GsonBuilder().disableHtmlEscaping().create()
}

// Runs the server on the port given (default 8000) until stopped.
fun main(args: Array<String>) {
    val port = Server.start(args.firstOrNull()?.toInt() ?: 8000)
    println("Server listening on http://127.0.0.1:$port/")
}
