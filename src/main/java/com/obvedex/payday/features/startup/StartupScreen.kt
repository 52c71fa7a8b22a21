/*
 * Draws the startup flow from the view model's state. It starts initialization on first
 * composition and collects the state flow. Each state is turned into a loading view, a sign-in
 * prompt, an error view or a navigation move. Login results from the launched login activity go
 * back into the view model, which produces the next state.
 */
package com.obvedex.payday.features.startup

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.injection.LoginErrorDialog
import app.injection.LogoutButtonHolder
import app.injection.SignInScreenHolder.SignInScreen
import app.ui.ErrorWidgets
import app.ui.LoadingScreen
import app.ui.TextButton
import app.ui.theme.ThemeWithTypography
import com.obvedex.identity.ui.LogoutFlowActivity
import com.obvedex.payday.R
import com.obvedex.shell.ForceUpdateNavKeys
import com.obvedex.shell.HomeKey
import dev.enro.core.compose.navigationHandle
import dev.enro.core.replaceRoot
import errorreporting.AppSection
import errorreporting.ErrorLogger
import identity.NavigationContracts

@Composable
fun StartupScreen(viewModel: StartupViewModel = viewModel()) {
    val navigation = navigationHandle()
    // Kept apart from the state so the dialog stays up until it is dismissed, whatever state
    // follows.
    var showErrorDialog by remember { mutableStateOf(false) }

    // Login outcomes come back here; success reruns initialization, and failure sets a state
    // directly.
    val loginFlowLauncher =
        rememberLauncherForActivityResult(
            contract = NavigationContracts.LoginFlowContract(),
        ) { result ->
            when (result) {
                is NavigationContracts.LoginFlowResult.LoginSucceeded -> {
                    viewModel.prepareInitialData()
                }

                is NavigationContracts.LoginFlowResult.LoginFailed -> {
                    ErrorLogger.recordErrorWithMessage(
                        result.throwable,
                        section = AppSection.Shell,
                        message = "Failed to login",
                    )
                    // When no activity could handle the login request, the error dialog is shown;
                    // any other failure returns to the sign-in prompt.
                    val newState =
                        if (result.throwable is ActivityNotFoundException) {
                            StartupState.LoginFailed
                        } else {
                            StartupState.LoginRequired
                        }
                    viewModel.updateState(newState)
                }

                is NavigationContracts.LoginFlowResult.LoginCancelled -> {
                    // Nothing needed, stay on screen bcs user cancelled
                }
            }
        }

    // The key never changes, so this runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        viewModel.prepareInitialData()
    }

    val state by viewModel.getStateFlow().collectAsState()

    ThemeWithTypography {
        when (state) {
            StartupState.Success, StartupState.Unavailable -> {
                // Unavailable (no active org) also lands on home; keying on Unit makes replaceRoot
                // fire once per entry into this branch.
                LaunchedEffect(Unit) {
                    navigation.replaceRoot(HomeKey())
                }
            }

            StartupState.LoginRequired -> {
                // The sign-in prompt only starts the login flow; the outcome arrives in the
                // launcher callback above.
                SignInScreen { loginFlowLauncher.launch(Unit) }
            }

            // Loading is the view model's starting value and Initializing is set on each run, so
            // both show the same spinner.
            StartupState.Initializing,
            StartupState.Loading,
            -> {
                LoadingScreen(
                    modifier = Modifier.fillMaxSize(),
                )
            }

            StartupState.ForceUpdate -> {
                LaunchedEffect(Unit) {
                    navigation.replaceRoot(ForceUpdateNavKeys())
                }
            }

            // Offers a retry, which reruns the whole initialization, and a way out through the
            // logout flow.
            StartupState.GeneralError -> {
                val context = LocalContext.current
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ErrorWidgets.LoadFailureWidget(
                        modifier = Modifier.weight(1f),
                        title = stringResource(id = R.string.x4e_xui_general_error_title),
                        action = { viewModel.prepareInitialData() },
                    )
                    TextButton(
                        modifier = Modifier.padding(vertical = 14.dp),
                        onClick = { context.startActivity(Intent(context, LogoutFlowActivity::class.java)) },
                    ) {
                        LogoutButtonHolder.logoutButtonLambda.invoke()
                    }
                }
            }

            StartupState.LoginFailed -> {
                // Once set, the flag is cleared only by the dialog's callback below.
                showErrorDialog = true
            }

            else -> {
                // no-op
            }
        }
        if (showErrorDialog) {
            LoginErrorDialog.ShowDialog {
                // The state is moved away from LoginFailed before the flag is cleared, so the next
                // composition shows the sign-in prompt and does not raise the dialog again.
                viewModel.updateState(StartupState.LoginRequired)
                showErrorDialog = false
            }
        }
    }
}
