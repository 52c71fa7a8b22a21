package database;

/**
 * Module for the database access objects; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class DaoModule {
}
