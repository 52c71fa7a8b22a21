/*
 * Base activity that wires dependency injection and app-state reporting into each subclass. Its
 * instance initializer registers an ActivityContextListener. When the context first becomes
 * available, that listener sets injected and calls inject() on the component that
 * generatedComponent() returns. That component comes from an ActivityComponentManager that is
 * created lazily and shared between threads. onStart and onStop report each visibility change to
 * ApplicationStateMonitor.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class InjectedActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully published manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * ActivityContextListener checks and sets this flag, so injection runs at most once per
     * instance even if the context becomes available again.
     */
    public boolean injected;

    {
        injected = false;
        // Registered in the initializer, which runs before any subclass constructor body, so the
        // listener is in place before the context is set up.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework default factory into Hilt's activity factory, so view models are
        // created through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after super.onStart on every start and is paired with activityStopped in onStop, so
        // the monitor sees balanced start and stop calls.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }


    @Override
    public final void _nr_setTrace(Trace trace) {
    }
}
