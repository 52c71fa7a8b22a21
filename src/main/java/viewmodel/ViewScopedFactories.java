package viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/** Joins a view model component's providers, keyed by class name, to Hilt's view model factory. */
public final class ViewScopedFactories {
    private ViewScopedFactories() {
    }

    /** Implemented by a view model component. */
    public interface ViewEntryPoint extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        Map<String, Provider<ViewModel>> viewModelProviders();

        @Override
        default Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            return LazyClassKeyMap.of(viewModelProviders());
        }

        @Override
        default Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
