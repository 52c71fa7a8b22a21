/*
 * Abstract Hilt base for the leave-request activity, combining one-time injection with lifecycle
 * reporting. Construction registers a LeaveRequestContextListener, which later injects through the
 * component returned by generatedComponent. That component comes from one
 * ActivityComponentManager, created on first request under componentLock and reused afterwards.
 * ViewModel creation goes through Hilt's activity factory, and start and stop events are passed to
 * ApplicationStateMonitor once the framework callbacks have run.
 */
package app.leaverequest;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

@Instrumented
public abstract class HiltLeaveRequestActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {
    /**
     * Read without the lock on the fast path, so it must be volatile for safe publication.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Starts false; only the context listener flips it, just before it injects.
     */
    public boolean injected;

    public HiltLeaveRequestActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Injection is deferred to the context-available callback because the component needs the
        // activity's context.
        addOnContextAvailableListener(new LeaveRequestContextListener(this));
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock makes sure that threads racing past the first
                // check create only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-injected ViewModels are created by the component,
        // with the default as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Called after super.onStart so the framework start completes before the agent is told.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
