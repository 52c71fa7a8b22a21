package app.di;

import app.activity.HomeActivityInjector;
import app.injection.ActivityInjector;

import com.obvedex.home.HomeActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;

import viewmodel.ViewModelFactories;

/**
 * The activity component while ActivityComponentImpl stays out of the build (it injects
 * activities of later jobs): it serves the activities in the build and creates the view models
 * that BuiltViewModelComponent provides.
 */
public final class BuiltActivityComponent implements ActivityComponent, ActivityInjector, HomeActivityInjector,
        ViewModelFactories.ActivityFactoryEntryPoint, GeneratedComponent,
        dev.enro.core.fragment.internal.HiltSingleFragmentActivity_GeneratedInjector {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public BuiltActivityComponent(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public void inject() {
    }

    /** Enro's host activity for a fragment opened on its own; it has nothing to inject. */
    @Override
    public void injectHiltSingleFragmentActivity(dev.enro.core.fragment.internal.HiltSingleFragmentActivity activity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity activity) {
        activity.payrollBeanie = singletonComponent.getState();
        activity.intercom = singletonComponent.remoteConfigProvider.get();
    }

    @Override
    public ViewModelFactories.FactoryBuilder viewModelFactoryBuilder() {
        return new ViewModelFactories.FactoryBuilder(
                BuiltViewModelComponent.VIEW_MODEL_CLASS_NAMES,
                new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }
}
