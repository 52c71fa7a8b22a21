package app.di;

/**
 * Interfaces the retained component must satisfy, implemented by ActivityRetainedComponentImpl.
 */
public abstract class SubcomponentBase implements retained.RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, hilt.GeneratedComponentMarker {

}
