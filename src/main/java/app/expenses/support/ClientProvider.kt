/*
 * Hilt entry point that gives code Hilt cannot inject, such as the Glide module, the singleton
 * OkHttpClient.
 */
package app.expenses.support

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ClientProvider {
    fun getClient(): OkHttpClient
}
