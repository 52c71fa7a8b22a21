/*
 * Binds DeveloperOptionsKey to DeveloperOptionsActivity as an activity destination.
 */
package obririo;

import com.obvedex.devopt.DeveloperOptionsActivity;
import com.obvedex.devopt.DeveloperOptionsKey;

import dev.enro.core.Navigator;

import dev.enro.core.activity.ActivityNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_devopt_DeveloperOptionsActivity_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The activity navigator pairs the key class with the activity class, so navigating with this
    // key launches DeveloperOptionsActivity.
    Navigator<?, ?> binding = ActivityNavigatorKt.createActivityNavigator(DeveloperOptionsKey.class, DeveloperOptionsActivity.class);
    registry.bindings.add(binding);
  }
}
