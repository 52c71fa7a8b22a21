package obririo;

import com.obvedex.shell.ForceUpdateNavKeys;

import app.inappupdate.ForceUpdateFragment;

import fragmentbinding.FragmentNavigationBinding;

import fragmentbindings.FragmentBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_inappupdate_ForceUpdateFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Adds one fragment binding, so navigating with ForceUpdateNavKeys shows ForceUpdateFragment.
    FragmentNavigationBinding binding = FragmentBindings.createFragmentBinding(ForceUpdateNavKeys.class, ForceUpdateFragment.class);
    registry.bindings.add(binding);
  }
}
