package obririo;

import com.obvedex.profile.compose.PDFKey;

import profile.OpenPDFFragment;

import fragmentbinding.FragmentNavigationBinding;

import fragmentbindings.FragmentBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_profile_compose_OpenPDFFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Binds the profile PDFKey, a different type from the payslips PDFKey, to
    // profile.OpenPDFFragment.
    FragmentNavigationBinding binding = FragmentBindings.createFragmentBinding(PDFKey.class, OpenPDFFragment.class);
    registry.bindings.add(binding);
  }
}
