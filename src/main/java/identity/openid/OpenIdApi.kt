/*
 * Declares Retrofit GET calls that take the full request URL on each call through @Url and return
 * raw responses for the OpenID configuration and key set.
 */
package identity.openid

import com.obvedex.identity.services.openid.JsonWebKeysResponse
import com.obvedex.identity.services.openid.OpenIdConfigResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface OpenIdApi {

    @GET
    suspend fun fetchOpenIdConfig(
        @Url url: String,
    ): Response<OpenIdConfigResponse>

    @GET
    suspend fun fetchJsonWebKeys(
        @Url url: String,
    ): Response<JsonWebKeysResponse>
}
