/*
 * Builder for view model components: it collects a SavedStateHandle and creates an
 * app.di.ViewModelComponent from that handle and the two stored parents.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Holds the application and retained components passed in by
 * ActivityComponentImpl.getViewModelComponentBuilder().
 */
public final class FragmentComponentBuilderImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public FragmentComponentBuilderImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Null until savedStateHandle() is called; build() passes it on as it is, null included.
     */
    private SavedStateHandle savedStateHandle;

    @Override
    public FragmentComponentBuilderImpl savedStateHandle(SavedStateHandle savedStateHandle) {
        // A second call replaces the first handle, and every later build() uses the newest one.
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public FragmentComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // The lifecycle is accepted and dropped; nothing built here receives it.
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new app.di.ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle);
    }
}
