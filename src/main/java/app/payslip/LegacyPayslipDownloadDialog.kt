/*
 * Downloads a payslip through LegacyDownloadManagerViewModel and shows a cancellable dialog while
 * it runs. Failed and Succeeded states from the view model's stateFlow are passed to the
 * callbacks. On Q and below, WRITE_EXTERNAL_STORAGE must be granted first: otherwise it either
 * reports denial or asks for the permission. Once that check passes, or on newer releases, the
 * download starts for payslipId and the dialog appears.
 */
package app.payslip

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.Q
import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.payslips.PayslipTaskState
import app.ui.AlertDialog
import app.ui.TextButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionsUtilKt
import com.google.accompanist.permissions.h_2
import com.google.accompanist.permissions.rememberPermissionState
import com.obvedex.payslips.ui.download.LegacyDownloadManagerViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun showLegacyPayslipDownloadDialog(
  payslipId: String,
  onDownloadFailed: () -> Unit,
  onDownloadSucceed: (Uri) -> Unit,
  onPermissionDenied: () -> Unit,
  onCancel: () -> Unit,
) {
  // Remembered across recompositions, so the permission request result updates this state and
  // recomposes the function.
  val permissionState = rememberPermissionState(permission = WRITE_EXTERNAL_STORAGE)
  // The state is read on every recomposition, but the Failed and Succeeded callbacks fire once
  // for each new state value.
  val legacyDownloadManagerViewModel: LegacyDownloadManagerViewModel = viewModel()

  // Listen to the download manager uri result
  when (val state = e0_2.d(legacyDownloadManagerViewModel.stateFlow).value) {
    is PayslipTaskState.Failed -> LaunchedEffect(state) { onDownloadFailed() }
    is PayslipTaskState.Succeeded -> LaunchedEffect(state) { onDownloadSucceed(state.fileUri) }
    else -> Unit
  }

  // On Q and below the storage permission status is checked before the download starts.
  if (SDK_INT <= Q && !PermissionsUtilKt.c(permissionState.status)) {
    // A status of type h_2.a_2 skips the request and hands control to onPermissionDenied.
    if (permissionState.status is h_2.a_2) {
      onPermissionDenied()
    } else {
      // Keyed on Unit, the request launches once while this branch stays in composition, not on
      // every recomposition.
      LaunchedEffect(Unit) {
        permissionState.launchPermissionRequest()
      }
    }
  } else {
    // Keyed on payslipId, the download launches once per id; a new id starts another download.
    // viewModelScope ties the job to the view model, not to this composition.
    remember(payslipId) {
      legacyDownloadManagerViewModel.viewModelScope.launch {
        legacyDownloadManagerViewModel.downloadPayslip(payslipId = payslipId)
      }
    }
    AlertDialog(
      title = legacyDownloadTitleContent,
      text = legacyDownloadMessageContent,
      confirmButton = {
        TextButton(
          onClick = {
            legacyDownloadManagerViewModel.currentDownload.downloadId?.let { downloadId ->
              val downloadManager = legacyDownloadManagerViewModel.store.context.getSystemService(
                Context.DOWNLOAD_SERVICE,
              ) as DownloadManager
              // Removes the system download only if one has been assigned an id; onCancel runs
              // either way.
              downloadManager.remove(downloadId)
            }
            onCancel()
          },
          content = legacyCancelButtonContent,
        )
      },
      dismissButton = legacyDismissContent,
    )
  }
}
