/*
 * Retained component type that joins Hilt's retained component with its builder and lifecycle
 * entry points.
 */
package app.di;

public abstract class SubcomponentBase implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
