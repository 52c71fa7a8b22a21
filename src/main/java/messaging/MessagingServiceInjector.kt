package messaging

import com.obvedex.notifications.domain.XeroFirebaseMessagingService

/** The messaging service's injector (Hilt generates it; written). */
interface MessagingServiceInjector {
    fun injectMessagingService(service: XeroFirebaseMessagingService)
}
