package analytics;

/**
 * Module for analytics; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class AnalyticsModule {
}
