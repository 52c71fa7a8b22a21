/*
 * Abstract base activity that wires Hilt injection and lifecycle reporting into the
 * capture-receipt screen. The constructor registers a context listener that injects once.
 * generatedComponent lazily creates a single ActivityComponentManager and shares it. The default
 * ViewModel factory is handed to Hilt for wrapping. onStart and onStop report to the monitoring
 * agent's ApplicationStateMonitor after the superclass runs.
 */
package app.capture;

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
public abstract class HiltCaptureReceiptActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {
    /**
     * Volatile so that the unlocked first read in generatedComponent sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * The context listener sets this before injecting, which limits injection to once per
     * instance.
     */
    public boolean injected;

    public HiltCaptureReceiptActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered before any context exists, so injection runs during
        // ComponentActivity.onCreate, before subclass code that follows super.onCreate.
        addOnContextAvailableListener(new CaptureReceiptContextListener(this));
    }

    /**
     * Required by the tracing interface; any trace passed in is ignored.
     */
    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: repeating the null test under componentLock stops two threads
        // from each creating a manager.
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
        // Hilt wraps the superclass factory and falls back to it for ViewModels it does not
        // inject.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
