package obririo;

import expenses.claims.ComposeHostFragment;

import com.obvedex.payroll.YourExpensesKey;

import fragmentbinding.FragmentNavigationBinding;

import fragmentbindings.FragmentBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_expenses_presentation_ui_lists_YourClaimsFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // YourExpensesKey opens ComposeHostFragment. The bound fragment is ComposeHostFragment, not a
    // class named as in this file's name.
    FragmentNavigationBinding binding = FragmentBindings.createFragmentBinding(YourExpensesKey.class, ComposeHostFragment.class);
    registry.bindings.add(binding);
  }
}
