package app.expenses.support;

/**
 * Module for the identity part (identity config, environments, IdentityComponent); BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class IdentityModule {
}
