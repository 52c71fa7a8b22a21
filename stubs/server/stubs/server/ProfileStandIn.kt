// Stand-in: the profile's legal documents (the PDF service, `app/pdf2/PdfService`) and the expenses
// organisation setting (`GET`/`PATCH /v1/expenses/organisations/settings`), answering from their own state.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class ProfileStandIn internal constructor(data: JsonObject) {

    /** Each legal document's lines, by its file name (seeded under `legalDocuments`). */
    private val legalDocuments: MutableMap<String, List<String>> = data["legalDocuments"]?.jsonObject.orEmpty()
        .mapValues { (_, lines) -> lines.jsonArray.map { it.jsonPrimitive.content } }.toMutableMap()

    /** Takes a legal document off the service: its download then fails with 404. */
    fun withdrawLegalDocument(name: String) {
        legalDocuments.remove(name)
    }

    /** Each organisation's receipt analysis (transcriptions) setting, seeded under `expensesSettings`. */
    private val transcriptions: MutableMap<String, Boolean> = data["expensesSettings"]?.jsonObject.orEmpty()
        .mapValues { (_, s) -> s.jsonObject["hasTranscriptionsEnabled"]?.jsonPrimitive?.booleanOrNull == true }.toMutableMap()

    /** The organisation's receipt analysis setting now. */
    fun transcriptionsEnabled(organisationId: String): Boolean = transcriptions[organisationId] == true

    /** Answers the request if it is one of the profile's; false otherwise. */
    internal fun handle(exchange: HttpExchange, org: () -> JsonObject, path: String): Boolean = with(exchange) {
        when {
            requestMethod == "GET" && path.startsWith(LEGAL) && path.endsWith(".pdf") -> {
                val name = path.removePrefix(LEGAL).removeSuffix(".pdf")
                val lines = legalDocuments[name] ?: throw apiError(404, "Document $name not found")
                val pdf = onePagePdf(lines)
                responseHeaders.add("Content-Type", "application/pdf")
                sendResponseHeaders(200, pdf.size.toLong())
                responseBody.use { it.write(pdf) }
            }
            path == SETTINGS && requestMethod == "GET" ->
                send(200, settings(org().req("id")))
            path == SETTINGS && requestMethod == "PATCH" -> {
                val id = org().req("id")
                val body = runCatching { Json.parseToJsonElement(bodyText()).jsonObject }.getOrNull()
                    ?: throw apiError(400, "Body must be a JSON object")
                // A field left out keeps its value, as a PATCH does.
                body["hasTranscriptionsEnabled"]?.jsonPrimitive?.let {
                    transcriptions[id] = it.booleanOrNull ?: throw apiError(400, "hasTranscriptionsEnabled must be a boolean")
                }
                send(200, settings(id))
            }
            else -> return false
        }
        true
    }

    private fun settings(organisationId: String) = buildJsonObject { put("hasTranscriptionsEnabled", transcriptionsEnabled(organisationId)) }

    private companion object {
        const val LEGAL = "/content/dam/examplecorp/pdfs/legal/"
        const val SETTINGS = "/v1/expenses/organisations/settings"
    }
}

private fun JsonObject?.orEmpty(): Map<String, kotlinx.serialization.json.JsonElement> = this ?: emptyMap()

