package database;

/**
 * Module for the database; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class DatabaseModule {
}
