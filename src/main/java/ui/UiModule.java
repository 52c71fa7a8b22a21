package ui;

/**
 * Module for UI helpers; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class UiModule {
}
