// A stand-in, on this machine, for the Zoho Creator REST API v2 and the Zoho accounts token service,
// which this machine cannot reach. It is not Zoho's code: it does what the API layer's requests ask,
// on records held in memory, so that the layer's jobs can run and be tested here.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import kotlin.random.Random

/**
 * Serves the records of [json], `{"Report_Name":[{"ID":"..", ..}], ..}`, on 127.0.0.1 at a free
 * port: report reads with `criteria`, form posts, PATCHes of one record, and the token endpoint.
 * Every API request needs a token that this server issued.
 */
class StandInServer(json: String) {
    private val reports = HashMap<String, MutableList<JsonObject>>()
    /** The access tokens issued so far. */
    val tokens: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        for ((report, records) in JsonParser.parseString(json).asJsonObject.entrySet()) {
            reports[report] = records.asJsonArray.map { it.asJsonObject }.toMutableList()
        }
        server.createContext("/") { exchange ->
            try {
                answer(exchange, handle(exchange))
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** The records that a report holds now; a form that no report reads is held under its own name. */
    @Synchronized
    fun records(report: String): List<JsonObject> = reports[report].orEmpty().toList()

    @Synchronized
    private fun handle(exchange: HttpExchange): Pair<Int, Map<String, Any>> {
        val path = exchange.requestURI.rawPath
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        if (exchange.requestMethod == "POST" && path == "/oauth/v2/token") {
            // Only grant_type and a non-empty refresh_token are checked, so any refresh token is
            // accepted; the Zoho accounts service also requires the client ID and secret and
            // rejects refresh tokens it did not issue.
            if (query["grant_type"] != "refresh_token" || query["refresh_token"].isNullOrEmpty()) {
                return 400 to mapOf("error" to "invalid_request")
            }
            val token = UUID.randomUUID().toString().replace("-", "")
            // Tokens stay valid for as long as this server runs, although the reply says 3600
            // seconds; Zoho's access tokens stop working after that hour.
            tokens += token
            return 200 to mapOf("access_token" to token, "expires_in" to 3600)
        }
        val authorization = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        if (authorization.removePrefix("Zoho-oauthtoken ") !in tokens) {
            return 401 to mapOf("code" to 1030, "message" to "Authorization Failure")
        }
        // /api/v2/<owner>/<application>/(report|form)/<name>[/<ID>]
        val kind = path.split("/").getOrNull(5)
        val names = path.split("/").drop(6)
        return when {
            kind == "report" && names.size == 1 && exchange.requestMethod == "GET" -> read(names[0], query["criteria"])
            kind == "report" && names.size == 2 && exchange.requestMethod == "PATCH" -> update(names[0], names[1], body(exchange))
            kind == "form" && names.size == 1 && exchange.requestMethod == "POST" -> add(names[0], body(exchange))
            else -> 404 to mapOf("code" to 2930, "message" to "Invalid API URL")
        }
    }

    /**
     * Only == comparisons joined by && are understood, and all matching records come back in one
     * reply; Zoho Creator's criteria also take ||, != and comparison operators, and its report
     * reads return records one page at a time.
     */
    private fun read(report: String, criteria: String?): Pair<Int, Map<String, Any>> {
        // criteria: (Field=="value"&&Other==value); every comparison must hold.
        val conditions = criteria.orEmpty().trim().removePrefix("(").removeSuffix(")").split("&&")
            .filter { it.isNotBlank() }
            .map { it.substringBefore("==").trim() to it.substringAfter("==").trim().removeSurrounding("\"") }
        val found = reports[report].orEmpty().filter { record ->
            conditions.all { (field, value) -> record[field]?.takeIf { it.isJsonPrimitive }?.asString == value }
        }
        if (found.isEmpty()) return NO_DATA
        return 200 to mapOf("code" to 3000, "data" to found)
    }

    private fun add(form: String, fields: JsonObject): Pair<Int, Map<String, Any>> {
        val id = Random.nextLong(1_000_000_000_000_000L, 9_000_000_000_000_000L).toString()
        fields.addProperty("ID", id)
        reports.getOrPut(FORM_REPORTS[form] ?: form) { mutableListOf() } += fields
        return 200 to mapOf("code" to 3000, "data" to mapOf("ID" to id), "message" to "Data Added Successfully")
    }

    private fun update(report: String, id: String, fields: JsonObject): Pair<Int, Map<String, Any>> {
        val record = reports[report]?.find { it["ID"]?.asString == id } ?: return NO_DATA
        fields.entrySet().forEach { (field, value) -> if (field != "ID") record.add(field, value) }
        return 200 to mapOf("code" to 3000, "data" to mapOf("ID" to id), "message" to "Data Updated Successfully")
    }

    private fun body(exchange: HttpExchange): JsonObject =
        JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject["data"].asJsonObject

    private fun answer(exchange: HttpExchange, reply: Pair<Int, Map<String, Any>>) {
        val bytes = Gson().toJson(reply.second).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(reply.first, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        private val NO_DATA = 404 to mapOf<String, Any>("code" to 3100, "message" to "No Data Available")

        /** The report that reads each form whose report has another name. */
        private val FORM_REPORTS = mapOf(
            "member" to "Members_Report",
            "item_track" to "Tracks_Report",
            "contest_vote" to "Contest_Votes_Report"
        )
    }
}
