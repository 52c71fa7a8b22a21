/*
 * Declares the one call that fills a HomeActivity's injected fields.
 */
package app.activity;

import com.obvedex.home.HomeActivity;

public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity activity);
}
