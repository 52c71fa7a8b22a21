/*
 * Declares the Retrofit calls to the token service. Each call posts a form-encoded body to a URL
 * that is passed in at call time, and sends a correlation id header. Three calls return a token
 * payload, and revocation returns only a status.
 */
package identity.token

import com.obvedex.identity.services.token.AccessTokenResponse
import com.obvedex.identity.services.token.UpdateRefreshTokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface TokenApi {

    /**
     * Exchanges a refresh token for a new access token.
     */
    @FormUrlEncoded
    @POST
    suspend fun refreshAccessToken(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Header("Xero-Correlation-Id") correlationId: String,
        @Field("app_instance_id") appInstanceId: String?,
        @Field("totp") totp: String?,
        @Field("grant_type") grantType: String,
    ): Response<AccessTokenResponse>

    /**
     * Exchanges a refresh token for a new access token and an updated refresh token.
     */
    @FormUrlEncoded
    @POST
    suspend fun refreshAndUpdateToken(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Header("Xero-Correlation-Id") correlationId: String,
        @Field("app_instance_id") appInstanceId: String?,
        @Field("totp") totp: String?,
        @Field("grant_type") grantType: String,
    ): Response<UpdateRefreshTokenResponse>

    /**
     *  Provides access to an Authorization Token grant token given a corresponding Authorization Code
     */
    @FormUrlEncoded
    @POST
    suspend fun exchangeAuthCode(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri", encoded = true) redirectUri: String,
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("grant_type") grantType: String,
        @Field("app_instance_id") appInstanceId: String?,
        @Field("totp") totp: String?,
        @Header("Xero-Correlation-Id") correlationId: String,
    ): Response<AccessTokenResponse>

    /**
     * Revokes the given token. The body is read as Unit, so the caller can judge the outcome only
     * from the HTTP status.
     */
    @FormUrlEncoded
    @POST
    suspend fun revokeToken(
        @Url url: String,
        @Field("client_id")
        clientId: String,
        @Field("token")
        refreshToken: String,
        @Header("Xero-Correlation-Id")
        correlationId: String
    ): Response<Unit>
}
