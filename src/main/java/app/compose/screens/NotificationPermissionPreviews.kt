/*
 * Previews the notification-permission rationale and defines composable text labels for its
 * positive and negative actions.
 */
package app.compose.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.obvedex.payday.R

@Composable
@Preview
private fun PermissionDialogPreview() {
  // Both lambda arguments are empty, so interactions in the preview have no effect.
  NotificationPermissionRationale({}, {})
}

val notificationPermissionPositiveLabel: @Composable () -> Unit = {
  Text(text = stringResource(id = R.string.notification_permission_positive_action))
}

val notificationPermissionNegativeLabel: @Composable () -> Unit = {
  Text(text = stringResource(id = R.string.notification_permission_negative_action))
}
