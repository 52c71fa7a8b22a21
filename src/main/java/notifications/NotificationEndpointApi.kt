/*
 * Retrofit API that registers a notification endpoint by POSTing the request entity with the
 * organisation ID as a header. Callers inspect the returned Response.
 */
package notifications

import com.obvedex.notifications.data.entities.RegisterNotificationRequestEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NotificationEndpointApi {

    @POST("/v1/notifications/endpoints")
    suspend fun registerEndpoint(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Body request: RegisterNotificationRequestEntity,
    ): Response<Unit>

    companion object
}
