package app.di;

/**
 * Holds the application and retained components passed in by
 * ActivityComponentImpl.fragmentComponentBuilder().
 */
public final class FragmentComponentBuilderImpl implements builders.ViewModelScopeBuilder {

    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public FragmentComponentBuilderImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
