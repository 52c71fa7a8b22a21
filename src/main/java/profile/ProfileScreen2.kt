/*
 * Lays out the profile screen inside a KittenContainer: a Scaffold whose top bar follows the
 * shared scroll state, whose body shows the profile content and the PDF download only once the
 * AsyncState holds a loaded profile, and an ActionDialogHost for dialogState. Each content
 * callback is built here from the passed view model, navigator, result channel, context or
 * coroutine scope, so the screen remembers no state of its own. The same scaffoldState and
 * scrollState go to both the Scaffold and ProfileContent.
 */
package profile

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import app.async.AsyncState
import app.async.getOrNull
import app.download.DownloadPdf
import app.kittens.KittenContainer
import app.kittens.kittenProvider
import app.ui.error.ActionDialogHost
import app.ui.error.ActionDialogState2
import com.obvedex.identity.ui.LogoutFlowActivity
import com.obvedex.profile.ProfileViewModel
import dev.enro.core.NavigationHandle
import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import kotlinx.coroutines.CoroutineScope
import profile.state.ProfileViewState

/**
 * The profile's scaffold (written: it exists nowhere) joining the given pieces: the top bar that
 * rises once the content is scrolled, the loaded profile's content with its handlers, the legal
 * document's download and the failed download's notice.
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
    resultChannel: EnroResultChannel<String, NavigationKey.WithResult<String>>,
) {
    // The Scaffold and the dialog host are both composed inside this container, the host after the
    // Scaffold; the version click reads kittenProvider.current from within it.
    KittenContainer {
        // The top bar invokes the composable that ScrollElevationContent returns for scrollState,
        // and the snackbar slot takes ProfileComposableSingletons.profileSectionItem.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = { ScrollElevationContent(scrollState)() },
            snackbarHost = ProfileComposableSingletons.profileSectionItem,
        ) { padding ->
            // Nothing is shown until the profile has loaded; a failed load is only logged.
            state.getOrNull()?.let { profile ->
                ProfileContent(
                    state = profile,
                    scaffoldState = scaffoldState,
                    scrollState = scrollState,
                    contentPadding = padding,
                    onAvatarLongPress = DeveloperOptionsOpener(navigator),
                    onProvideFeedbackClick = IntercomLauncher(viewModel),
                    onAccountDetailsClick = AccountDetailsClickHandler(resultChannel, navigator),
                    onDevOptionsClick = DeveloperOptionsNavigator(navigator),
                    onAppLockMethodChanged = LockMethodUpdater(viewModel),
                    onLogoutClick = { context.startActivity(Intent(context, LogoutFlowActivity::class.java)) },
                    onVersionClicked = EasterEggClickAction(coroutineScope, viewModel, kittenProvider.current, context),
                    onPDFClick = OpenPdfReference(viewModel),
                )
                // The file named by profile.openPdf is downloaded; dismissing clears it through
                // viewModel.updateProfile(null), a failure goes to PdfNameClickHandler with the
                // dialogState the host below shows, and a success goes to PdfFileResultHandler.
                DownloadPdf(
                    pdfName = profile.openPdf,
                    onFailed = PdfNameClickHandler(coroutineScope, dialogState, context, viewModel),
                    onDismiss = { viewModel.updateProfile(null) },
                    onSuccess = PdfFileResultHandler(profile, context, navigator),
                )
            }
        }
        // Shows the dialogs of dialogState, the same state the PDF failure handler receives.
        ActionDialogHost(dialogState)
    }
}
