package app.validations;

/**
 * Module for the error mappers; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class PluginExceptions {
}
