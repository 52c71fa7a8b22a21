/*
 * Shows a centered avatar and full name for a user that may still be loading. While the user is
 * null, both carry a placeholder, with a light gray avatar, "--" initials and a dashed name. Once
 * the user is loaded, the colors and two initials come from the full name. An avatar image URL is
 * built only when both the user and orgId are present, and long-press handling is attached only
 * when it is enabled.
 */
package profile

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.async.AsyncState
import app.async.getOrNull
import app.theme.resolveSurfaceColors
import androidx.compose.ui.graphics.Color
import app.ui.avatarWithInitials
import app.ui.effects.conditional
import app.ui.placeholder.placeholder
import app.avatar.AvatarUtils
import shell.glide.ShellGlideUrl
import user.User

@Composable
fun UserDetailsRow(orgId: String?, userState: AsyncState<User>, longPressEnabled: Boolean, onAvatarLongPress: () -> Unit) {
    val user = userState.getOrNull()
    val placeholderVisible = user == null
    val userAvatarMetadata = user?.let { AvatarUtils.avatarColors(it.fullName.orEmpty()) }

    // The URL object takes both the user id and orgId, so if either is null the avatar gets a null
    // image.
    val glideUrl = if (user == null || orgId == null) null else ShellGlideUrl("v2/avatar/${user.id}", user.id, orgId)

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val avatarBackgroundColor = userAvatarMetadata?.background ?: Color.LightGray
        val avatarForegroundColor = userAvatarMetadata?.content ?: Color.White
        val avatarText = user?.let { AvatarUtils.initials(2, it.fullName.orEmpty()) } ?: "--"

        avatarWithInitials(
            backgroundColor = avatarBackgroundColor,
            textColor = avatarForegroundColor,
            initials = avatarText,
            modifier = Modifier.placeholder(placeholderVisible).conditional(longPressEnabled) {
                // The Unit key keeps the same gesture detector across recompositions instead of
                // restarting it.
                pointerInput(Unit) {
                    detectTapGestures(onLongPress = { onAvatarLongPress() })
                }
            },
            image = glideUrl,
            size = 120.dp,
            fontSize = 46.sp
        )

        val fullName = user?.fullName ?: "-------- -------"
        Text(
            text = fullName,
            modifier = Modifier.padding(top = 16.dp).placeholder(placeholderVisible),
            style = resolveSurfaceColors().title
        )
    }
}
