/*
 * Declares the one injection call that ActivityContextListener makes on an activity's component.
 */
package app.injection;

public interface ActivityInjector {
    void inject();
}
