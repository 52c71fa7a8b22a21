package appcontext;

import android.app.Application;

/**
 * Module holding the application, the context that AppComponent's bindings are built with.
 */
public final class ContextHolder {
    public final Application application;

    public ContextHolder(Application application) {
        this.application = application;
    }
}
