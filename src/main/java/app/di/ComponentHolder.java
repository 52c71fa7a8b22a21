package app.di;

/**
 * Immutable pair of the application and retained components, created by
 * ActivityRetainedComponentImpl.b().
 */
public final class ComponentHolder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ComponentHolder(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
