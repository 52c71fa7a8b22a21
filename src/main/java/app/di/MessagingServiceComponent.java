/*
 * Service-level component that fills the messaging service's repository and identity repository
 * fields from providers on the application component.
 */
package app.di;

import com.obvedex.notifications.domain.XeroFirebaseMessagingService;

public final class MessagingServiceComponent extends ServiceComponentBase {
    public final AppComponent singletonComponent;

    public MessagingServiceComponent(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final void injectMessagingService(XeroFirebaseMessagingService service) {
        AppComponent singletonComponent = this.singletonComponent;
        // Each field takes its provider's get() result at the moment of injection.
        service.repository = singletonComponent.notificationsRepositoryProvider.get();
        service.identityRepository = singletonComponent.sessionManagerProvider.get();
    }
}
