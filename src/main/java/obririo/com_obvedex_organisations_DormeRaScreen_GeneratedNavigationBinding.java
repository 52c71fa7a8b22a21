/*
 * Registers the composable destination DormeRaScreenDestination for DormeRaKey, which is imported
 * from the shell package.
 */
package obririo;

import com.obvedex.organisations.DormeRaScreenDestination;
import com.obvedex.shell.DormeRaKey;

import dev.enro.core.Navigator;

import dev.enro.core.compose.ComposableNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_organisations_DormeRaScreen_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // DormeRaKey is bound to the generated DormeRaScreenDestination class,
    // not to the DormeRaScreen composable directly.
    Navigator<DormeRaKey, DormeRaScreenDestination> binding = ComposableNavigatorKt.createComposableNavigator(DormeRaKey.class, DormeRaScreenDestination.class);
    // The navigator keeps its concrete DormeRaKey and DormeRaScreenDestination types until it
    // joins the registry's untyped-looking bindings.
    registry.bindings.add(binding);
  }
}
