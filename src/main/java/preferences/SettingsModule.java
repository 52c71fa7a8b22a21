package preferences;

/**
 * Module for the user settings; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class SettingsModule {
}
