/*
 * Retained component of one activity: it holds the application component, keeps one lifecycle
 * object, and creates ComponentHolder builders for activity components that share it.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends SubcomponentBase {

    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl self = this;
    public Provider<ActivityRetainedLifecycle> viewModelCacheProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        initialize();
    }


    @SuppressWarnings("unchecked")
    private void initialize() {
        // DoubleCheck.provider makes the first get() create the lifecycle and later calls return
        // that same instance; without it, each call would get a new RetainedLifecycleImpl.
        this.viewModelCacheProvider = DoubleCheck.provider(new ViewModelCacheFactory<ActivityRetainedLifecycle>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return viewModelCacheProvider.get();
    }

    @Override
    public final ComponentHolder activityComponentBuilder() {
        // Each call returns a new holder, and every activity component built from one shares this
        // retained component.
        return new ComponentHolder(singletonComponent, self);
    }

    /**
     * Creates a new RetainedLifecycleImpl on every get(). The unchecked cast holds only when T is
     * ActivityRetainedLifecycle or a supertype. Otherwise the caller gets a ClassCastException.
     */
    public static final class ViewModelCacheFactory<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }

}
