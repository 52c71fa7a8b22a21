/*
 * Wraps a component definition so that running its factory is recorded as an Android trace section
 * named sectionName.
 */
package tracing;

import android.os.Trace;

import components.ComponentDefinition;
import components.ComponentProcessor;
import components.DependencyContainer;

public final class TracedComponent implements ComponentProcessor {

    public final String sectionName;
    public final ComponentDefinition delegate;

    public TracedComponent(String sectionName, ComponentDefinition delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(DependencyContainer container) {
        try {
            Trace.beginSection(sectionName);
            return delegate.factory.invoke(container);
        } finally {
            // In finally, so the section is closed whether the factory returns or throws.
            Trace.endSection();
        }
    }

}
