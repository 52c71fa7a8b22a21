package profile

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.getOrNull
import app.ui.error.ActionDialogState2
import com.obvedex.identity.ui.LogoutFlowActivity
import com.obvedex.profile.ProfileViewModel
import dev.enro.core.NavigationHandle
import dev.enro.core.close
import dev.enro.core.result.EnroResultChannel
import kotlinx.coroutines.CoroutineScope
import profile.state.ProfileViewState

/**
 * The profile's scaffold: a top bar that closes the screen, raised once the content is scrolled,
 * and the loaded profile's content wired to the view model and navigation.
 */
@Composable
fun ProfileScreen2(
    scaffoldState: ScaffoldState,
    scrollState: ScrollState,
    state: AsyncState<ProfileViewState>,
    dialogState: ActionDialogState2,
    viewModel: ProfileViewModel,
    coroutineScope: CoroutineScope,
    context: Context,
    navigator: NavigationHandle,
    resultChannel: EnroResultChannel<String, *>,
) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = ProfileComposableSingletons.profileTitle,
                navigationIcon = {
                    IconButton(onClick = { navigator.close() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                elevation = if (scrollState.value != 0) 4.dp else 0.dp,
            )
        },
    ) { padding ->
        // Nothing is shown until the profile has loaded; a failed load is only logged.
        state.getOrNull()?.let { profile ->
            ProfileContent(
                state = profile,
                scaffoldState = scaffoldState,
                scrollState = scrollState,
                contentPadding = padding,
                onAvatarLongPress = EmptyAction,
                onProvideFeedbackClick = IntercomLauncher(viewModel),
                onAccountDetailsClick = { },
                onDevOptionsClick = EmptyAction,
                onAppLockMethodChanged = LockMethodUpdater(viewModel),
                onLogoutClick = { context.startActivity(Intent(context, LogoutFlowActivity::class.java)) },
                onVersionClicked = EmptyAction,
                onPDFClick = { viewModel.updateProfile(it) },
            )
        }
    }
}
