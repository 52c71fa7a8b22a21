package stubs.server

import com.sun.net.httpserver.HttpExchange

/** One part of a multipart/form-data body: its form name, file name and type (when it is a file) and bytes. */
internal class FormPart(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text get() = bytes.toString(Charsets.UTF_8)
}

/** The parts of a multipart/form-data request, by form name (the app's Retrofit @Multipart calls). */
internal fun HttpExchange.multipart(): Map<String, FormPart> {
    val type = requestHeaders.getFirst("Content-Type") ?: throw apiError(400, "Content-Type is required")
    val boundary = type.substringAfter("boundary=", "").trim('"')
    if (!type.startsWith("multipart/") || boundary.isEmpty()) throw apiError(400, "A multipart body is required")
    // ISO-8859-1 keeps one char per byte, so file bytes pass through unchanged.
    val body = requestBody.readBytes().toString(Charsets.ISO_8859_1)
    return body.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { raw ->
        val head = raw.substringAfter("\r\n").substringBefore("\r\n\r\n")
        val content = raw.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        val headers = head.lines().associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val disposition = headers["content-disposition"].orEmpty()
        fun param(key: String) = Regex("(?:^|[; ])$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        val name = param("name") ?: throw apiError(400, "A part has no name")
        name to FormPart(name, param("filename"), headers["content-type"], content.toByteArray(Charsets.ISO_8859_1))
    }
}
