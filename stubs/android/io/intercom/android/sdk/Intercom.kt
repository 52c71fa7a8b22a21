// Stand-in for the Intercom support-chat SDK (not served by the registry; a support-chat service is
// not rebuilt). It keeps what the app hands it in memory: the app id and key, the logged-in user,
// the user hash, the attributes and the logged events; present() records for which user the chat
// was opened (null when no user is logged in) and draws nothing.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor(val appId: String, val apiKey: String) {
    var userId: String? = null
        private set
    var userHash: String? = null
        private set
    val attributes = mutableMapOf<String, Any>()
    val events = mutableListOf<Pair<String, Map<String, Any>>>()

    fun loginIdentifiedUser(registration: Registration) {
        userId = registration.userId
    }

    fun logout() {
        userId = null
        userHash = null
        attributes.clear()
    }

    fun setUserHash(hash: String) {
        userHash = hash
    }

    fun updateUser(userAttributes: UserAttributes, callback: IntercomStatusCallback) {
        if (userId == null) {
            callback.onFailure(IntercomError(401, "No user is logged in"))
        } else {
            attributes.putAll(userAttributes.customAttributes)
            callback.onSuccess()
        }
    }

    fun logEvent(name: String, metaData: Map<String, Any> = emptyMap()) {
        events += name to metaData
    }

    /** The users the chat was opened for, in order. */
    val presentedTo = mutableListOf<String?>()

    fun present() {
        presentedTo += userId
    }

    companion object {
        private var client: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, appId: String, apiKey: String) {
            client = Intercom(appId, apiKey)
        }

        @JvmStatic
        fun client(): Intercom = checkNotNull(client) { "Intercom.initialize() was not called" }
    }
}

interface IntercomStatusCallback {
    fun onSuccess()
    fun onFailure(intercomError: IntercomError)
}

class IntercomError(val errorCode: Int, val errorMessage: String)

class UserAttributes private constructor(val customAttributes: Map<String, Any>) {
    class Builder {
        private val custom = mutableMapOf<String, Any>()

        fun withCustomAttributes(attributes: Map<String, Any>) = apply { custom.putAll(attributes) }

        fun build() = UserAttributes(custom.toMap())
    }
}
