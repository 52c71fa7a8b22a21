/*
 * Application base class that owns the app-wide dependency component and injects the
 * CoreApplication from it in onCreate. The component manager gets its AppComponent from the
 * supplier below. That component is built from new module instances plus a ContextHolder bound to
 * this application. onCreate casts the component to ApplicationInjector and this object to
 * CoreApplication, so a type mismatch fails there with ClassCastException.
 */
package app.di;

import android.app.Application;

import androidx.camera.core.impl.e0_2;

import com.obvedex.payday.CoreApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Each call to get() builds a new AppComponent with a new instance of every module.
     * ContextHolder keeps a reference to this application. The argument order must match
     * AppComponent's constructor parameters.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public final AppComponent get() {
                    return new AppComponent(
                            new root.RootModule(),
                            new app.data.DataModule(),
                            new appcontext.ContextHolder(BaseApplication.this),
                            new network.NetworkModule(),
                            new app.validations.PluginExceptions(),
                            new app.expenses.support.JsonHolder(),
                            new app.expenses.support.IdentityModule(),
                            new e0_2(),
                            new app.expenses.support.SupportModule(),
                            new network.ClientModule(),
                            new async.DispatcherModule(),
                            new storage.StorageModule(),
                            new analytics.AnalyticsModule(),
                            new json.config.JsonProvider(),
                            new ui.UiModule(),
                            new database.DatabaseModule(),
                            new database.DaoModule(),
                            new app.places3.SessionModule(),
                            new preferences.PreferencesModule(),
                            new preferences.SettingsModule(),
                            new clock.ClockModule(),
                            new app.identity.CoreModule());
                }
            });

    @Override
    public final Object generatedComponent() {
        // Goes through Hilt's ApplicationComponentManager rather than calling the supplier
        // directly.
        return componentManager.generatedComponent();
    }

    /**
     * Guards onCreate so the application is not injected twice.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        // The application is injected once, before the framework callback runs
        if (!injected) {
            // Set before injectApplication runs, so if injection throws, the flag stays true and a
            // later onCreate skips it.
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication((CoreApplication) this);
        }
        super.onCreate();
    }
}
