package navigation

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The view model of a composable inside an Enro destination. Enro 1.15's destination factory drops
 * the creation extras that Hilt's view model factory needs, so the view model is made by the
 * hosting activity's factory with its extras (and kept in the destination's store).
 */
@Composable
inline fun <reified VM : ViewModel> destinationViewModel(): VM {
    val activity = LocalActivityResultRegistryOwner.current as ComponentActivity
    return viewModel(factory = activity.defaultViewModelProviderFactory, extras = activity.defaultViewModelCreationExtras)
}
