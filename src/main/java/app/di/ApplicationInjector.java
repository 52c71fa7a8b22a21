/*
 * Declares the call that injects a CoreApplication's fields.
 */
package app.di;

import com.obvedex.payday.CoreApplication;

public interface ApplicationInjector {
    void injectApplication(CoreApplication application);
}
