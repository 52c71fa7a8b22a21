/*
 * Provides the Compose side of the flexible in-app update. rememberInAppUpdateState builds one
 * InAppUpdateState and starts the update check in the composition's coroutine scope. UpdateBanner
 * shows a prompt while the state's showBanner flag is set. The flag is Compose state, so when the
 * listener or the check sets it after a download finishes, the banner recomposes into view. The
 * banner's button asks the update manager to complete the update, which installs the downloaded
 * package.
 */
package app.inappupdate

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemePalettes
import app.ui.SurfaceContent
import app.ui.TitledText
import app.ui.TextButton
import app.ui.theme.LocalDarkTheme
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.obvedex.payday.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdateBanner(inAppUpdateState: InAppUpdateState) {
    if (inAppUpdateState.showBanner.value) {
        SurfaceContent(
            color = if (LocalDarkTheme.current) {
                ThemePalettes.lightPalette.background.secondary
            } else {
                ThemePalettes.darkPalette.background.secondary
            },
            modifier = Modifier.padding(16.dp),
            contentColor = if (LocalDarkTheme.current) {
                ThemePalettes.lightPalette.content.primary
            } else {
                ThemePalettes.darkPalette.content.primary
            }
        ) {
            TitledText(
                title = UpdateBannerComposables.updateReadyTextLambda
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.update_banner_message),
                        modifier = Modifier.weight(1f, fill = true),
                        color = if (LocalDarkTheme.current) {
                            ThemePalettes.lightPalette.content.secondary
                        } else {
                            ThemePalettes.darkPalette.content.secondary
                        }
                    )
                    // With minimum touch-target enforcement off, the button keeps its natural size
                    // in the row instead of being padded larger.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        TextButton(
                            onClick = { inAppUpdateState.updateManager.completeUpdate() },
                            content = UpdateBannerComposables.updateButtonLambda
                        )
                    }
                }
            }
        }
    }
}

/** Call this function to start the state and check for updates */
@Composable
fun rememberInAppUpdateState(): InAppUpdateState {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // The result callback is empty. The launcher only hosts the Play flow's intent sender, and
    // download progress arrives through the registered install listener.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { }

    // Keying on context and scope means a new state, and with it a new update check, is created
    // only when one of them changes. Recompositions reuse the existing state.
    return remember(context, coroutineScope) {
        InAppUpdateState(
            updateManager = AppUpdateManagerFactory.create(context),
            coroutineScope = coroutineScope,
            activityResultLauncher = launcher
        ).also { state ->
            coroutineScope.launch {
                state.startCheckForUpdateCoroutine()
            }
        }
    }
}
