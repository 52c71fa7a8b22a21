package obririo;

import com.obvedex.profile.compose.ProfileScreenDestination;
import com.obvedex.shell.ProfileKey;

import composablebinding.ComposableNavigationBinding;

import composablebindings.ComposableBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_profile_compose_ProfileScreen_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // ProfileKey is bound to the generated ProfileScreenDestination class, not to the
    // ProfileScreen composable directly.
    ComposableNavigationBinding binding = ComposableBindings.createComposableBinding(ProfileKey.class, ProfileScreenDestination.class);
    registry.bindings.add(binding);
  }
}
