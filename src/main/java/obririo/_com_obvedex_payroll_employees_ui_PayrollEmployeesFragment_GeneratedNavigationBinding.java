/*
 * Binds EmployeesKey to EmployeesFragment for fragment navigation.
 */
package obririo;

import com.obvedex.payroll.EmployeesKey;

import employee.ui.EmployeesFragment;

import dev.enro.core.Navigator;
import dev.enro.core.fragment.FragmentNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_payroll_employees_ui_PayrollEmployeesFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The bound class is employee.ui.EmployeesFragment, whose simple name differs from the
    // PayrollEmployeesFragment in this class's name, and the imported class is the one bound.
    Navigator<?, ?> binding = FragmentNavigatorKt.createFragmentNavigator(EmployeesKey.class, EmployeesFragment.class);
    registry.bindings.add(binding);
  }
}
