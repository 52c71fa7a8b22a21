/*
 * Supplies shared token helpers: a UTF-8 charset, a Json instance built lazily from JsonSettings
 * on first access, and a decoder for URL-safe Base64 text without padding or line breaks.
 */
package com.obvedex.identity.services.token

import kotlinx.serialization.json.Json
import java.nio.charset.Charset

object TokenUtils {
    val charset: Charset = Charset.forName("UTF-8")
    /**
     * The default lazy mode is synchronized, so the factory runs once, even if threads race on
     * first access.
     */
    val json: Json by lazy(TokenJsonFactory.instance)

    /**
     * Decodes the '-' and '_' alphabet with no trailing '='; Android's decoder throws
     * IllegalArgumentException on malformed input.
     */
    fun decodeBase64(str: String): ByteArray {
        return android.util.Base64.decode(
            str,
            android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING
        )
    }
}

private class TokenJsonFactory : () -> Json {
    companion object {
        val instance = TokenJsonFactory()
    }

    override fun invoke() = Json(builderAction = JsonSettings.instance)
}
