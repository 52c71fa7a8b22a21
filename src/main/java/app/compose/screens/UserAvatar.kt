package app.compose.screens

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.async.AsyncState
import app.avatar.AvatarUtils
import app.async.getOrNull
import app.network2.OrganisationLoader
import app.theme.resolvePalette
import identity.IdentityService

/** What the home top bar shows for the signed-in user in the current organisation. */
data class UserAvatarViewState(
    val userId: String,
    val orgId: String,
    val userName: String,
    val userImage: Bitmap? = null,
)

/**
 * Reads the current organisation and the signed-in user and reports the avatar state through
 * [setState]; a missing user or organisation, or a failed load, is reported as an error.
 */
suspend fun UserAvatarSetupCoroutine(
    identityService: OrganisationLoader,
    identityRepository: IdentityService,
    setState: (AsyncState<UserAvatarViewState>) -> Unit,
) {
    val state = runCatching {
        val organisation = checkNotNull(identityService.fetchOrganisations()) { "No current organisation" }
        val user = checkNotNull(identityRepository.userData) { "No user data" }
        UserAvatarViewState(
            userId = user.userId,
            orgId = organisation.id,
            userName = "${user.firstName} ${user.lastName}".trim(),
        )
    }.fold(onSuccess = { AsyncState.success(it) }, onFailure = { AsyncState.error(it) })
    setState(state)
}

/**
 * The user's picture, else the initials of the name in a circle, else a generic account icon
 * while loading or after a failure. A click anywhere on it calls [onClick].
 */
@Composable
fun UserAvatar(
    userState: AsyncState<UserAvatarViewState>?,
    onClick: () -> Unit,
) {
    val user = userState?.getOrNull()
    val modifier = Modifier
        .padding(start = 16.dp)
        .size(36.dp)
        .clip(CircleShape)
        .clickable(onClick = onClick)
    val image = user?.userImage
    when {
        image != null -> Image(bitmap = image.asImageBitmap(), contentDescription = null, modifier = modifier)
        user != null && user.userName.isNotBlank() -> Box(
            modifier = modifier.background(resolvePalette().background.tertiary),
            contentAlignment = Alignment.Center,
        ) {
            val initials = AvatarUtils.initials(2, user.userName)
            Text(text = initials, color = resolvePalette().content.primary, fontSize = 14.sp)
        }
        else -> Icon(imageVector = Icons.Outlined.AccountCircle, contentDescription = null, modifier = modifier)
    }
}
