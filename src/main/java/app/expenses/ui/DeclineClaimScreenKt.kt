/*
 * Registers the navigation destination for declining a claim and renders its screen. The route
 * reads the claimId path argument, gets a DeclineClaimViewModel and hands both to
 * DeclineClaimScreen. That screen gathers the scaffold, coroutine scope, keyboard, focus, dialog
 * host and context into one remembered DeclineClaimScreenState. DeclineScreenContent collects the
 * view model's state flow and draws according to its AsyncState: the decline form on success, a
 * retry widget on error, a loading screen while loading. The top bar's send button and the form's
 * own decline action both go through screenState.decline, and navigateToDecline builds the path
 * this route matches.
 */
package app.expenses.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.async.AsyncState
import app.async.map
import app.async.getOrNull
import app.ui.BackHandler
import app.ui.ImageVectorIconButton
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.XuiTopAppBar
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.ui.showLoadingDialog
import com.obvedex.expenses.presentation.ui.decline.DeclineClaimScreenState
import com.obvedex.expenses.presentation.ui.decline.DeclineClaimViewModel
import com.obvedex.payday.R

@Composable
internal fun DeclineClaimScreen(
    claimId: String,
    viewModel: DeclineClaimViewModel,
    onDeclined: () -> Unit,
) {
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManger = LocalFocusManager.current
    val actionDialogState = rememberActionDialogHostState()
    val context = LocalContext.current
    // A change in any listed key recreates the screen state. Passing a new onDeclined lambda
    // instance on each recomposition would therefore rebuild it every time.
    val screenstate =
        remember(
            scaffoldState,
            scope, keyboard, focusManger,
            actionDialogState,
            claimId,
            viewModel,
            onDeclined,
            context,
        ) {
            DeclineClaimScreenState(
                claimId,
                scaffoldState,
                scope,
                actionDialogState,
                keyboard,
                focusManger,
                viewModel,
                context,
                onDeclined,
            )
        }
    DeclineScreenContent(screenState = screenstate)
}

@Composable
internal fun DeclineScreenContent(screenState: DeclineClaimScreenState) {
    // Collecting as state makes each emission of the flow recompose this content.
    val viewState = screenState.viewModel.stateFlow.collectAsState()
    // Back handling is enabled only when a loaded state has a non-blank message. When no value is
    // obtained, the elvis falls back to false.
    BackHandler(enabled = viewState.value.map(MessageNotBlankSelector).getOrNull() ?: false)
    // Comparing with true handles the nullable result, so the loading dialog appears only when a
    // value is present and an action is in progress.
    if (viewState.value.map(DecliningSelector).getOrNull() == true) {
        showLoadingDialog(stringResource(R.string.declining))
    }
    ActionDialogHost(screenState.actionDialogState)
    Scaffold(
        scaffoldState = screenState.scaffoldState,
        topBar = {
            XuiTopAppBar(
                title = DeclineDialogComposables.declineTitleContent,
                navigationIcon = DeclineDialogComposables.declineIconContent,
                elevation = AppBarDefaults.TopAppBarElevation,
                actions = {
                    ImageVectorIconButton(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = stringResource(R.string.decline),
                        onClick = { screenState.decline() },
                    )
                },
            )
        },
    ) { paddingValues ->
        val asyncViewState = viewState.value
        // These are separate type checks rather than a when. A state of none of these types leaves
        // the body empty.
        if (asyncViewState is AsyncState.Success) {
            DeclineClaimScreen(
                modifier = Modifier.padding(paddingValues),
                state = asyncViewState.value,
                onMessageChanged = {
                    screenState.viewModel.setMessage(it)
                },
                onDecline = {
                    screenState.decline()
                },
            )
        }
        // Retry goes through the screen state, not directly to the view model.
        if (asyncViewState is AsyncState.Error) {
            LoadFailureWidget(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                title = stringResource(R.string.exp_load_failed_claim),
                onRetry = {
                    screenState.retry()
                },
            )
        }
        if (asyncViewState is AsyncState.Loading) {
            LoadingScreen(modifier = Modifier.fillMaxSize().padding(paddingValues))
        }
    }
}

/**
 * This route pattern must stay in step with the path built by navigateToDecline, or navigation to
 * this screen will not match.
 */
fun NavGraphBuilder.addDeclineRoute(onDeclined: () -> Unit) {
    composable(
        route = "claims/{claimId}/decline",
        arguments = listOf(
            navArgument("claimId", ClaimIdNavArgBuilder),
        ),
    ) { navBackStack ->
        val claimId = requireNotNull(navBackStack.arguments?.getString("claimId"))
        // hiltViewModel scopes the view model to this back stack entry, so it outlives
        // recomposition while the destination stays on the stack.
        val viewModel = hiltViewModel<DeclineClaimViewModel>()
        DeclineClaimScreen(
            claimId = claimId,
            viewModel = viewModel,
            onDeclined = onDeclined,
        )
    }
}

/**
 * claimId is inserted into the path as given, so it must form a single path segment to bind to the
 * claimId argument.
 */
fun NavHostController.navigateToDecline(claimId: String) {
    navigate("claims/$claimId/decline")
}
