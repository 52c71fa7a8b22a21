/*
 * Holds shared network and JSON setup plus late-initialized application, config and interactor
 * references. createHttpClient reads config.isDebug, so config must be assigned before the first
 * call or lateinit throws; workManagerLazy needs application set before it is invoked.
 */
package analytics

import android.app.Application
import androidx.work.WorkManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import beanie.BeanieConfig

object ApiClients {
  /**
   * JsonConfig turns on ignoreUnknownKeys and isLenient, so extra fields and loosely formatted
   * input still parse.
   */
  val json = Json { JsonConfig(this) }

  fun createHttpClient(): OkHttpClient = OkHttpClient.Builder()
      .connectTimeout(10000L, TimeUnit.MILLISECONDS)
      .readTimeout(10000L, TimeUnit.MILLISECONDS)
      .apply {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
          level = if (config.isDebug) {
            HttpLoggingInterceptor.Level.BODY
          } else {
            HttpLoggingInterceptor.Level.NONE
          }
        }
        interceptors().add(loggingInterceptor)
      }
      .build()

  internal lateinit var application: Application
  internal lateinit var config: BeanieConfig
  internal lateinit var beanieInteractor: BeanieInteractor
  /**
   * A plain lambda, not a lazy delegate, so each call fetches WorkManager again.
   */
  internal val workManagerLazy = { WorkManager.getInstance(application) }

  private object JsonConfig : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
      json.ignoreUnknownKeys = true
      json.isLenient = true
    }
  }
}
