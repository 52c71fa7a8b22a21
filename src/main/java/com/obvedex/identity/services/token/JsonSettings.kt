/*
 * Configures a kotlinx Json builder to ignore unknown keys and to register contextual serializers
 * for JwtHeader and JwtPayload; the single shared instance is passed as a builder action.
 */
package com.obvedex.identity.services.token

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

class JsonSettings : (JsonBuilder) -> Unit {

    companion object {
        val instance = JsonSettings()
    }

    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true

        jsonBuilder.serializersModule = SerializersModule {
            contextual(JwtHeader::class, JwtHeader.serializer())
            contextual(JwtPayload::class, JwtPayload.serializer())
        }
    }
}
