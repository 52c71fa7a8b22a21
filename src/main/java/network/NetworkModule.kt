package network

import app.network.orgheader.OrgIdHeaderInterceptor
import identity.BaseUrlInterceptor
import identity.IdentityAuthenticationInterceptor
import identity.IdentityService
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import zenmedex.ZenmeDexStore

/**
 * Module for the Retrofit APIs. Each API's requests go to the base URL that the signed-in
 * environment holds under the API's key, carry the user's access token and the current
 * organisation.
 */
class NetworkModule {

    fun retrofit(key: String, identityService: IdentityService, zenmeDex: ZenmeDexStore, json: Json): Retrofit =
        Retrofit.Builder()
            // Replaced per request by BaseUrlInterceptor; Retrofit will not build without one.
            .baseUrl("http://localhost/")
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(BaseUrlInterceptor(key, identityService))
                    .addInterceptor(OrgIdHeaderInterceptor(zenmeDex))
                    .addInterceptor(app.headers.AppHeaderInterceptor())
                    .addInterceptor(IdentityAuthenticationInterceptor { identityService })
                    .build(),
            )
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
}
