package app.di;

/**
 * Holds only the application-wide component.
 */
public final class ActivityComponentBuilder {
    public final AppComponent singletonComponent;

    public ActivityComponentBuilder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
