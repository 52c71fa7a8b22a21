/*
 * Renders UserAvatar with a successful AsyncState holding fixed sample values and no image, plus a
 * click handler that does nothing.
 */
package app.compose.screens

import androidx.compose.runtime.Composable
import app.async.AsyncState

@Composable
public fun PreviewScreen() {
  UserAvatar(
    userState = AsyncState.success(
      value = UserAvatarViewState(
        userId = "UserId",
        orgId = "OrgId",
        userName = "WWW",
        userImage = null
      )
    ),
    onClick = NoOpAction
  )
}
