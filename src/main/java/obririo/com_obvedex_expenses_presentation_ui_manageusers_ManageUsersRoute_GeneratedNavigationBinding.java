/*
 * Registers a composable destination for ManageFenviRelKey in the navigation registry, even though
 * this class's name refers to managing users.
 */
package obririo;

import com.obvedex.expenses.ManageFenviRelKey;
import com.obvedex.expenses.presentation.ui.manageusers.ManageUsersRouteDestination;

import dev.enro.core.Navigator;
import dev.enro.core.compose.ComposableNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_expenses_presentation_ui_manageusers_ManageUsersRoute_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // ManageFenviRelKey is bound to the generated ManageUsersRouteDestination class rather
    // than to the ManageUsersRoute composable itself.
    Navigator<?, ?> binding = ComposableNavigatorKt.createComposableNavigator(ManageFenviRelKey.class, ManageUsersRouteDestination.class);
    // Once this add runs, resolving ManageFenviRelKey through the registry's bindings yields the
    // composable navigator built above.
    registry.bindings.add(binding);
  }
}
