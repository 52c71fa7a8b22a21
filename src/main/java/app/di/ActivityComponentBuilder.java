/*
 * Builds the retained component of one activity from the application component alone.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Holds only the application-wide component; builds the retained component of one activity.
 */
public final class ActivityComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent singletonComponent;

    public ActivityComponentBuilder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // The holder is accepted and dropped, so nothing built here depends on it.
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Each call returns a new retained component, and that component creates its own lifecycle
        // provider.
        return new ActivityRetainedComponentImpl(singletonComponent);
    }
}
