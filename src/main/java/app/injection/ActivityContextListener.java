package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvedex.payday.features.startup.StartupActivity;

/**
 * Injects the activity once, as soon as its context is available.
 */
public final class ActivityContextListener implements OnContextAvailableListener {

    public final InjectedActivity activity;

    public ActivityContextListener(InjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedActivity activity = this.activity;
        // The flag is set before inject runs, so a later context callback, or one after a throwing
        // inject, never injects again.
        if (!activity.injected) {
            activity.injected = true;
            // This cast throws ClassCastException if the generated component does not implement
            // ActivityInjector.
            ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
            // The injector only serves the startup activity.
            StartupActivity startupActivity = (StartupActivity) activity;
            injector.inject();
        }
    }
}
