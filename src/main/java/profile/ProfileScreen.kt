/*
 * Builds the profile screen. ProfileScreen gathers the view model state, scaffold, scroll and
 * dialog state, the navigator and a navigation result channel. It starts loading and hands all of
 * these to ProfileScreen2 inside the theme and the bottom sheet picker. ProfileContent lays out
 * the scrollable body from a ProfileViewState and forwards each user action to a callback without
 * handling it. String results returned through the channel appear as snackbars. OpenPDFFragment
 * shows the PDF dialog for a destination opened with a PDFKey.
 */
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
import navigation.destinationViewModel
import com.obvedex.profile.ProfileViewModel
import app.navigation3.Screen
import app.ui.SecondaryButton
import app.ui.theme.ThemeWithTypography
import app.ui.BottomSheetPicker
import app.ui.error.rememberActionDialogHostState
import dev.enro.core.compose.navigationHandle
import dev.enro.core.NavigationKey
import dev.enro.core.result.registerForNavigationResult
import identity.LockMethod
import profile.state.LegalDocument
import profile.state.ProfileViewState
import profile.state.load
import java.util.UUID
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.obvedex.profile.compose.PDFKey
import dev.enro.core.close
import dev.enro.core.navigationHandle
import kotlinx.coroutines.launch

/**
 * Rows appear top to bottom as user details, feedback button, accounts section, security header
 * with lock settings, logout button and version row. The scroll modifier is applied before the
 * padding, so the content padding scrolls together with the rows.
 */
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
    Column(Modifier.verticalScroll(scrollState).padding(contentPadding)) {
        // orgId is null when the state has no organisation, and the hidden developer settings flag
        // is passed on as longPressEnabled.
        UserDetailsRow(
            orgId = state.organisation?.id,
            userState = state.user,
            longPressEnabled = state.hiddenDeveloperSettingsEnabled,
            onAvatarLongPress = onAvatarLongPress,
        )

        ProfileActionButton(onClick = onProvideFeedbackClick)
        // Of all the rows, only the accounts section receives scaffoldState.
        AccountsOrgSection(
            scaffoldState = scaffoldState,
            onAccountDetailsClick = onAccountDetailsClick,
        )
        ProfileSection(title = ProfileComposableSingletons.securityHeader)
        AppLockSettings(
            lockMethod = state.lockMethod,
            onAppLockMethodChanged = onAppLockMethodChanged,
            onPdfClick = onPDFClick
        )
        SecondaryButton(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            content = ProfileComposableSingletons.logoutLabel,
            onClick = onLogoutClick
        )
        VersionRow(onClick = onVersionClicked)
    }
}

@Composable
fun ProfileScreen() {
    val viewModel: ProfileViewModel = destinationViewModel()
    // collectAsState recomposes this screen each time the view model's state flow emits.
    val state by viewModel.stateFlow.collectAsState()
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val dialogState = rememberActionDialogHostState()

    // String results delivered back to this screen
    val onResult: (String) -> Unit = {
        if (it.isNotEmpty()) {
            // An empty string is skipped, so a result screen can return one to show no message.
            // showSnackbar suspends, which is why it runs in the remembered coroutine scope.
            coroutineScope.launch { scaffoldState.snackbarHostState.showSnackbar(it) }
        }
    }

    // id of the result channel, kept across recreation
    val resultId = rememberSaveable { UUID.randomUUID().toString() }
    val resultNavigationHandle = navigationHandle()
    val resultChannel = remember(onResult) {
        // Registering with the saved id yields an unmanaged channel, which this screen must attach
        // and detach itself in the effect below.
        resultNavigationHandle.registerForNavigationResult<String>(resultId, onResult)
    }
    // The constant key runs attach() once on entry. The returned disposable calls detach() when the
    // screen leaves composition.
    DisposableEffect(true) {
        resultChannel.attach()
        ResultChannelDisposable(resultChannel)
    }

    // This handle is passed down to ProfileScreen2 as the navigator.
    val navigator = navigationHandle()
    val context = LocalContext.current

    // The constant key runs load once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        // load is a suspending extension run in the effect's coroutine, which is cancelled if the
        // screen leaves composition before it finishes.
        viewModel.load()
    }

    ThemeWithTypography {
        BottomSheetPicker {
            // The state, handles and scopes created above all pass through unchanged, so
            // ProfileScreen2 shares the same scaffold, scroll position, dialog host and result
            // channel.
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

/**
 * The profile's PDF viewer (from ProfileScreen.2.kt, where it shared the composable's name), bound
 * to the profile's PDFKey.
 */
class OpenPDFFragment : Fragment() {
    /**
     * The delegate gives the handle for the PDFKey this fragment was opened with, and its key is
     * only read inside the composed content.
     */
    val navigation by navigationHandle<PDFKey>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext() throws when the fragment is detached. onCreateView runs after
        // attachment, so a context exists here.
        return ComposeView(requireContext()).apply {
            setContent {
                ThemeWithTypography {
                    // File and title come from the PDFKey this screen was opened with; dismissing
                    // closes it.
                    showPdfExportDialog(
                        navigation.key.file,
                        navigation.key.title,
                        onDismiss = { navigation.close() },
                    )
                }
            }
        }
    }
}
