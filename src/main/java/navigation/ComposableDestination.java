package navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Base of the app's composable destinations. Enro's ComposableDestination implements the lifecycle
 * owner's accessors as Java methods; declared again here, Kotlin subclasses see them as the
 * lifecycle, viewModelStore and defaultViewModelProviderFactory properties they implement.
 */
public abstract class ComposableDestination extends dev.enro.core.compose.ComposableDestination {
    @Override
    public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return super.getViewModelStore();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }
}
