/*
 * Binds ProfileKey to ProfileScreenDestination as a composable destination.
 */
package obririo;

import com.obvedex.profile.compose.ProfileScreenDestination;
import com.obvedex.shell.ProfileKey;

import dev.enro.core.Navigator;

import dev.enro.core.compose.ComposableNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_profile_compose_ProfileScreen_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The navigator keeps both concrete types, and the ProfileKey import from the shell package,
    // not the compose package, decides which key is bound.
    Navigator<ProfileKey, ProfileScreenDestination> binding = ComposableNavigatorKt.createComposableNavigator(ProfileKey.class, ProfileScreenDestination.class);
    registry.bindings.add(binding);
  }
}
