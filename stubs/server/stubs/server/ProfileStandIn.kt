// Stand-in: the profile's legal documents (the PDF service, `app/pdf2/PdfService`) and the expenses
// organisation setting (`GET`/`PATCH /v1/expenses/organisations/settings`, its set-up state `GET …/setup`) and the users' avatar photos
// (`GET /v2/avatar/{userId}`), answering from their own state.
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

    /** Whether each organisation finished setting expenses up, seeded as `expensesSettings`' `setupFinished` (tests may change it). */
    val setupFinished: MutableMap<String, Boolean> = data["expensesSettings"]?.jsonObject.orEmpty()
        .mapValues { (_, s) -> s.jsonObject["setupFinished"]?.jsonPrimitive?.booleanOrNull == true }.toMutableMap()

    /** Each user's photo, a solid colour, by user id (seeded as the users' `photo`); others have none. */
    private val photos: Map<String, String> = data["users"]?.jsonArray.orEmpty()
        .map { it.jsonObject }.filter { it["photo"] != null }
        .associate { it["id"]!!.jsonPrimitive.content to it["photo"]!!.jsonPrimitive.content }

    /** The user ids whose photo was sent, in order. */
    val avatarsServed: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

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
            requestMethod == "GET" && path.startsWith(AVATAR) -> {
                val id = path.removePrefix(AVATAR)
                val colour = photos[id] ?: throw apiError(404, "User $id has no photo")
                val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
                image.createGraphics().apply { color = java.awt.Color.decode(colour); fillRect(0, 0, 64, 64); dispose() }
                val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
                avatarsServed += id
                responseHeaders.add("Content-Type", "image/png")
                sendResponseHeaders(200, png.size.toLong())
                responseBody.use { it.write(png) }
            }
            path == SETUP && requestMethod == "GET" ->
                send(200, buildJsonObject { put("expenseOrgSetupFinished", setupFinished[org().req("id")] == true) })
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
        const val SETUP = "/v1/expenses/organisations/setup"
        const val AVATAR = "/v2/avatar/"
    }
}

private fun JsonObject?.orEmpty(): Map<String, kotlinx.serialization.json.JsonElement> = this ?: emptyMap()

