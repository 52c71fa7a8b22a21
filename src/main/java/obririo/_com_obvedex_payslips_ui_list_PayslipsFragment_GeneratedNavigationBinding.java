/*
 * Registers PayslipsFragment as the fragment destination for PayslipsKey.
 */
package obririo;

import com.obvedex.payroll.PayslipsKey;

import app.payslip.PayslipsFragment;

import dev.enro.core.Navigator;
import dev.enro.core.fragment.FragmentNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_payslips_ui_list_PayslipsFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Each register call builds one fragment navigator and adds it directly to the registry's
    // bindings.
    Navigator<?, ?> binding = FragmentNavigatorKt.createFragmentNavigator(PayslipsKey.class, PayslipsFragment.class);
    registry.bindings.add(binding);
  }
}
