package viewmodel;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Joins the components' view model factories to Hilt: an activity or fragment component names the
 * view models it can create, and Hilt's factory builds those through the view model component.
 */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    /** Implemented by an activity component. */
    public interface ActivityFactoryEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
        FactoryBuilder viewModelFactoryBuilder();

        @Override
        default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return viewModelFactoryBuilder().build();
        }
    }

    /** The fully qualified names of the view models the component creates, and its builder. */
    public static final class FactoryBuilder {
        private final Set<String> viewModelClassNames;
        private final ViewModelComponentBuilder viewModelComponentBuilder;

        public FactoryBuilder(Set<String> viewModelClassNames, ViewModelComponentBuilder viewModelComponentBuilder) {
            this.viewModelClassNames = viewModelClassNames;
            this.viewModelComponentBuilder = viewModelComponentBuilder;
        }

        public DefaultViewModelFactories.InternalFactoryFactory build() {
            Map<String, Boolean> keys = new LinkedHashMap<>();
            for (String name : viewModelClassNames) {
                keys.put(name, true);
            }
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    LazyClassKeyMap.of(keys), viewModelComponentBuilder);
        }
    }
}
