/*
 * Holds the activity component a view-level component is built from.
 */
package app.di;

public final class ViewComponentBuilder {
    public final ActivityComponentImpl activityComponent;

    public ViewComponentBuilder(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
        // Only the activity component is kept; the other two arguments are dropped.
        this.activityComponent = activityComponent;
    }

}
