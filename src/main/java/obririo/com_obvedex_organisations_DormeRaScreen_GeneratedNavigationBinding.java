package obririo;

import com.obvedex.organisations.DormeRaScreenDestination;
import com.obvedex.shell.DormeRaKey;

import composablebinding.ComposableNavigationBinding;

import composablebindings.ComposableBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_organisations_DormeRaScreen_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // DormeRaKey is bound to the generated DormeRaScreenDestination class,
    // not to the DormeRaScreen composable directly.
    ComposableNavigationBinding binding = ComposableBindings.createComposableBinding(DormeRaKey.class, DormeRaScreenDestination.class);
    registry.bindings.add(binding);
  }
}
