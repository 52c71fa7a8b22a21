package storage;

/**
 * Module for the file and preference stores; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class StorageModule {
}
