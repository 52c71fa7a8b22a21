package obririo;

import com.obvedex.payroll.PayslipsKey;

import app.payslip.PayslipsFragment;

import fragmentbinding.FragmentNavigationBinding;

import fragmentbindings.FragmentBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_payslips_ui_list_PayslipsFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Adds one fragment binding, so navigating with PayslipsKey shows PayslipsFragment.
    FragmentNavigationBinding binding = FragmentBindings.createFragmentBinding(PayslipsKey.class, PayslipsFragment.class);
    registry.bindings.add(binding);
  }
}
