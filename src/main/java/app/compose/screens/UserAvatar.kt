package app.compose.screens

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.async.AsyncState
import app.async.getOrNull
import app.network2.OrganisationLoader
import app.ui.avatarWithDisplayName
import identity.IdentityService
import kotlin.coroutines.cancellation.CancellationException
import shell.glide.ShellGlideUrl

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
    }.fold(onSuccess = { AsyncState.success(it) }, onFailure = { if (it is CancellationException) throw it else AsyncState.error(it) })
    setState(state)
}

/**
 * The user's avatar drawn by avatarWithDisplayName (the photo, over the initials of the name on
 * the name's colours), else a generic account icon while loading or after a failure. A click
 * anywhere on it calls [onClick].
 */
@Composable
fun UserAvatar(
    userState: AsyncState<UserAvatarViewState>?,
    onClick: () -> Unit,
) {
    val user = userState?.getOrNull()
    val modifier = Modifier
        .padding(start = 16.dp)
        .clickable(onClick = onClick)
    if (user != null && user.userName.isNotBlank()) {
        avatarWithDisplayName(
            modifier = modifier,
            // The photo loads as the profile's avatar loads it, from the user's avatar path in the organisation.
            image = user.userImage?.let { BitmapPainter(it.asImageBitmap()) } ?: ShellGlideUrl("v2/avatar/${user.userId}", user.userId, user.orgId),
            size = 36.dp,
            fontSize = 14.sp,
            displayName = user.userName,
        )
    } else {
        Icon(imageVector = Icons.Outlined.AccountCircle, contentDescription = null, modifier = modifier.size(36.dp))
    }
}
