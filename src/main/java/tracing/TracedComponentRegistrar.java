/*
 * Rewrites a Firebase ComponentRegistrar's components so that each named one runs its factory
 * inside a trace section, while unnamed ones pass through unchanged. The returned list is new and
 * keeps the registrar's order and count.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import components.ComponentDefinition;
import components.ComponentRegistrarFactory;

import java.util.ArrayList;
import java.util.List;

public final class TracedComponentRegistrar implements ComponentRegistrarFactory {
    @Override
    public final List<ComponentDefinition<?>> wrapComponents(ComponentRegistrar originalRegistrar) {
        ArrayList<ComponentDefinition<?>> newComponents = new ArrayList<>();
        for (ComponentDefinition<?> originalComponent : originalRegistrar.getComponents()) {
            String name = originalComponent.name;
            if (name != null) {
                // Named components get a factory that records their creation as a trace section
                TracedComponent newLogic = new TracedComponent(name, originalComponent);
                // Rebuilds the definition with every other field copied and only the factory
                // replaced. TracedComponent keeps the original definition and calls that
                // definition's factory inside the section.
                originalComponent = new ComponentDefinition<>(name, originalComponent.providedTypes, originalComponent.dependencies, originalComponent.instantiation, originalComponent.kind, newLogic, originalComponent.events);
            }
            // Traced and untraced definitions both land here, one output per input.
            newComponents.add(originalComponent);
        }
        return newComponents;
    }
}
