/*
 * Binds ManageAccountsKey to ManageAccountsRouteDestination as a composable destination.
 */
package obririo;

import com.obvedex.expenses.ManageAccountsKey;
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsRouteDestination;

import dev.enro.core.Navigator;
import dev.enro.core.compose.ComposableNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_expenses_presentation_ui_manageexpenseaccounts_ManageAccountsRoute_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The composable navigator takes a destination class, so the key is paired with
    // ManageAccountsRouteDestination rather than with the ManageAccountsRoute in this class's
    // name.
    Navigator<?, ?> binding = ComposableNavigatorKt.createComposableNavigator(ManageAccountsKey.class, ManageAccountsRouteDestination.class);
    registry.bindings.add(binding);
  }
}
