/*
 * Stores one IdentityData as JSON under a fixed key in secure preferences, encoding it on save and
 * decoding it on load with the injected JSON instance.
 */
package identity.token

import app.identity.di.JsonHolder
import app.platform.SecurePreferences
import com.obvedex.identity.IdentityData
import com.obvedex.identity.services.token.UserWriteFailedException

/**
 * Provides access to get and save the IdentityToken in secure storage.
 */
class IdentityTokenStore(
    private val jsonProvider: JsonHolder,
    val storage: SecurePreferences,
) {

    fun loadIdentityData(): IdentityData? =
        try {
            storage.getString(IDENTITY_TOKEN_KEY, null)?.let {
                jsonProvider.json.decodeFromString(IdentityData.serializer(), it)
            }
        } catch (ex: Exception) {
            // A read or decode failure gives null, the same result as a missing entry, so callers
            // cannot tell the two apart.
            null
        }

    fun saveIdentityData(identityData: IdentityData) {
        val json = jsonProvider.json.encodeToString(IdentityData.serializer(), identityData)
        val success = storage.putString(IDENTITY_TOKEN_KEY, json)
        if (!success) throw UserWriteFailedException()
    }

    companion object {
        private const val IDENTITY_TOKEN_KEY = "com.obvedex.identity.integration.IDENTITY_TOKEN_KEY"
    }
}
