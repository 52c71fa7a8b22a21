/*
 * Builds an animated pop-up list of navigation screens, one clickable row per screen.
 * animatedItems places rows in an elevated 180 dp surface and binds each row's click to its
 * screen; itemButton draws icon, spacer and label colored by selection. When dark theme is on,
 * colors come from the light palette.
 */
package app.compose.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation3.Screen
import app.resources.screenIconRes
import app.resources.screenLabel
import app.theme.ThemePalettes
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme
import java.util.Locale

/**
 * A null selectedItem highlights no row, since no screen equals null; an empty items list yields
 * an empty surface.
 */
@Composable
fun animatedItems(
    visible: Boolean,
    selectedItem: Screen? = null,
    items: List<Screen>,
    onItemClick: (Screen) -> Unit,
) {
    AnimatedVisibility(visible = visible) {
        val surfaceColor =
            (if (LocalDarkTheme.current) ThemePalettes.lightPalette else ThemePalettes.darkPalette).background.secondary
        // Inside the AnimatedVisibility transition, the surface fades and expands over 200 ms on
        // show, and fades and shrinks on hide.
        Surface(
            modifier = Modifier
                .padding(10.dp)
                .wrapContentHeight()
                .width(180.dp)
                .animateEnterExit(
                    enter = fadeIn().plus(expandVertically(tween(durationMillis = 200))),
                    exit = fadeOut().plus(shrinkVertically()),
                    label = "animateEnterExit",
                ),
            shape = MaterialTheme.shapes.medium,
            color = surfaceColor,
            elevation = 2.dp,
        ) {
            // Rows inherit the body style, though each label sets its own color and font size.
            ProvideTextStyle(resolveSurfaceColors().body) {
                Column {
                    // Selection is decided by equality, so duplicate screens in items would be
                    // highlighted together.
                    items.forEach { screen ->
                        itemButton(screen, selectedItem == screen, { onItemClick(screen) })
                    }
                }
            }
        }
    }
}

/**
 * clickable comes before padding, so the horizontal padding counts as part of the touch area.
 */
@Composable
fun itemButton(screen: Screen, selected: Boolean, onClick: () -> Unit) {
    val palette = if (LocalDarkTheme.current) ThemePalettes.lightPalette else ThemePalettes.darkPalette
    // Icon and label use primary when selected, secondary otherwise.
    val iconColor = if (selected) palette.content.primary else palette.content.secondary
    val textColor = if (selected) palette.content.primary else palette.content.secondary
    // This value is the row's horizontal padding and is also the width of the element between
    // icon and label.
    val horizontalPadding = 16.dp
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = horizontalPadding)
            .semantics {
                // Identifier "Home" when selected gives "home-selected"; Locale.ROOT keeps
                // lowercasing independent of device locale.
                testTag = "${screen.identifier.lowercase(locale = Locale.ROOT)}-${if (selected) "selected" else "unselected"}"
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so only the label text describes the row.
        Icon(painterResource(screenIconRes(screen)), contentDescription = null, tint = iconColor)
        Spacer(modifier = Modifier.width(horizontalPadding))
        Text(screenLabel(screen, LocalContext.current), color = textColor, fontSize = 12.sp)
    }
}
