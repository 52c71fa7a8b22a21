package app.places3;

/**
 * Module for the session-scoped stores; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class SessionModule {
}
