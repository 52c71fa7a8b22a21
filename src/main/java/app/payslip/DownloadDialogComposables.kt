/*
 * Holds composable lambdas for the storage-permission dialog. Each one passes one string resource
 * to u8_2.b: the title, the message, the app-settings button and a cancel label. As object values,
 * each is a single instance that can be passed repeatedly.
 */
package app.payslip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R.string
import j1.u8_2

internal object DownloadDialogComposables {
  val storagePermissionTitle: @Composable () -> Unit = {
    u8_2.b(
      stringResource(id = string.p_no_storage_permission_title),
    )
  }

  val storagePermissionMessage: @Composable () -> Unit = {
    u8_2.b(
      stringResource(id = string.p_storage_permission_denied_msg),
    )
  }

  val appSettingsButtonText: @Composable () -> Unit = {
    u8_2.b(
      stringResource(id = string.p_app_settings),
    )
  }

  /**
   * Uses the platform's own cancel string rather than an app resource.
   */
  val cancelButtonText: @Composable () -> Unit = {
    u8_2.b(
      stringResource(id = android.R.string.cancel),
    )
  }

  /**
   * Preview content that renders ModalSheet with a callback that does nothing.
   */
  private val downloadDialogPreview: @Composable () -> Unit = {
    ModalSheet(NoOpLambda)
  }
}
