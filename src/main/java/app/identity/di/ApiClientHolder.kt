/*
 * Builds one OkHttp client on the first read of apiClient; when config.debug is set, it adds an
 * interceptor that logs full request and response bodies through LoggerBridge.
 */
package app.identity.di

import identity.IdentityConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Holds an instance of the OkHttp client lazily
 */
class ApiClientHolder(config: IdentityConfig) {
    val apiClient = lazy {
        OkHttpClient.Builder().apply {
            if (config.debug) {
                val logging = HttpLoggingInterceptor(LoggerBridge())
                logging.level = HttpLoggingInterceptor.Level.BODY
                addInterceptor(logging)
            }
        }.build()
    }
}
