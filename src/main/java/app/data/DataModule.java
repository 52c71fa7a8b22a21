package app.data;

/**
 * Module for the data repositories; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class DataModule {
}
