/*
 * Binds HomeKey to HomeActivity so the registry can resolve that key to an activity launch.
 */
package obririo;

import com.obvedex.home.HomeActivity;
import com.obvedex.shell.HomeKey;

import dev.enro.core.Navigator;

import dev.enro.core.activity.ActivityNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_home_HomeActivity_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The navigator is typed with the concrete key and activity classes, which match the two class
    // arguments.
    Navigator<HomeKey, HomeActivity> binding = ActivityNavigatorKt.createActivityNavigator(HomeKey.class, HomeActivity.class);
    registry.bindings.add(binding);
  }
}
