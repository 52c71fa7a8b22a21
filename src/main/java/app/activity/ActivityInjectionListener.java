/*
 * Waits for the activity's context to become available, then asks the activity's generated
 * component to inject it as a HomeActivity. Both casts throw ClassCastException if the component
 * is not a HomeActivityInjector or the activity is not a HomeActivity.
 */
package app.activity;

import android.content.Context;

import com.obvedex.home.HomeActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectionListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityInjectionListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity activity = this.activity;
        // Members are injected only once per activity instance
        if (!activity.injected) {
            // The flag is set before the injector runs, so if injection throws, later context
            // callbacks still skip it and nothing is retried.
            activity.injected = true;
            ((HomeActivityInjector) activity.generatedComponent()).injectHomeActivity((HomeActivity) activity);
        }
    }
}
