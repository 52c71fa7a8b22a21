package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import dev.enro.core.compose.HiltComposeFragmentHost;
import dev.enro.core.compose.HiltComposeFragmentHost_GeneratedInjector;

/** The fragment component of the fragments in the build: Enro's compose host; its view models come from the activity component's factory. */
public final class BuiltFragmentComponent implements FragmentComponent, GeneratedComponent,
        HiltComposeFragmentHost_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint {
    private final BuiltActivityComponent activityComponent;

    BuiltFragmentComponent(BuiltActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    /** Enro's host of a composable destination; it has nothing to inject. */
    @Override
    public void injectHiltComposeFragmentHost(HiltComposeFragmentHost fragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.viewModelFactoryBuilder().build();
    }

    static final class Builder implements FragmentComponentBuilder {
        private final BuiltActivityComponent activityComponent;

        Builder(BuiltActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Builder fragment(Fragment fragment) {
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new BuiltFragmentComponent(activityComponent);
        }
    }
}
