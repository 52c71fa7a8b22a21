package app.di;

import caching.CachedProviders;
import lifecycle.RetainedLifecycle;
import providers.InstanceProvider;
import viewmodel.RetainedLifecycleState;

public final class ActivityRetainedComponentImpl extends SubcomponentBase {

    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl self = this;
    /**
     * Assigned once in initialize(), which the constructor calls before the instance is returned.
     */
    public InstanceProvider<RetainedLifecycle> viewModelCacheProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        initialize();
    }


    @SuppressWarnings("unchecked")
    private void initialize() {
        this.viewModelCacheProvider = CachedProviders.memoize(new ViewModelCacheFactory<RetainedLifecycle>());
    }

    @Override
    public final RetainedLifecycle a() {
        return viewModelCacheProvider.get();
    }

    @Override
    public final ComponentHolder b() {
        // Returns a new holder on each call, wrapping the same two components.
        return new ComponentHolder(singletonComponent, self);
    }

    /**
     * Creates a new RetainedLifecycleState on every get(). The unchecked cast holds only when T is
     * RetainedLifecycle or a supertype. Otherwise the caller gets a ClassCastException.
     */
    public static final class ViewModelCacheFactory<T> implements InstanceProvider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleState();
        }
    }

}
