/*
 * View model component type that joins the view entry point with Hilt's component types.
 */
package app.di;

public abstract class ViewComponentBase implements viewmodel.ViewScopedFactories.ViewEntryPoint, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent {

}
