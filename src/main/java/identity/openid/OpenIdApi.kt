package identity.openid

import com.obvedex.identity.services.openid.JsonWebKeysResponse
import com.obvedex.identity.services.openid.OpenIdConfigResponse
import sw.e0_2

interface OpenIdApi {

    /**
     * Callers pass a complete URL, not a path relative to a base.
     */
    @uw.f_2
    suspend fun fetchOpenIdConfig(
        @uw.y_2 url: String,
    ): e0_2<OpenIdConfigResponse>

    @uw.f_2
    suspend fun fetchJsonWebKeys(
        @uw.y_2 url: String,
    ): e0_2<JsonWebKeysResponse>
}
