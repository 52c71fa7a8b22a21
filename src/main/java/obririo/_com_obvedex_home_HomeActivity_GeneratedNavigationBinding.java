package obririo;

import com.obvedex.home.HomeActivity;
import com.obvedex.shell.HomeKey;

import activitybinding.ActivityNavigationBinding;

import activitybindings.ActivityBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_home_HomeActivity_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Adds one activity binding, so navigating with a HomeKey opens HomeActivity.
    ActivityNavigationBinding binding = ActivityBindings.createActivityBinding(HomeKey.class, HomeActivity.class);
    registry.bindings.add(binding);
  }
}
