package network;

/**
 * Module for the OkHttp client; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class ClientModule {
}
