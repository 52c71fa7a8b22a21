package async;

/**
 * Module for the coroutine dispatchers; BaseApplication hands a new one to each AppComponent, which builds the
 * bindings itself.
 */
public final class DispatcherModule {
}
