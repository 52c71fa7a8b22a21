/*
 * Sends a token to the remote endpoint API inside a request entity, with a new random UUID id on
 * each call, so registering the same token twice sends two different ids.
 */
package app.notifications

import com.obvedex.notifications.data.entities.RegisterNotificationRequestEntity
import java.util.UUID
import notifications.NotificationEndpointApi

class NotificationRegistrar(private val remoteSource: NotificationEndpointApi) {
    suspend fun register(token: String) {
        val registerNotificationRequestEntity = RegisterNotificationRequestEntity(token)
        val id = UUID.randomUUID().toString()
        remoteSource.registerEndpoint(id, registerNotificationRequestEntity)
    }
}
