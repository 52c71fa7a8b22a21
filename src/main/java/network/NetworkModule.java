package network;

/**
 * Module for the Retrofit APIs; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class NetworkModule {
}
