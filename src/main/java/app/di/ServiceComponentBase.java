/*
 * Service component type that joins the messaging service injector with Hilt's component marker.
 */
package app.di;

abstract public class ServiceComponentBase implements messaging.MessagingServiceInjector, dagger.hilt.internal.GeneratedComponent {
}
