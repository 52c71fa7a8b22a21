package root;

/**
 * Module for the application-wide bindings; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class RootModule {
}
