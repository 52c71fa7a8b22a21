/*
 * Declares Retrofit GET endpoints for navigation configuration, metadata and navigation profile,
 * each sending the organisation ID as a header. The first two are suspend functions returning
 * Result; the profile one returns a Call the caller executes or enqueues.
 */
package app.navigation2

import com.obvedex.shell.data.entities.MetaDataEntity
import com.obvedex.shell.data.entities.NavigationConfigurationEntity
import kotlinx.serialization.json.Json
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

internal interface NavigationApi {

    @GET("v1/navigation")
    suspend fun fetchNavigation(
        @Header("X-Xero-OrganisationID")
        organisationId: String
    ): Result<NavigationConfigurationEntity>

    @GET("v1/metadata")
    suspend fun fetchMetadata(
        @Header("X-Xero-OrganisationID")
        organisationId: String
    ): Result<MetaDataEntity>

    @GET(value = "v1/navigation/profile")
    fun fetchNavigationCall(
        @Header("X-Xero-OrganisationID")
        organisationId: String
    ): Call<NavigationConfigurationEntity>

    companion object {
        // The default lazy mode is synchronized, so the Json is built once on first read, even
        // across threads.
        val instance: Lazy<Json> = lazy(ApiLazyInitializer)
    }
}
