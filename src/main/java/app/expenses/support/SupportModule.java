package app.expenses.support;

/**
 * Module for the support chat; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class SupportModule {
}
