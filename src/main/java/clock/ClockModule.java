package clock;

/**
 * Module for the clock; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class ClockModule {
}
