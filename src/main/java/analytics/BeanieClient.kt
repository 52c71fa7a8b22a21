package analytics

import android.app.Application
import app.analytics.QueuedEvent
import app.analytics.QueuedEventV2
import app.image.VersionInfo
import app.user.UserMergeService
import app.user.UserRepository
import beanie.BeanieConfig
import beanie.BeanieEventSink
import com.obvedex.beanie.internal.events.EventApi
import com.obvedex.beanie.internal.events.EventRepository
import com.obvedex.beanie.internal.events.EventRepositoryV2
import com.obvedex.beanie.internal.events.EventsApi
import com.squareup.sqldelight.EnumColumnAdapter
import com.squareup.sqldelight.android.AndroidSqliteDriver
import eventqueue.EventQueueDatabase
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the analytics client (written: the client's own set-up is not in the tree): the event
 * queue in the SQLDelight database, the collector's APIs at [baseUrl] and the client that queues
 * and flushes events.
 */
object BeanieClient {
    fun create(application: Application, config: BeanieConfig, baseUrl: String): BeanieEventSink {
        ApiClients.application = application
        ApiClients.config = config
        val driver = AndroidSqliteDriver(EventQueueDatabase.SchemaCallback, application, "beanie.db")
        val database = EventQueueDatabase(
            driver,
            QueuedEvent.QueueHolder(EnumColumnAdapter()),
            QueuedEventV2.QueueHolderV2(EnumColumnAdapter()),
        )
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(ApiClients.createHttpClient())
            .addConverterFactory(ApiClients.json.asConverterFactory("application/json".toMediaType()))
            .build()
        val eventApi = retrofit.create(EventApi::class.java)
        return BeanieInteractor(
            config,
            VersionInfo(application, config),
            EventRepository(retrofit.create(EventsApi::class.java), database.permissions, config),
            EventRepositoryV2(eventApi, database.settings, config),
            UserRepository(application, retrofit.create(UserMergeService::class.java), eventApi),
        ).also {
            ApiClients.beanieInteractor = it
            // The app's foreground and background tell the client to send its opened event and flush.
            application.registerActivityLifecycleCallbacks(app.lifecycle.ForegroundTracker(it))
        }
    }
}
