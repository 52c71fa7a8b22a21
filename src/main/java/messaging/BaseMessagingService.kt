package messaging

import app.di.AppComponent
import app.di.MessagingServiceComponent
import com.google.firebase.messaging.FirebaseMessagingService
import com.obvedex.notifications.domain.XeroFirebaseMessagingService
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The messaging service's injecting base (Hilt generates it; written): on create, the service's
 * fields are set from the application's component before the service's own onCreate runs.
 */
abstract class BaseMessagingService : FirebaseMessagingService() {
    override fun onCreate() {
        val app = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        MessagingServiceComponent(app).injectMessagingService(this as XeroFirebaseMessagingService)
        super.onCreate()
    }
}
