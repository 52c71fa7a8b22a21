/*
 * Gates content behind the notification permission on Android 13 and later, showing an explanation
 * screen first when the system asks for a rationale. NotificationPermissionGate shows content at
 * once on older API levels or once permissionHandled is set. Otherwise it reads the accompanist
 * permission state and does one of three things: shows content, launches the system dialog, or
 * shows NotificationPermissionRationale. The rationale's buttons feed back into the gate. The
 * positive one launches the request again, and the negative one marks the permission handled so
 * content appears without it.
 */
package app.compose.screens

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors
import app.ui.PrimaryButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.obvedex.payday.R

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun NotificationPermissionGate(content: @Composable () -> Unit) {
  // Kept with rememberSaveable, so an answered or dismissed prompt stays handled across
  // configuration changes. Both the result callback and the negative button set it.
  var permissionHandled by rememberSaveable { mutableStateOf(false) }

  // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that there is nothing to
  // ask. The early return also means rememberPermissionState is never called on these paths.
  if (Build.VERSION.SDK_INT < 33 || permissionHandled) {
    content()
    return
  }

  // onPermissionResult runs for a grant or a denial alike, so either answer lets content through.
  val permissionState = rememberPermissionState(
    permission = "android.permission.POST_NOTIFICATIONS",
    onPermissionResult = { permissionHandled = true }
  )

  // The rationale screen is only shown when the permission is missing and the system asks for one
  val shouldShowRationale = permissionState.status.shouldShowRationale
  when {
    permissionState.status.isGranted -> content()
    // With no rationale requested, the system dialog is launched directly; content shows once its
    // result sets permissionHandled.
    !shouldShowRationale -> {
      // Keyed on Unit, so the request launches once when this branch enters composition, not on
      // every recomposition.
      LaunchedEffect(Unit) {
        permissionState.launchPermissionRequest()
      }
    }
    else -> {
      NotificationPermissionRationale(
        positiveActionLambda = permissionState::launchPermissionRequest,
        negativeActionLambda = { permissionHandled = true }
      )
    }
  }
}

@Composable
internal fun NotificationPermissionRationale(
  positiveActionLambda: () -> Unit,
  negativeActionLambda: () -> Unit
) {
  Scaffold { contentPadding ->
    Column(
      modifier = Modifier
        .padding(contentPadding)
        .padding(
          start = 16.dp,
          top = 64.dp,
          end = 16.dp,
          bottom = 16.dp
        ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Text(
        text = stringResource(id = R.string.notification_permission_title),
        textAlign = TextAlign.Center,
        style = resolveSurfaceColors().titleStyle,
      )

      Text(
        text = stringResource(id = R.string.notification_permission_description),
        modifier = Modifier
          .padding(top = 16.dp),
        textAlign = TextAlign.Center,
        style = resolveSurfaceColors().bodyStyle,
      )

      Image(
        painter = painterResource(id = R.drawable.xui_person_sitting),
        contentDescription = null,
        modifier = Modifier
          .padding(top = 64.dp)
          .widthIn(max = 235.dp)
          .heightIn(max = 245.dp)
      )

      // The weighted spacer pushes the two buttons to the bottom of the column.
      Spacer(modifier = Modifier.weight(1f))

      PrimaryButton(
        modifier = Modifier
          .fillMaxWidth(fraction = 1.0f),
        onClick = positiveActionLambda,
        content = notificationPermissionPositiveLabel,
      )
      app.ui.TextButton(
        modifier = Modifier
          .fillMaxWidth(fraction = 1.0f),
        onClick = negativeActionLambda,
        content = notificationPermissionNegativeLabel,
      )
    }
  }
}
