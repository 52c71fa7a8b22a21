/*
 * Retrofit endpoints for reading organisations. Each returns an unstarted Call that the caller
 * must execute or enqueue, and the paths resolve against the configured base URL.
 */
package app.organisations.api

import com.obvedex.organisations.infrastructure.data.entities.OrganisationEntity
import com.obvedex.organisations.infrastructure.data.entities.OrganisationsResponseEntity

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path

interface OrganisationApi {
    @GET("v1/organisations")
    fun fetchOrganisations(): Call<OrganisationsResponseEntity>

    @GET("v1/organisations/{shortCode}")
    fun fetchOrganisation(@Path("shortCode") shortCode: String): Call<OrganisationEntity>
}
