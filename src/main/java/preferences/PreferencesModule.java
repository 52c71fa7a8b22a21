package preferences;

/**
 * Module for the shared preferences; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class PreferencesModule {
}
