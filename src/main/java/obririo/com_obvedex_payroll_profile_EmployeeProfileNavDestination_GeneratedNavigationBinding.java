/*
 * Binds EmployeeProfileKey to EmployeeProfileNavDestinationDestination as a composable
 * destination.
 */
package obririo;

import com.obvedex.payroll.EmployeeProfileKey;
import com.obvedex.payroll.profile.EmployeeProfileNavDestinationDestination;

import dev.enro.core.Navigator;
import dev.enro.core.compose.ComposableNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_payroll_profile_EmployeeProfileNavDestination_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The destination class name EmployeeProfileNavDestinationDestination is used as it stands,
    // and navigation with the key resolves to it through the composable navigator.
    Navigator<?, ?> binding = ComposableNavigatorKt.createComposableNavigator(EmployeeProfileKey.class, EmployeeProfileNavDestinationDestination.class);
    registry.bindings.add(binding);
  }
}
