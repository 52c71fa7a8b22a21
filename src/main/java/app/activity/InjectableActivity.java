/*
 * Base activity that combines Hilt-style injection with New Relic lifecycle reporting on top of
 * AppCompatActivity. The constructor registers an ActivityInjectionListener. Once a context
 * exists, that listener calls generatedComponent() and injects the activity. The first call to
 * generatedComponent() builds one ActivityComponentManager, and every later call reuses it.
 * onStart and onStop report each start and stop to ApplicationStateMonitor.
 */
package app.activity;

import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

@Instrumented
public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by ActivityInjectionListener so the activity is injected at most once.
     */
    public boolean injected = false;

    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    public InjectableActivity() {
        // Registered in the constructor, so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking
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
    public final void onStart() {
        super.onStart();
        // Reported after super.onStart(), once the framework start has finished.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    /**
     * @return the default factory wrapped so that injected view models can be created
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
