/*
 * Holds the application component for building view model components.
 */
package app.di;

public final class ViewModelComponentBuilder {

    public final AppComponent singletonComponent;

    public ViewModelComponentBuilder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

}
