/*
 * Draws the home screen's top app bar in three parts: a 68 dp avatar slot on the left, a clickable
 * organisation name with a down chevron that fills the middle, and an empty spacer of equal width
 * on the right. Taps on the avatar and on the organisation block are forwarded to the caller's
 * callbacks. The name comes from the organisation state and falls back to a fixed label while it
 * is absent.
 */
package app.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.async.AsyncState
import app.async.getOrNull
import app.network.model.Organisation
import app.ui.theme.LocalDarkTheme
import app.theme.ThemePalettes
import app.theme.resolveSurfaceColors
import androidx.compose.foundation.layout.statusBarsPadding
import com.obvedex.payday.R

@Composable
fun HomeTopBar(
  userState: AsyncState<UserAvatarViewState>?,
  orgState: AsyncState<Organisation?>,
  onAvatarClick: () -> Unit,
  onOrgClick: () -> Unit,
) {
  // Elevation is zero and the background matches the screen, so the bar draws no separating
  // shadow. Status-bar padding keeps its content below the system bar.
  TopAppBar(
    modifier = Modifier.statusBarsPadding(),
    backgroundColor = MaterialTheme.colors.background,
    contentColor = MaterialTheme.colors.onBackground,
    elevation = 0.dp,
  ) {
    val userContentDesc = stringResource(
      id = R.string.home_semantics_user_profile,
    )

    val orgContentDesc = stringResource(
      id = R.string.home_semantics_switch_organisation,
    )
    // Same width as the trailing spacer, so the org selector stays centred
    val avatarSlotWidth = 68.dp
    // The description is set on the whole slot, so accessibility services announce the avatar area
    // as the user-profile control.
    Row(
      modifier = Modifier
        .width(avatarSlotWidth)
        .fillMaxHeight()
        .semantics {
          contentDescription = userContentDesc
        },
      verticalAlignment = Alignment.CenterVertically,
    ) {
      UserAvatar(
        userState = userState,
        onClick = onAvatarClick,
      )
    }
    // This is null whenever the state yields no organisation, and then the text below shows the
    // fixed fallback label.
    val orgName = orgState.getOrNull()?.name
    // weight(1f) gives this block all the width left between the two 68 dp slots. The click target
    // and the description cover the whole block, not only the text.
    ConstraintLayout(
      modifier = Modifier
        .weight(1f)
        .fillMaxHeight()
        .padding(
          start = 4.dp,
          end = 4.dp,
        )
        .semantics {
          contentDescription = orgContentDesc
        }
        .clickable(onClick = { onOrgClick() }),
    ) {
      val (orgNameRef, chevronRef) = createRefs()
      Text(
        text = orgName ?: "Example App",
        modifier = Modifier.constrainAs(orgNameRef) {
          linkTo(start = parent.start, end = chevronRef.start)
          centerVerticallyTo(parent)
        },
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = resolveSurfaceColors().title,
      )
      Icon(
        painter = painterResource(R.drawable.ic_chevron_down),
        contentDescription = null,
        modifier = Modifier.constrainAs(chevronRef) {
          centerVerticallyTo(parent)
          // The chevron is tied to both the name's end, with a 4 dp gap, and the parent's end.
          start.linkTo(orgNameRef.end, 4.dp)
          end.linkTo(parent.end)
        },
        tint = if (LocalDarkTheme.current) ThemePalettes.darkPalette.content.secondary else ThemePalettes.lightPalette.content.secondary,
      )
    }
    // Mirrors the avatar slot's width so that the middle block sits centred on the bar.
    Spacer(modifier = Modifier.width(avatarSlotWidth))
  }
}
