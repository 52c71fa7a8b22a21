package app.compose.screens

import androidx.compose.runtime.Composable
import app.async.AsyncState
import app.avatar.PayrollBeanieProvider

/**
 * Renders UserAvatar with fixed sample data in a success state; the manage-account click does
 * nothing.
 */
@Composable
public fun PreviewScreen() {
  UserAvatar(
    avatarViewState = AsyncState.success(
      data = UserAvatarViewState(
        userId = "UserId",
        orgId = "OrgId",
        userName = "WWW",
        provider = PayrollBeanieProvider.forName("WWW"),
        userImage = null
      )
    ),
    onManageAccountClick = NoOpAction
  )
}
