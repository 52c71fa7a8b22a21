package app.identity;

/**
 * Module for the core identity bindings; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class CoreModule {
}
