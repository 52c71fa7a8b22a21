package profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.obvedex.profile.ProfileViewModel
import dev.zalvator.core.compose.navigationHandle
import dev.zalvator.core.result.internal.ResultChannelImpl
import java.util.UUID
import kotlinx.coroutines.launch

@Composable
fun ProfileContent(
    state: ProfileViewState,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    scrollState: ScrollState = rememberScrollState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onAvatarLongPress: () -> Unit,
    onProvideFeedbackClick: () -> Unit,
    onAccountDetailsClick: (Screen) -> Unit,
    onDevOptionsClick: () -> Unit,
    onAppLockMethodChanged: (LockMethod) -> Unit,
    onLogoutClick: () -> Unit,
    onVersionClicked: () -> Unit,
    onPDFClick: (LegalDocument) -> Unit
) {
    // verticalScroll comes before padding, so contentPadding sits inside the scrolled content and
    // scrolls with it.
    Column(Modifier.verticalScroll(scrollState).padding(contentPadding)) {
        // organisationId is null whenever state.organisation is null.
        UserDetailsRow(
            organisationId = state.organisation?.id,
            user = state.user,
            showDevOptions = state.showDevOptions,
            onAvatarLongPress = onAvatarLongPress,
        )

        ProfileActionButton(onClick = onProvideFeedbackClick)
        AccountsOrgSection(
            scaffoldState = scaffoldState,
            onAccountDetailsClick = onAccountDetailsClick,
        )
        ProfileSection(header = securityHeader)
        AppLockSettings(
            lockMethod = state.lockMethod,
            onLockMethodChanged = onAppLockMethodChanged,
            onPDFClick = onPDFClick
        )
        SecondaryButton(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            text = logoutLabel,
            onClick = onLogoutClick
        )
        VersionRow(onVersionClicked = onVersionClicked)
    }
}

@Composable
fun ProfileScreen() {
    // viewModel() ties the instance to the current ViewModelStoreOwner, so it survives
    // configuration changes.
    val viewModel: ProfileViewModel = viewModel()
    // Each emission of stateFlow recomposes this screen with the new state.
    val state by viewModel.stateFlow.collectAsState()
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val dialogState = rememberActionDialogHostState()

    // String results delivered back to this screen
    val onResult: (String) -> Unit = {
        if (it.isNotEmpty()) {
            // Empty results never produce a snackbar. showSnackbar suspends, so it is launched
            // rather than called inline.
            coroutineScope.launch { scaffoldState.snackbarHostState.showSnackbar(it) }
        }
    }

    // id of the result channel, kept across recreation
    val resultId = rememberSaveable { UUID.randomUUID().toString() }
    val resultNavigationHandle = navigationHandle()
    // The channel is rebuilt only when onResult changes. It always reuses the saved resultId, so
    // its id stays the same.
    val resultChannel = remember(onResult) {
        ResultChannelImpl(resultNavigationHandle, String::class.java, onResult, resultId)
    }
    // The constant key runs b() once on entry. The returned disposable calls e() when the screen
    // leaves composition.
    DisposableEffect(true) {
        resultChannel.b()
        ResultChannelDisposable(resultChannel)
    }

    val navigator = navigationHandle()
    val context = LocalContext.current

    // The constant key runs loadProfile once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        viewModel.loadProfile()
    }

    ThemeWithTypography {
        BottomSheetPicker.Provide {
            ProfileScreen2(
                scaffoldState = scaffoldState,
                scrollState = scrollState,
                state = state,
                dialogState = dialogState,
                viewModel = viewModel,
                coroutineScope = coroutineScope,
                context = context,
                navigator = navigator,
                resultChannel = resultChannel
            )
        }
    }
}
